/*
 * Writes info and debug lines under one tag. String.valueOf turns a null message into the text
 * null, so Log never receives null.
 */
package com.hn.union.hnu.spg.tool;

import android.util.Log;

public class LogTool {

    private static final String TAG = "HNUnion";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
