package app.splash;

import android.app.Activity;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * The splash's own ad: shows the main ad, or the backup when the main one fails. Returns true only when an ad is
 * ready to show at once; otherwise it starts loading and the caller goes on without it.
 */
public class AdLoader {

    /**
     * type picks the ad kind: TYPE_SPLASH gives an interstitial, any other value a full-screen
     * video.
     */
    public static boolean loadAd(final Activity activity, final String mainAdId, final String backupAdId,
                                 boolean showBackup, int type) {
        // One-element array so the listener, built before the HNAd exists, can still reach it when
        // loading fails.
        final HNAd[] ad = new HNAd[1];
        ad[0] = new HNAd(activity, new IHNAdListener() {
            @Override public void onAdReady() { }
            @Override public void onAdShow() { }
            @Override public void onAdClick() { }
            @Override public void onAdDismissed() { }
            @Override public void onAdReward() { }

            @Override
            public void onAdFailed(HNAdError error) {
                // The backup is shown on the same HNAd, and only when showBackup is set.
                if (showBackup) {
                    ad[0].showAd(backupAdId);
                }
            }
        }, type == SplashAdManager.TYPE_SPLASH ? HNAdType.INTERSTITIAL : HNAdType.FULLVIDEO);
        // When not ready, loading starts and false is returned; onAdReady does nothing, so a later
        // load is not shown here.
        if (ad[0].isReady()) {
            ad[0].showAd(mainAdId);
            return true;
        }
        ad[0].loadAd(mainAdId);
        return false;
    }
}
