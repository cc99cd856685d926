/*
 * Wraps a splash ad's listener so the splash code can learn whether the ad was shown or clicked
 * and can run one finishing action. Every callback is forwarded to the wrapped listener when that
 * listener is not null. Show and click also set public flags. Dismissal runs onEnd on its first
 * call only.
 */
package com.hn.union.ad.sdk.pri.core;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashAd {

    /**
     * 开屏回调：记录点击与曝光（超时判断用），结束时只走一次 onEnd
     */
    public static class ECSplashListener implements IHNAdListener {

        /**
         * Set by onAdClick and never reset in this class, so once true it stays true for the life
         * of this listener.
         */
        public boolean clicked;

        public boolean exposed;

        /**
         * Guards onEnd. A second onAdDismissed still reaches the wrapped listener but does not run
         * onEnd again.
         */
        private boolean ended;

        private final IHNAdListener listener;

        /**
         * Must not be null, because onAdDismissed runs it without a null check.
         */
        private final Runnable onEnd;

        public ECSplashListener(IHNAdListener listener, Runnable onEnd) {
            this.listener = listener;
            this.onEnd = onEnd;
        }

        @Override
        public void onAdReady() {
            if (listener != null) {
                listener.onAdReady();
            }
        }

        @Override
        public void onAdShow() {
            exposed = true;
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            clicked = true;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdDismissed() {
            if (listener != null) {
                listener.onAdDismissed();
            }
            if (!ended) {
                ended = true;
                onEnd.run();
            }
        }

        /**
         * A failure is forwarded but does not set ended or run onEnd; only dismissal does that.
         */
        @Override
        public void onAdFailed(HNAdError error) {
            if (listener != null) {
                listener.onAdFailed(error);
            }
        }

        @Override
        public void onAdReward() {
            if (listener != null) {
                listener.onAdReward();
            }
        }
    }
}
