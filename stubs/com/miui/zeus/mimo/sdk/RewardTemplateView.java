// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a reward ad’s template: the views the ad is bound to,
// laid out in its root: the main page (the video, the top card, the bottom card and the controls), then the end page's
// container and the video tips over both.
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

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.*;

public class RewardTemplateView extends FrameLayout {
    private final MimoTemplateVideoTipsView videoTipsView = new MimoTemplateVideoTipsView(getContext());
    private final EventRecordRelativeLayout templateRootView = new EventRecordRelativeLayout(getContext());
    private final FrameLayout endPageView = new FrameLayout(getContext());
    private final RelativeLayout mainPageView = new RelativeLayout(getContext());
    private final LinearLayout tCardLayout = new LinearLayout(getContext());
    private final ImageView tCardAppIconView = new ImageView(getContext());
    private final TextView tCardBrandView = new TextView(getContext());
    private final TextView tCardSummaryView = new TextView(getContext());
    private final DownloadBtnView tCardDownloadView = new DownloadBtnView(getContext());
    private final LinearLayout bRCardLayout = new LinearLayout(getContext());
    private final DownloadBtnView bRCardDownloadView = new DownloadBtnView(getContext());
    private final ImageView bRCardAppIconView = new ImageView(getContext());
    private final TextView bRCardBrandView = new TextView(getContext());
    private final TextView bRCardSummaryView = new TextView(getContext());
    private final MimoTemplateMarkView bRCardMarkView = new MimoTemplateMarkView(getContext());
    private final MimoTemplateScoreView bRCardScoreView = new MimoTemplateScoreView(getContext());
    private final TemplateVideoView videoView = new TemplateVideoView(getContext());
    private final LinearLayout bRContentLayout = new LinearLayout(getContext());
    private final TextView dspView = new TextView(getContext());
    private final MimoTemplateSixElementsView sixElementsView = new MimoTemplateSixElementsView(getContext());
    private final ImageView volumeBtnView = new ImageView(getContext());
    private final ImageView videoContainerBgView = new ImageView(getContext());
    private final ProgressBar videoProgressView = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
    private final RewardTemplatePSkipCountDownView skipCountDownView = new RewardTemplatePSkipCountDownView(getContext());
    private final MimoShakeView shakeView = new MimoShakeView(getContext());

    public RewardTemplateView(Context context) {
        super(context);
        int fill = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        int icon = AndroidUtils.dp2px(context, 48);
        mainPageView.addView(videoContainerBgView, new RelativeLayout.LayoutParams(fill, fill));
        mainPageView.addView(videoView, params(fill, wrap, RelativeLayout.CENTER_IN_PARENT));

        tCardLayout.setBackgroundColor(Color.WHITE);
        tCardLayout.addView(tCardAppIconView, new LinearLayout.LayoutParams(icon, icon));
        tCardLayout.addView(tCardBrandView);
        tCardLayout.addView(tCardSummaryView);
        tCardLayout.addView(tCardDownloadView);
        mainPageView.addView(tCardLayout, params(fill, wrap, RelativeLayout.ALIGN_PARENT_TOP));

        bRCardLayout.setOrientation(LinearLayout.VERTICAL);
        bRCardLayout.setBackgroundColor(Color.WHITE);
        bRCardLayout.addView(bRCardAppIconView, new LinearLayout.LayoutParams(icon, icon));
        for (View view : new View[]{bRCardBrandView, bRCardSummaryView, bRCardMarkView, bRCardScoreView, bRCardDownloadView}) {
            bRCardLayout.addView(view, new LinearLayout.LayoutParams(fill, wrap));
        }
        bRContentLayout.setOrientation(LinearLayout.VERTICAL);
        for (View view : new View[]{bRCardLayout, dspView, sixElementsView, videoProgressView}) {
            bRContentLayout.addView(view, new LinearLayout.LayoutParams(fill, wrap));
        }
        mainPageView.addView(bRContentLayout, params(fill, wrap, RelativeLayout.ALIGN_PARENT_BOTTOM));

        int button = AndroidUtils.dp2px(context, 32);
        volumeBtnView.setBackgroundColor(Color.DKGRAY);
        mainPageView.addView(volumeBtnView, params(button, button, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL));
        mainPageView.addView(skipCountDownView, params(wrap, wrap, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL));
        mainPageView.addView(shakeView, params(wrap, wrap, RelativeLayout.CENTER_IN_PARENT));

        templateRootView.addView(mainPageView, new RelativeLayout.LayoutParams(fill, fill));
        templateRootView.addView(endPageView, new RelativeLayout.LayoutParams(fill, fill));
        templateRootView.addView(videoTipsView, new RelativeLayout.LayoutParams(fill, fill));
    }

    // the stand-in templates' layout: a child's size and its rules in a RelativeLayout
    static RelativeLayout.LayoutParams params(int width, int height, int... rules) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        for (int rule : rules) {
            params.addRule(rule);
        }
        return params;
    }

    public void setScreenOrientation(int orientation) {
    }

    public MimoTemplateVideoTipsView getVideoTipsView() {
        return videoTipsView;
    }

    public EventRecordRelativeLayout getTemplateRootView() {
        return templateRootView;
    }

    public FrameLayout getEndPageView() {
        return endPageView;
    }

    public ViewGroup getMainPageView() {
        return mainPageView;
    }

    public ViewGroup getTCardLayout() {
        return tCardLayout;
    }

    public ImageView getTCardAppIconView() {
        return tCardAppIconView;
    }

    public TextView getTCardBrandView() {
        return tCardBrandView;
    }

    public TextView getTCardSummaryView() {
        return tCardSummaryView;
    }

    public DownloadBtnView getTCardDownloadView() {
        return tCardDownloadView;
    }

    public ViewGroup getBRCardLayout() {
        return bRCardLayout;
    }

    public DownloadBtnView getBRCardDownloadView() {
        return bRCardDownloadView;
    }

    public ImageView getBRCardAppIconView() {
        return bRCardAppIconView;
    }

    public TextView getBRCardBrandView() {
        return bRCardBrandView;
    }

    public TextView getBRCardSummaryView() {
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

    public ViewGroup getBRContentLayout() {
        return bRContentLayout;
    }

    public TextView getDspView() {
        return dspView;
    }

    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    public ImageView getVolumeBtnView() {
        return volumeBtnView;
    }

    public ImageView getVideoContainerBgView() {
        return videoContainerBgView;
    }

    public ProgressBar getVideoProgressView() {
        return videoProgressView;
    }

    public RewardTemplatePSkipCountDownView getSkipCountDownView() {
        return skipCountDownView;
    }

    public MimoShakeView getShakeView() {
        return shakeView;
    }

}
