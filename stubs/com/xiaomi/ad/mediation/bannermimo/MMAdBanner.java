// Stand-in for the ad network's banner loader (see com.xiaomi.ad.mediation.StandInAds).
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

import java.util.Collections;
import java.util.List;

/**
 * Ignores its activity and placement id; load answers from StandInAds.fill rather than requesting
 * an ad for the placement.
 */
public class MMAdBanner {

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    public MMAdBanner(Activity activity, String placementId) {
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        StandInAds.answer(() -> {
            if (StandInAds.fill) {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.container)));
            } else {
                listener.onBannerAdLoadError(StandInAds.noFill());
            }
        });
    }
}
