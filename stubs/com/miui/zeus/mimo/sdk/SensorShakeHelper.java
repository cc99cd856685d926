// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): shake detection.
package com.miui.zeus.mimo.sdk;

public class SensorShakeHelper {
    public interface ShakeListener {
        void onShake(int width, int height, int duration, double force);
    }
}
