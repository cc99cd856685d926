/*
 * Receives the outcome of an entry's initialisation: success, or failure with an HNAdError.
 */
package com.hn.union.ad.sdk.platform;

public interface InitListener {
    void onSuccess();

    void onFail(HNAdError error);
}
