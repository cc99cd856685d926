// Stand-in for a loaded template ad (see com.xiaomi.ad.mediation.StandInAds): showAd() renders it in its
// container; performClick() and close() are the player's tap and close.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInView;

/**
 * showAd always succeeds here, calling onAdLoaded then onAdShow at once; onAdRenderFailed and
 * onError, which the network can report, never fire.
 */
public class MMTemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onError(MMAdError error);
    }

    private final ViewGroup container;
    private View view;
    private TemplateAdInteractionListener listener;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
        view = StandInView.showIn(container);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void performClick() {
        listener.onAdClicked();
    }

    public void close() {
        destroy();
        listener.onAdDismissed();
    }

    public void destroy() {
        StandInView.remove(view);
        view = null;
    }
}
