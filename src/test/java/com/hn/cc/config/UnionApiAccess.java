package com.hn.cc.config;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IHNQuitResultListener;

// Reaches UnionApi's package-private exit box from tests in other packages
public class UnionApiAccess {
    /**
     * This class shares UnionApi's package, which lets it forward to the package-private call
     * unchanged.
     */
    public static void quitWithCallbacks(Activity activity, IHNQuitResultListener listener) {
        UnionApi.quitWithCallbacks(activity, listener);
    }
}
