// Stand-in for the ad network's template (feed) loader (see com.xiaomi.ad.mediation.StandInAds).
package com.xiaomi.ad.mediation.template;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

import java.util.Collections;
import java.util.List;

/**
 * Ignores its activity and placement id; load answers from StandInAds.fill rather than requesting
 * ads for the placement.
 */
public class MMAdTemplate {

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }

    public MMAdTemplate(Activity activity, String placementId) {
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final TemplateAdListener listener) {
        StandInAds.answer(() -> {
            if (StandInAds.fill) {
                listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.container)));
            } else {
                listener.onTemplateAdLoadError(StandInAds.noFill());
            }
        });
    }
}
