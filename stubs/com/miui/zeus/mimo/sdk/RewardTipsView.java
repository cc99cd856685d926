// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the box that asks a player leaving a reward ad early.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class RewardTipsView extends FrameLayout {
    private BaseAdInfo adInfo;
    public View.OnClickListener detail;
    public View.OnClickListener abandon;
    public View.OnClickListener continueCancel;

    public RewardTipsView(Context context) {
        super(context);
    }

    public void setData(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setClickDetailBtn(View.OnClickListener listener) {
        this.detail = listener;
    }

    public void setClickAbandonBtn(View.OnClickListener listener) {
        this.abandon = listener;
    }

    public void setContinueCancelBtn(View.OnClickListener listener) {
        this.continueCancel = listener;
    }
}
