/*
 * Returns the device serial from Build.getSerial, or the older Build.SERIAL field when that call
 * throws.
 */
package com.hn.cc.config;

import android.os.Build;

public class SystemPropertyReader {
    public static String getSerial() {
        try {
            return Build.getSerial();
        } catch (Throwable e) {
            return Build.SERIAL;
        }
    }
}
