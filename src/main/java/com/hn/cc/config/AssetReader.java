/*
 * Reads a file packaged in the app's assets. readBytes loads the asset into a byte array, and
 * readString turns those bytes into text using the charset named by the charset field. Both
 * methods return null for a null context or an empty path.
 */
package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import java.io.InputStream;

public class AssetReader {

    /**
     * readString uses this as the charset name; a name that is not supported makes the String
     * constructor throw, so readString returns null.
     */
    private static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     *
     * @param context 上下文
     * @param assetPath 文件路径
     * @return 返回字符串
     */
    public static String readString(Context context, String assetPath) {
        String json = null;
        if (context == null || StringUtils.isEmpty(assetPath)) {
            return null;
        }
        try {
            // If readBytes returned null because the open failed, this constructor throws
            // NullPointerException, so the result stays null and the error goes to Ut.logE.
            json = new String(readBytes(context, assetPath), charset);
        } catch (Exception e) {
            e.printStackTrace();
            Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return json;
    }

    public static byte[] readBytes(Context context, String assetPath) {
        InputStream is = null;
        byte[] bys = null;
        try {
            if (context == null || StringUtils.isEmpty(assetPath)) {
                return null;
            }
            is = context.getAssets().open(assetPath);
            // The buffer is sized from available() and filled by a single read call.
            bys = new byte[is.available()];
            is.read(bys);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on every path, including the early return, and is may still be null here.
            IoUtils.closeQuietly(is);
        }
        return bys;
    }


}
