/*
 * Collapses the two result methods into one onSuccess(String, Intent). A failure also calls
 * onSuccess and drops its error message, and data is always null.
 */
package com.hn.union.miad;

import android.content.Intent;

/**
 * 初始化结果回调：结果为 AdBase.SUCCESS 或 AdBase.FAILED
 */
abstract class Callback implements Entry.ResultCallback {

    public abstract void onSuccess(String result, Intent data);

    @Override
    public void onSuccess() {
        onSuccess(AdBase.SUCCESS, null);
    }

    @Override
    public void onFailure(String errorMsg) {
        onSuccess(AdBase.FAILED, null);
    }
}
