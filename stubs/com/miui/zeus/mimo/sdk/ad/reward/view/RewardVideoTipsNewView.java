// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the box that asks a player leaving a reward ad early.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.view.View;

import com.miui.zeus.mimo.sdk.RewardTipsView;

public class RewardVideoTipsNewView extends RewardTipsView {
    public RewardVideoTipsNewView(android.content.Context context) {
        super(context);
    }

    public static RewardVideoTipsNewView create(View parent) {
        return new RewardVideoTipsNewView(parent.getContext());
    }
}
