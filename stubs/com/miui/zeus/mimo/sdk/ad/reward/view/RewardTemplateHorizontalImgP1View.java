// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a reward template with picture pages.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.RewardTemplateView;
import com.miui.zeus.mimo.sdk.TemplateImageHolder;

public class RewardTemplateHorizontalImgP1View extends RewardTemplateView {
    private final TemplateImageHolder imageHolder = new TemplateImageHolder();
    private final View clickMaskedView;
    private String backgroundImage;

    public RewardTemplateHorizontalImgP1View(Context context) {
        super(context);
        clickMaskedView = new View(context);
        // over the picture, under the cards
        getMainPageView().addView(clickMaskedView, 2, new RelativeLayout.LayoutParams(-1, -1));
    }

    public void setBackgroundImage(String path) {
        this.backgroundImage = path;
    }

    public TemplateImageHolder getTemplateImageView() {
        return imageHolder;
    }

    public View getClickMaskedView() {
        return clickMaskedView;
    }

    public void stopImageLoop() {
    }

    public void applyNonAppStyle() {
    }
}
