// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): binds an ad to its interstitial template.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.xiaomivideo.ZeusPlayer;

public class AdViewBinder {
    private String bitmapId;
    private InterstitialTemplateView templateView;
    private BaseAdInfo adInfo;
    private boolean countDownMode;
    private ViewEventListener listener;

    public void setBitmapId(String bitmapId) {
        this.bitmapId = bitmapId;
    }

    public void setTemplateView(InterstitialTemplateView templateView) {
        this.templateView = templateView;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setCountDownMode(boolean countDownMode) {
        this.countDownMode = countDownMode;
    }

    public void setViewEventListener(ViewEventListener listener) {
        this.listener = listener;
    }

    // binds the ad, hands it to the template's video view, and passes the video's and the views' events on to the listener
    public void bind() {
        if (templateView == null || adInfo == null) {
            return;
        }
        templateView.bindAdInfo(adInfo);
        if (listener != null) {
            templateView.getVideoView().setOnVideoAdListener(new BaseVideoAdView.VideoAdListener() {
                @Override
                public void onCreateViewSuccess(ZeusPlayer zeusPlayer) {
                }

                @Override
                public void onVideoStart() {
                    listener.onVideoPrepared();
                    listener.onVideoStart();
                }

                @Override
                public void onVideoPause() {
                    listener.onVideoPause();
                }

                @Override
                public void onVideoResume() {
                    listener.onVideoResume();
                }

                @Override
                public void onVideoEnd() {
                    listener.onVideoEnd();
                }

                @Override
                public void onVideoError() {
                }

                @Override
                public void onVideoProgressUpdate(int position, int duration) {
                    templateView.getVideoProgressView().setProgress(duration > 0 ? position * 100 / duration : 0);
                }

                @Override
                public void onVolumeChanged(boolean mute) {
                }

                @Override
                public void onPicMode() {
                }

                @Override
                public void onPicEnd() {
                    listener.onVideoEnd();
                }
            });
            listener.onDownloadViewReady(templateView.getDownloadView());
            templateView.getDownloadView().setOnClickListener(listener::onDownloadClick);
            templateView.getCloseBtnView().setOnClickListener(listener::onCloseClick);
            templateView.getAdContainer().setOnClickListener(listener::onViewClickAuto);
            templateView.getVideoTipsView().setOnDismissListener(listener::onVideoTipsClosed);
        }
        templateView.getVideoView().setAdInfo(adInfo);
    }
}
