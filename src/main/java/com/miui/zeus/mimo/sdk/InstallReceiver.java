/*
 * Reacts to a broadcast whose data URI names a package. It looks up the ad that InstallTracker
 * holds for that package and, if that ad's download began within the valid period, reports the
 * install to InstallTracker with the current time.
 */
package com.miui.zeus.mimo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 功能描述:广播接收器
 */
public final class InstallReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = InstallReceiver.class.getSimpleName();

    /**
     * Limit in milliseconds, counted from the ad's download start, within which an install is
     * still reported.
     */
    private final static long maxDownloadDelay = AdConstants.DOWNLOAD_VALID_PERIOD;

    public InstallReceiver() {
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Uri uri;
        // A supported PatchProxy result ends the call here, as does a missing intent or data URI;
        // the URI is assigned inside the condition itself.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 138, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported || intent == null || (uri = intent.getData()) == null) {
            return;
        }
        // For a package URI this part is the package name, e.g. package:com.example.app gives
        // com.example.app.
        String pkName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(pkName)) {
            return;
        }
        Logger.info(TAG, pkName);
        BaseAdInfo adInfo = InstallTracker.getInstance().getAdInfo(pkName);
        if (adInfo == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater, so an install exactly at the limit still counts, while one
        // a millisecond later is ignored.
        if (currentTime - adInfo.getDownloadStartTime() > maxDownloadDelay) {
            return;
        }

        InstallTracker.getInstance().onPackageInstalled(adInfo, currentTime);
    }
}
