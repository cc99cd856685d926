// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): text and path helpers.
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class CommonUtils {
    public static String format(double value, int digits) {
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    public static String round(double value, int digits) {
        return format(value, digits);
    }

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
