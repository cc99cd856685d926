// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): an interstitial ad’s template: the views the ad is
// bound to, laid out in its root: the blurred picture behind, the ad container with the picture or video area above the
// app's details, and the close button on top.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.*;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;

public class InterstitialTemplateView extends FrameLayout {
    private final MimoTemplateVideoTipsView videoTipsView = new MimoTemplateVideoTipsView(getContext());
    private final ImageView closeBtnView = new ImageView(getContext());
    private final InterstitialSkipCountDownView skipCountDownView = new InterstitialSkipCountDownView(getContext());
    private final EventRecordRelativeLayout templateRootView = new EventRecordRelativeLayout(getContext());
    private final EventRecordRelativeLayout adContainer = new EventRecordRelativeLayout(getContext());
    private final TemplateVideoView videoView = new TemplateVideoView(getContext());
    private final LinearLayout bottomContentView = new LinearLayout(getContext());
    private final DownloadBtnView downloadView = new DownloadBtnView(getContext());
    private final FrameLayout imageVideoContainer = new FrameLayout(getContext());
    private final ImageView imageView = new ImageView(getContext());
    private final ViewFlipper appIconView = new ViewFlipper(getContext());
    private final ImageView iconImageView = new ImageView(getContext());
    private final TextView dspView = new TextView(getContext());
    private final TextView summaryView = new TextView(getContext());
    private final TextView brandView = new TextView(getContext());
    private final MimoTemplateMarkView markView = new MimoTemplateMarkView(getContext());
    private final MimoTemplateScoreView scoreView = new MimoTemplateScoreView(getContext());
    private final MimoTemplateAppInfoView appInfoView = new MimoTemplateAppInfoView(getContext());
    private final MimoTemplateSixElementsView sixElementsView = new MimoTemplateSixElementsView(getContext());
    private final ImageView volumeBtnView = new ImageView(getContext());
    private final ProgressBar videoProgressView = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
    private final View topOtherView = new View(getContext());
    private final ImageView videoBackgroundView = new ImageView(getContext());
    private final ImageView imageVideoContainerBgView = new ImageView(getContext());
    private final MimoShakeView shakeView = new MimoShakeView(getContext());

    private BaseAdInfo adInfo;
    private InterstitialPromotionController.OnPromotionViewClickListener promotionListener;

    public InterstitialTemplateView(Context context) {
        super(context);
        int fill = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        int icon = AndroidUtils.dp2px(context, 48);
        int button = AndroidUtils.dp2px(context, 32);
        templateRootView.addView(videoBackgroundView, new RelativeLayout.LayoutParams(fill, fill));

        imageVideoContainer.setId(View.generateViewId());
        imageVideoContainer.addView(imageVideoContainerBgView, new LayoutParams(fill, fill));
        imageVideoContainer.addView(imageView, new LayoutParams(fill, fill));
        imageVideoContainer.addView(videoView, new LayoutParams(fill, wrap, android.view.Gravity.CENTER));
        adContainer.addView(imageVideoContainer, RewardTemplateView.params(fill, AndroidUtils.dp2px(context, 200), RelativeLayout.ALIGN_PARENT_TOP));
        adContainer.addView(shakeView, RewardTemplateView.params(wrap, wrap, RelativeLayout.CENTER_IN_PARENT));

        bottomContentView.setOrientation(LinearLayout.VERTICAL);
        bottomContentView.setBackgroundColor(Color.WHITE);
        bottomContentView.addView(appIconView, new LinearLayout.LayoutParams(icon, icon));
        bottomContentView.addView(iconImageView, new LinearLayout.LayoutParams(icon, icon));
        for (View view : new View[]{brandView, summaryView, markView, scoreView, appInfoView, sixElementsView, downloadView, dspView, videoProgressView}) {
            bottomContentView.addView(view, new LinearLayout.LayoutParams(fill, wrap));
        }
        RelativeLayout.LayoutParams bottom = RewardTemplateView.params(fill, wrap);
        bottom.addRule(RelativeLayout.BELOW, imageVideoContainer.getId());
        adContainer.addView(bottomContentView, bottom);
        adContainer.addView(topOtherView, RewardTemplateView.params(fill, AndroidUtils.dp2px(context, 24), RelativeLayout.ALIGN_PARENT_TOP));
        volumeBtnView.setBackgroundColor(Color.DKGRAY);
        adContainer.addView(volumeBtnView, RewardTemplateView.params(button, button, RelativeLayout.ALIGN_PARENT_LEFT));
        adContainer.addView(skipCountDownView, RewardTemplateView.params(wrap, wrap, RelativeLayout.ALIGN_PARENT_RIGHT));
        closeBtnView.setBackgroundColor(Color.DKGRAY);
        adContainer.addView(closeBtnView, RewardTemplateView.params(button, button, RelativeLayout.ALIGN_PARENT_RIGHT));
        templateRootView.addView(adContainer, RewardTemplateView.params(fill, wrap, RelativeLayout.CENTER_IN_PARENT));
        templateRootView.addView(videoTipsView, new RelativeLayout.LayoutParams(fill, fill));
    }

    public void bindAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setVisible(boolean visible) {
        templateRootView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void applyOrientation(int orientation, InterstitialResType resType) {
    }

    public void setOnPromotionViewClickListener(InterstitialPromotionController.OnPromotionViewClickListener listener) {
        this.promotionListener = listener;
    }

    public int getAppIconRoundingRadius() {
        return AndroidUtils.dp2px(getContext(), 8);
    }
    public MimoTemplateVideoTipsView getVideoTipsView() {
        return videoTipsView;
    }

    public ImageView getCloseBtnView() {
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

    public ViewGroup getBottomContentView() {
        return bottomContentView;
    }

    public DownloadBtnView getDownloadView() {
        return downloadView;
    }

    public FrameLayout getImageVideoContainer() {
        return imageVideoContainer;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ViewFlipper getAppIconView() {
        return appIconView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public TextView getDspView() {
        return dspView;
    }

    public TextView getSummaryView() {
        return summaryView;
    }

    public TextView getBrandView() {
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

    public ImageView getVolumeBtnView() {
        return volumeBtnView;
    }

    public ProgressBar getVideoProgressView() {
        return videoProgressView;
    }

    public View getTopOtherView() {
        return topOtherView;
    }

    public ImageView getVideoBackgroundView() {
        return videoBackgroundView;
    }

    public ImageView getImageVideoContainerBgView() {
        return imageVideoContainerBgView;
    }

    public MimoShakeView getShakeView() {
        return shakeView;
    }

}
