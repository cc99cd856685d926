// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): starts an ad’s app download when the ad says so.
package com.miui.zeus.mimo.sdk.download;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AutoDownloadController {
    private boolean started;

    public AutoDownloadController(Context context) {
    }

    public void start() {
        started = true;
    }

    // true when the click started a download
    public boolean tryAutoDownload(View view, BaseAdInfo adInfo, boolean fromButton, Object extra) {
        return started && adInfo != null && adInfo.isAppDownloadAd() && fromButton;
    }

    public void release() {
        started = false;
    }
}
