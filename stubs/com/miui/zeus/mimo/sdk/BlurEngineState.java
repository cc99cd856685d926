// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): which blur engine works on this device: -1 unknown, 0 software, 1 RenderScript.
package com.miui.zeus.mimo.sdk;

public class BlurEngineState {
    private static int state = -1;

    public static int getState() {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }
}
