// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the skip button and countdown of a reward ad.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class RewardTemplatePSkipCountDownView extends FrameLayout {
    public interface OnItemClickListener {
        void onSkipClick(View view);

        void onTextClick(View view);
    }

    private OnItemClickListener listener;
    private String countDown = "";
    private boolean skipShown;

    public RewardTemplatePSkipCountDownView(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void showSkip() {
        skipShown = true;
    }

    public void hideSkip() {
        skipShown = false;
    }

    public void hideCountDown() {
        countDown = "";
    }

    public void showRewardTip() {
    }
}
