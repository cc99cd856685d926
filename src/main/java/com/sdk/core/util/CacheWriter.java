/*
 * Stores an int preference by handing every argument unchanged to DataSet.setIntParam.
 */
package com.sdk.core.util;

import android.content.Context;

import com.hn.union.hnu.spg.tool.preference.DataSet;

public class CacheWriter {
    public static void put(Context context, String prefName, String key, int value, int version) {
        DataSet.setIntParam(context, prefName, key, value, version);
    }
}
