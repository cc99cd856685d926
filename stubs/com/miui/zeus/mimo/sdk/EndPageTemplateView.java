// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a reward ad’s end page: the views the ad is bound to.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.*;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;

public class EndPageTemplateView extends android.widget.FrameLayout {
    public EndPageTemplateView(android.content.Context context) {
        super(context);
    }
    private final EventRecordRelativeLayout templateRootView = new EventRecordRelativeLayout(getContext());
    private final android.view.ViewGroup cardLayout = new android.widget.FrameLayout(getContext());
    private final android.widget.ImageView appIconView = new android.widget.ImageView(getContext());
    private final android.widget.TextView brandView = new android.widget.TextView(getContext());
    private final DownloadBtnView downloadView = new DownloadBtnView(getContext());
    private final android.widget.TextView summaryView = new android.widget.TextView(getContext());
    private final android.widget.TextView dspView = new android.widget.TextView(getContext());
    private final android.widget.ImageView closeBtnView = new android.widget.ImageView(getContext());
    private final MimoTemplateMarkView markView = new MimoTemplateMarkView(getContext());
    private final MimoTemplateScoreView scoreView = new MimoTemplateScoreView(getContext());
    private final MimoTemplateSixElementsView sixElementsView = new MimoTemplateSixElementsView(getContext());
    private final androidx.recyclerview.widget.RecyclerView recyclerView = new androidx.recyclerview.widget.RecyclerView(getContext());
    private final MimoTemplatePagerIndicatorView pagerIndicatorView = new MimoTemplatePagerIndicatorView(getContext());
    private final android.view.View recyclerMatchView = new android.view.View(getContext());
    private final android.widget.ImageView videoBackgroundView = new android.widget.ImageView(getContext());
    private final android.widget.ImageView videoBlurView = new android.widget.ImageView(getContext());

    public void setScreenOrientation(int orientation) {
    }

    public EventRecordRelativeLayout getTemplateRootView() {
        return templateRootView;
    }

    public android.view.ViewGroup getCardLayout() {
        return cardLayout;
    }

    public android.widget.ImageView getAppIconView() {
        return appIconView;
    }

    public android.widget.TextView getBrandView() {
        return brandView;
    }

    public DownloadBtnView getDownloadView() {
        return downloadView;
    }

    public android.widget.TextView getSummaryView() {
        return summaryView;
    }

    public android.widget.TextView getDspView() {
        return dspView;
    }

    public android.widget.ImageView getCloseBtnView() {
        return closeBtnView;
    }

    public MimoTemplateMarkView getMarkView() {
        return markView;
    }

    public MimoTemplateScoreView getScoreView() {
        return scoreView;
    }

    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    public androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MimoTemplatePagerIndicatorView getPagerIndicatorView() {
        return pagerIndicatorView;
    }

    public android.view.View getRecyclerMatchView() {
        return recyclerMatchView;
    }

    public android.widget.ImageView getVideoBackgroundView() {
        return videoBackgroundView;
    }

    public android.widget.ImageView getVideoBlurView() {
        return videoBlurView;
    }

}
