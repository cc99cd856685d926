// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): one picture card of a reward ad’s end page.
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.widget.ImageView;

public class RewardTemplateRecyclerItemView extends ImageView {
    public RewardTemplateRecyclerItemView(Context context) {
        super(context);
    }
}
