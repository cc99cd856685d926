// Stand-in for the ad network's splash (see com.xiaomi.ad.mediation.StandInAds). A filled splash shows in its
// container and is dismissed after its time (5 s); performClick() is the player's tap.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;
import com.xiaomi.ad.mediation.StandInView;

/**
 * Ignores the placement id and splashAdTimeOut, always dismissing after 5000 ms; onAdSkip never
 * fires, though the network's splash can be skipped.
 */
public class MMAdSplash {

    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }

    private SplashAdInteractionListener listener;

    public MMAdSplash(Activity activity, String placementId) {
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        this.listener = listener;
        StandInAds.answer(() -> {
            if (!StandInAds.fill) {
                listener.onError(StandInAds.noFill());
                return;
            }
            final View view = StandInView.showIn(config.container);
            listener.onAdShow();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                StandInView.remove(view);
                listener.onAdDismissed();
            }, 5000);
        });
    }

    public void performClick() {
        listener.onAdClicked();
    }
}
