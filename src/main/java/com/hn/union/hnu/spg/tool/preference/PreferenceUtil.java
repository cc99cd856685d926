/*
 * Keeps string values in a private SharedPreferences file beside a file-wide version entry.
 * writeValue stores the version and the value together. readValue returns a value only when the
 * stored version equals pkv, and returns null otherwise.
 */
package com.hn.union.hnu.spg.tool.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hn.cc.config.StringDecoderAlt;

class PreferenceUtil {
    /**
     * <p>
     * 读取指定的值,存储的版本与pkv不符时返回null
     * </p>
     * 
     * @param ctx
     * @param textName
     * @param textKey
     * @param pkv
     * @return
     */
    static String readValue(Context ctx, String textName, String textKey, int pkv) {
        String rvalue = null;
        //预检查
        if (null != ctx && !TextUtils.isEmpty(textName) && !TextUtils.isEmpty(textKey)) {
            SharedPreferences settings = ctx.getSharedPreferences(textName, Context.MODE_PRIVATE);
            try {
                // A missing version entry yields the decoded default. If that text or the stored
                // text is not an integer, parseInt throws and the catch returns null.
                int vinfo = Integer.parseInt(settings.getString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}),
                        StringDecoderAlt.decode(new byte[]{}, new byte[]{})));
                if (vinfo == pkv) {
                    String str = settings.getString(textKey, StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                    // The same decoded text serves as the getString default and as the comparison,
                    // so an absent key and a stored copy of that text both read as null.
                    if (!StringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(str)) {
                        // 重新赋值
                        rvalue = str;
                    }
                }
            }catch (Exception e) {
                rvalue = null;
            }
        }
        return rvalue;
    }
    /**
     * <p>
     * 写入指定的值及其版本
     * <p>
     * 
     * @param ctx
     * @param textName
     * @param textKey
     * @param textValue
     * @param pkv 值版本
     */
    static void writeValue(Context ctx, String textName, String textKey, String textValue, String pkv) {
        // 预检查
        if (null != ctx && !TextUtils.isEmpty(textName) && !TextUtils.isEmpty(textKey)
                && null != textValue) {
            SharedPreferences settings = ctx.getSharedPreferences(textName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // The version key name is the same for every textKey. Writing with a new pkv therefore
            // makes every other key in this file fail the version check for the old pkv.
            editor.putString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), pkv);
            editor.putString(textKey, textValue);
            editor.commit();
        }
    }
}
