// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): an interstitial ad’s template: the views the ad is bound to.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.*;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;

public class InterstitialTemplateView extends android.widget.FrameLayout {
    public InterstitialTemplateView(android.content.Context context) {
        super(context);
    }
    private final MimoTemplateVideoTipsView videoTipsView = new MimoTemplateVideoTipsView(getContext());
    private final android.widget.ImageView closeBtnView = new android.widget.ImageView(getContext());
    private final InterstitialSkipCountDownView skipCountDownView = new InterstitialSkipCountDownView(getContext());
    private final EventRecordRelativeLayout templateRootView = new EventRecordRelativeLayout(getContext());
    private final EventRecordRelativeLayout adContainer = new EventRecordRelativeLayout(getContext());
    private final TemplateVideoView videoView = new TemplateVideoView(getContext());
    private final android.view.ViewGroup bottomContentView = new android.widget.FrameLayout(getContext());
    private final DownloadBtnView downloadView = new DownloadBtnView(getContext());
    private final android.widget.FrameLayout imageVideoContainer = new android.widget.FrameLayout(getContext());
    private final android.widget.ImageView imageView = new android.widget.ImageView(getContext());
    private final android.widget.ViewFlipper appIconView = new android.widget.ViewFlipper(getContext());
    private final android.widget.ImageView iconImageView = new android.widget.ImageView(getContext());
    private final android.widget.TextView dspView = new android.widget.TextView(getContext());
    private final android.widget.TextView summaryView = new android.widget.TextView(getContext());
    private final android.widget.TextView brandView = new android.widget.TextView(getContext());
    private final MimoTemplateMarkView markView = new MimoTemplateMarkView(getContext());
    private final MimoTemplateScoreView scoreView = new MimoTemplateScoreView(getContext());
    private final MimoTemplateAppInfoView appInfoView = new MimoTemplateAppInfoView(getContext());
    private final MimoTemplateSixElementsView sixElementsView = new MimoTemplateSixElementsView(getContext());
    private final android.widget.ImageView volumeBtnView = new android.widget.ImageView(getContext());
    private final android.widget.ProgressBar videoProgressView = new android.widget.ProgressBar(getContext());
    private final android.view.View topOtherView = new android.view.View(getContext());
    private final android.widget.ImageView videoBackgroundView = new android.widget.ImageView(getContext());
    private final android.widget.ImageView imageVideoContainerBgView = new android.widget.ImageView(getContext());
    private final MimoShakeView shakeView = new MimoShakeView(getContext());

    private BaseAdInfo adInfo;
    private InterstitialPromotionController.OnPromotionViewClickListener promotionListener;

    public void bindAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void applyOrientation(int orientation, InterstitialResType resType) {
    }

    public void setOnPromotionViewClickListener(InterstitialPromotionController.OnPromotionViewClickListener listener) {
        this.promotionListener = listener;
    }

    public int getAppIconRoundingRadius() {
        return 0;
    }

    public MimoTemplateVideoTipsView getVideoTipsView() {
        return videoTipsView;
    }

    public android.widget.ImageView getCloseBtnView() {
        return closeBtnView;
    }

    public InterstitialSkipCountDownView getSkipCountDownView() {
        return skipCountDownView;
    }

    public EventRecordRelativeLayout getTemplateRootView() {
        return templateRootView;
    }

    public EventRecordRelativeLayout getAdContainer() {
        return adContainer;
    }

    public TemplateVideoView getVideoView() {
        return videoView;
    }

    public android.view.ViewGroup getBottomContentView() {
        return bottomContentView;
    }

    public DownloadBtnView getDownloadView() {
        return downloadView;
    }

    public android.widget.FrameLayout getImageVideoContainer() {
        return imageVideoContainer;
    }

    public android.widget.ImageView getImageView() {
        return imageView;
    }

    public android.widget.ViewFlipper getAppIconView() {
        return appIconView;
    }

    public android.widget.ImageView getIconImageView() {
        return iconImageView;
    }

    public android.widget.TextView getDspView() {
        return dspView;
    }

    public android.widget.TextView getSummaryView() {
        return summaryView;
    }

    public android.widget.TextView getBrandView() {
        return brandView;
    }

    public MimoTemplateMarkView getMarkView() {
        return markView;
    }

    public MimoTemplateScoreView getScoreView() {
        return scoreView;
    }

    public MimoTemplateAppInfoView getAppInfoView() {
        return appInfoView;
    }

    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    public android.widget.ImageView getVolumeBtnView() {
        return volumeBtnView;
    }

    public android.widget.ProgressBar getVideoProgressView() {
        return videoProgressView;
    }

    public android.view.View getTopOtherView() {
        return topOtherView;
    }

    public android.widget.ImageView getVideoBackgroundView() {
        return videoBackgroundView;
    }

    public android.widget.ImageView getImageVideoContainerBgView() {
        return imageVideoContainerBgView;
    }

    public MimoShakeView getShakeView() {
        return shakeView;
    }

}
