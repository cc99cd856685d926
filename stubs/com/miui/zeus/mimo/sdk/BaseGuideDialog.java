// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a guide shown over a reward ad.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public abstract class BaseGuideDialog {
    public interface GuideListener {
        void onShow();

        void onDismiss();
    }

    public void show(Activity activity, BaseAdInfo adInfo, RewardTemplateView templateView, GuideListener listener) {
    }

    public void dismiss() {
    }

    // the guide's two lines: its title and its text
    public String[] getGuideTexts(BaseAdInfo adInfo) {
        return new String[]{adInfo.getTitle(), adInfo.getSummary()};
    }
}
