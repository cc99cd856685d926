/*
 * Receives a data string on success or an error message on failure.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNEventReportListener {
    void onSuccess(String data);

    void onFail(String errorMsg);
}
