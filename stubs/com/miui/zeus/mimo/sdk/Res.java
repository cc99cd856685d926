// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the ad SDK’s resource ids (none of them is in this app).
package com.miui.zeus.mimo.sdk;

public class Res {
    public static int mimo_reward_video_press_back_msg;
    public static int MimoDialogStyle;
    public static int mimo_floating_layer_tag;
}
