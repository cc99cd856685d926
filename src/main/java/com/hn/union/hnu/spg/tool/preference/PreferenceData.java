/*
 * Reads and writes string settings by key in a single fixed preference file, logging each key and
 * value with LogTool.d. Both methods pass group version 1, so a value written here passes the
 * version check on read.
 */
package com.hn.union.hnu.spg.tool.preference;

import android.content.Context;

import com.hn.cc.config.StringDecoderAlt;
import com.hn.union.hnu.spg.tool.LogTool;

public class PreferenceData {
    public static String getString(Context ctx, String key, String defaultValue) {
        String strValue =
                DataGet.getStringParam(ctx, StringDecoderAlt.decode(new byte[]{}, new byte[]{}), key, defaultValue,

                        1);
        LogTool.d(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + key + StringDecoderAlt.decode(new byte[]{},
                new byte[]{}) + strValue);
        return strValue;
    }
    
    public static void setString(Context ctx, String key, String value) {
        LogTool.d(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + key + StringDecoderAlt.decode(new byte[]{},
                new byte[]{}) + value);
        // A null value is logged but never stored, because DataSet.writeParam skips null values.
        DataSet.setStringParam(ctx,
                StringDecoderAlt.decode(new byte[]{}, new byte[]{}), key, value, 1);
    }
}
