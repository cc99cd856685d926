// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the reward main-page templates.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.View;

import com.miui.zeus.mimo.sdk.RewardTemplateView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplatePType {
    TEMPLATE_DEFAULT, TEMPLATE_IMG_P1, TEMPLATE_HORIZONTAL_IMG_P1;

    public static RewardTemplatePType typeOf(BaseAdInfo adInfo) {
        if (adInfo == null || adInfo.isVideoAd()) {
            return TEMPLATE_DEFAULT;
        }
        return adInfo.isVerticalAd() ? TEMPLATE_IMG_P1 : TEMPLATE_HORIZONTAL_IMG_P1;
    }

    public RewardTemplateView newTemplateView(View parent) {
        switch (this) {
            case TEMPLATE_IMG_P1:
                return new RewardTemplateImgP1View(parent.getContext());
            case TEMPLATE_HORIZONTAL_IMG_P1:
                return new RewardTemplateHorizontalImgP1View(parent.getContext());
            default:
                return new RewardTemplateView(parent.getContext());
        }
    }

    public RewardTemplateEType getRewardTemplateEType(BaseAdInfo adInfo) {
        return RewardTemplateEType.END_PAGE_DEFAULT;
    }

    public int getDownloadBtnCornerStyle() {
        return 0;
    }
}
