// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a reward template with picture pages.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;

public class RewardTemplateImgP1View extends RewardTemplatePictureView {
    public RewardTemplateImgP1View(Context context) {
        super(context);
    }
}
