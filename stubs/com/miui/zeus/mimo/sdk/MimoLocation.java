// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a latitude and longitude.
package com.miui.zeus.mimo.sdk;

public class MimoLocation {
    public final double latitude;
    public final double longitude;

    public MimoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
