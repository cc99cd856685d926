/*
 * Reads an int preference by passing every argument unchanged to DataGet.getIntParam.
 */
package com.sdk.core.util;

import android.content.Context;

import com.hn.union.hnu.spg.tool.preference.DataGet;

public class CacheStore {
    public static int get(Context context, String prefName, String key, int defaultValue, int version) {
        return DataGet.getIntParam(context, prefName, key, defaultValue, version);
    }
}
