/*
 * Shows a Xiaomi mediation splash ad inside a container supplied by the caller. load does not
 * fetch anything and only signals readiness. show makes the activity full screen, empties the
 * container and stores the placement id, then hands a SplashLoadCallback to Entry.initMiMo. That
 * callback creates the MMAdSplash and stores it in splashAd. Its interaction listener calls
 * clearContainer when the ad closes or fails.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.json.JSONObject;

/**
 * 开屏
 */
public class Splash extends AdBase {

    MMAdSplash splashAd;
    String placementId;

    @Override
    public boolean isReady() {
        // Returns true whether or not splashAd exists, because the fetch only starts in show.
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String placementId, JSONObject adConfig, IHNAdListener listener) {
        super.load(activity, container, placementId, adConfig, listener);
        // Readiness is reported synchronously, so a caller waiting for onAdReady can call show at
        // once.
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void show(final Activity activity, final ViewGroup container, String placementId, JSONObject adConfig, IHNAdListener listener) {
        super.show(activity, container, placementId, adConfig, listener);

        fullActivity(activity);

        if (container != null) {
            container.removeAllViews();
        }
        // Kept on the instance because SplashInteractionListener reads splash.placementId when
        // reporting events.
        this.placementId = placementId;
        Entry.initMiMo(activity, new SplashLoadCallback(this, activity, placementId, container, listener));
    }

    final void clearContainer(Activity activity, ViewGroup container) {
        if (activity == null) {
            Ut.logE(StringDecoder.getPlainText(new byte[]{}, new byte[]{}));
            return;
        }
        // The removal is posted to the UI thread, since views may only change there, whichever
        // thread the SDK callback arrives on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.removeAllViews();
                }
            }
        });
    }

    public static void fullActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // From API 28 the window may extend into short-edge display cutouts. Older versions
            // drop the title and set the fullscreen flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }
            else {
                // requestFeature throws if content is already set. The catch below absorbs that,
                // and the system UI flags are then not applied.
                activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            activity.getWindow().getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
