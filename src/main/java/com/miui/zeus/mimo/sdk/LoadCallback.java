/*
 * Reports the end of one download and passes back its url, its request and its start stamp. A
 * failure also carries a LoadError.
 */
package com.miui.zeus.mimo.sdk;

public interface LoadCallback {
    void onLoadSuccess(String url, LoadRequest request, long startStamp);

    void onLoadFailure(String url, LoadRequest request, long startStamp, LoadError error);
}
