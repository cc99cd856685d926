// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the SDK's constants.
package com.miui.zeus.mimo.sdk;

public class AdConstants {
    // how long after its download an install still counts for the ad (one day)
    public static final long DOWNLOAD_VALID_PERIOD = 24 * 60 * 60 * 1000L;
}
