// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a reward ad’s template: the views the ad is bound to.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.*;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;

public class RewardTemplateView extends android.widget.FrameLayout {
    public RewardTemplateView(android.content.Context context) {
        super(context);
    }
    private final MimoTemplateVideoTipsView videoTipsView = new MimoTemplateVideoTipsView(getContext());
    private final EventRecordRelativeLayout templateRootView = new EventRecordRelativeLayout(getContext());
    private final android.widget.FrameLayout endPageView = new android.widget.FrameLayout(getContext());
    private final android.view.ViewGroup mainPageView = new android.widget.FrameLayout(getContext());
    private final android.view.ViewGroup tCardLayout = new android.widget.FrameLayout(getContext());
    private final android.widget.ImageView tCardAppIconView = new android.widget.ImageView(getContext());
    private final android.widget.TextView tCardBrandView = new android.widget.TextView(getContext());
    private final android.widget.TextView tCardSummaryView = new android.widget.TextView(getContext());
    private final DownloadBtnView tCardDownloadView = new DownloadBtnView(getContext());
    private final android.view.ViewGroup bRCardLayout = new android.widget.FrameLayout(getContext());
    private final DownloadBtnView bRCardDownloadView = new DownloadBtnView(getContext());
    private final android.widget.ImageView bRCardAppIconView = new android.widget.ImageView(getContext());
    private final android.widget.TextView bRCardBrandView = new android.widget.TextView(getContext());
    private final android.widget.TextView bRCardSummaryView = new android.widget.TextView(getContext());
    private final MimoTemplateMarkView bRCardMarkView = new MimoTemplateMarkView(getContext());
    private final MimoTemplateScoreView bRCardScoreView = new MimoTemplateScoreView(getContext());
    private final TemplateVideoView videoView = new TemplateVideoView(getContext());
    private final android.view.ViewGroup bRContentLayout = new android.widget.FrameLayout(getContext());
    private final android.widget.TextView dspView = new android.widget.TextView(getContext());
    private final MimoTemplateSixElementsView sixElementsView = new MimoTemplateSixElementsView(getContext());
    private final android.widget.ImageView volumeBtnView = new android.widget.ImageView(getContext());
    private final android.widget.ImageView videoContainerBgView = new android.widget.ImageView(getContext());
    private final android.widget.ProgressBar videoProgressView = new android.widget.ProgressBar(getContext());
    private final RewardTemplatePSkipCountDownView skipCountDownView = new RewardTemplatePSkipCountDownView(getContext());
    private final MimoShakeView shakeView = new MimoShakeView(getContext());

    public void setScreenOrientation(int orientation) {
    }

    public MimoTemplateVideoTipsView getVideoTipsView() {
        return videoTipsView;
    }

    public EventRecordRelativeLayout getTemplateRootView() {
        return templateRootView;
    }

    public android.widget.FrameLayout getEndPageView() {
        return endPageView;
    }

    public android.view.ViewGroup getMainPageView() {
        return mainPageView;
    }

    public android.view.ViewGroup getTCardLayout() {
        return tCardLayout;
    }

    public android.widget.ImageView getTCardAppIconView() {
        return tCardAppIconView;
    }

    public android.widget.TextView getTCardBrandView() {
        return tCardBrandView;
    }

    public android.widget.TextView getTCardSummaryView() {
        return tCardSummaryView;
    }

    public DownloadBtnView getTCardDownloadView() {
        return tCardDownloadView;
    }

    public android.view.ViewGroup getBRCardLayout() {
        return bRCardLayout;
    }

    public DownloadBtnView getBRCardDownloadView() {
        return bRCardDownloadView;
    }

    public android.widget.ImageView getBRCardAppIconView() {
        return bRCardAppIconView;
    }

    public android.widget.TextView getBRCardBrandView() {
        return bRCardBrandView;
    }

    public android.widget.TextView getBRCardSummaryView() {
        return bRCardSummaryView;
    }

    public MimoTemplateMarkView getBRCardMarkView() {
        return bRCardMarkView;
    }

    public MimoTemplateScoreView getBRCardScoreView() {
        return bRCardScoreView;
    }

    public TemplateVideoView getVideoView() {
        return videoView;
    }

    public android.view.ViewGroup getBRContentLayout() {
        return bRContentLayout;
    }

    public android.widget.TextView getDspView() {
        return dspView;
    }

    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    public android.widget.ImageView getVolumeBtnView() {
        return volumeBtnView;
    }

    public android.widget.ImageView getVideoContainerBgView() {
        return videoContainerBgView;
    }

    public android.widget.ProgressBar getVideoProgressView() {
        return videoProgressView;
    }

    public RewardTemplatePSkipCountDownView getSkipCountDownView() {
        return skipCountDownView;
    }

    public MimoShakeView getShakeView() {
        return shakeView;
    }

}
