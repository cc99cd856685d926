// Stand-in for a loaded banner (see com.xiaomi.ad.mediation.StandInAds): show() puts it in its container;
// performClick() and close() are the player's tap and close.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInView;

public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);

        void onAdShow();
    }

    private final ViewGroup container;
    private View view;
    private AdBannerActionListener listener;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        this.listener = listener;
        view = StandInView.showIn(container);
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
