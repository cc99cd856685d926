/*
 * Success delivers a data string; failure delivers an error message.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String data);

    void onFail(String errorMsg);
}
