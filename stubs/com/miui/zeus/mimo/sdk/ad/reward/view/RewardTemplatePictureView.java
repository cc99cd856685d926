// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): what the reward templates with picture pages share.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.RewardTemplateView;
import com.miui.zeus.mimo.sdk.TemplateImageHolder;

public abstract class RewardTemplatePictureView extends RewardTemplateView {
    private final TemplateImageHolder imageHolder = new TemplateImageHolder();
    private final View clickMaskedView;
    private String backgroundImage;

    RewardTemplatePictureView(Context context) {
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
