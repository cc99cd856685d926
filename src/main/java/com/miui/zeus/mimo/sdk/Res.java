/*
 * Exposes the app's generated ids for one string, one style and one view id as static fields.
 */
package com.miui.zeus.mimo.sdk;

import com.solrivel.union.hnunionsdkdemo.R;

// the ad views' own resources
public class Res {
    /**
     * These fields are not final, so they hold copies of the R values taken when Res is loaded.
     */
    public static int mimo_reward_video_press_back_msg = R.string.mimo_reward_video_press_back_msg;
    public static int MimoDialogStyle = R.style.MimoDialogStyle;
    public static int mimo_floating_layer_tag = R.id.mimo_floating_layer_tag;
}
