// Stand-in for part of the outside ad SDK: whether the SDK was started in debug mode.
package com.miui.zeus.mimo.sdk.utils;

public class MimoSdkInitHolder {
    private static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }
}
