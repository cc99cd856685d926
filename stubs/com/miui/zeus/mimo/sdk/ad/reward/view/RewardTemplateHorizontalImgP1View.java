// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a reward template with picture pages.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;

public class RewardTemplateHorizontalImgP1View extends RewardTemplatePictureView {
    public RewardTemplateHorizontalImgP1View(Context context) {
        super(context);
    }
}
