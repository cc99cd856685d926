package com.sdk.core.util;

import android.content.Context;

// The stats settings: success-rate thresholds (percent) and sampling rates (percent) of the two connection kinds
public class Config {
    /**
     * Nothing here sets these: until assigned, context is null and the numbers are 0.
     */
    public static Context context;
    public static float thresholdLow;
    public static float thresholdHigh;
    public static int sampleLow;
    public static int sampleHigh;
}
