// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a reward ad’s end page: the views the ad is bound to,
// laid out in its root: the video frame behind, the screenshots above the app card, the close button on top.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.*;

public class EndPageTemplateView extends FrameLayout {
    private final EventRecordRelativeLayout templateRootView = new EventRecordRelativeLayout(getContext());
    private final LinearLayout cardLayout = new LinearLayout(getContext());
    private final ImageView appIconView = new ImageView(getContext());
    private final TextView brandView = new TextView(getContext());
    private final DownloadBtnView downloadView = new DownloadBtnView(getContext());
    private final TextView summaryView = new TextView(getContext());
    private final TextView dspView = new TextView(getContext());
    private final ImageView closeBtnView = new ImageView(getContext());
    private final MimoTemplateMarkView markView = new MimoTemplateMarkView(getContext());
    private final MimoTemplateScoreView scoreView = new MimoTemplateScoreView(getContext());
    private final MimoTemplateSixElementsView sixElementsView = new MimoTemplateSixElementsView(getContext());
    private final RelativeLayout recyclerContainer = new RelativeLayout(getContext());
    private final RecyclerView recyclerView = new RecyclerView(getContext());
    private final MimoTemplatePagerIndicatorView pagerIndicatorView = new MimoTemplatePagerIndicatorView(getContext());
    private final View recyclerMatchView = new View(getContext());
    private final ImageView videoBackgroundView = new ImageView(getContext());
    private final ImageView videoBlurView = new ImageView(getContext());

    public EndPageTemplateView(Context context) {
        super(context);
        int fill = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        templateRootView.addView(videoBackgroundView, new RelativeLayout.LayoutParams(fill, fill));
        templateRootView.addView(videoBlurView, new RelativeLayout.LayoutParams(fill, fill));

        cardLayout.setId(View.generateViewId());
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.setBackgroundColor(Color.WHITE);
        int icon = AndroidUtils.dp2px(context, 48);
        cardLayout.addView(appIconView, new LinearLayout.LayoutParams(icon, icon));
        for (View view : new View[]{brandView, summaryView, markView, scoreView, sixElementsView, downloadView, dspView}) {
            cardLayout.addView(view, new LinearLayout.LayoutParams(fill, wrap));
        }
        templateRootView.addView(cardLayout, RewardTemplateView.params(fill, wrap, RelativeLayout.ALIGN_PARENT_BOTTOM));

        recyclerContainer.addView(recyclerMatchView, new RelativeLayout.LayoutParams(fill, fill));
        recyclerContainer.addView(recyclerView, new RelativeLayout.LayoutParams(fill, fill));
        recyclerContainer.addView(pagerIndicatorView, RewardTemplateView.params(fill, wrap, RelativeLayout.ALIGN_PARENT_BOTTOM));
        RelativeLayout.LayoutParams screenshots = new RelativeLayout.LayoutParams(fill, fill);
        screenshots.addRule(RelativeLayout.ABOVE, cardLayout.getId());
        templateRootView.addView(recyclerContainer, screenshots);

        closeBtnView.setBackgroundColor(Color.DKGRAY);
        int close = AndroidUtils.dp2px(context, 32);
        templateRootView.addView(closeBtnView, RewardTemplateView.params(close, close, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT));
    }

    public void setScreenOrientation(int orientation) {
    }

    public EventRecordRelativeLayout getTemplateRootView() {
        return templateRootView;
    }

    public ViewGroup getCardLayout() {
        return cardLayout;
    }

    public ImageView getAppIconView() {
        return appIconView;
    }

    public TextView getBrandView() {
        return brandView;
    }

    public DownloadBtnView getDownloadView() {
        return downloadView;
    }

    public TextView getSummaryView() {
        return summaryView;
    }

    public TextView getDspView() {
        return dspView;
    }

    public ImageView getCloseBtnView() {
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

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MimoTemplatePagerIndicatorView getPagerIndicatorView() {
        return pagerIndicatorView;
    }

    public View getRecyclerMatchView() {
        return recyclerMatchView;
    }

    public ImageView getVideoBackgroundView() {
        return videoBackgroundView;
    }

    public ImageView getVideoBlurView() {
        return videoBlurView;
    }

}
