/*
 * Opens, reads and copies files packaged in the app's assets. readAssetString builds on
 * readAssetBytes, which builds on openAsset. copyAsset streams an asset into a file through
 * copyStream and can replace an existing file. Failures are caught and printed or passed to
 * Ut.logE instead of thrown, so callers get null or an unwritten or partly written file.
 */
package com.hn.cc.config;

import android.content.Context;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtils {
    public static InputStream openAsset(Context context, String assetPath) {
        InputStream is = null;
        try {
            // The result is null for a null context or an empty path, and also when opening fails,
            // because the exception is caught.
            if (context != null && !TextUtils.isEmpty(assetPath)) {
                is = context.getAssets().open(assetPath);
            }
        } catch (Exception e) {
            Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return is;
    }

    public static byte[] readAssetBytes(Context context, String assetPath) {
        InputStream is = null;
        byte[] bys = null;
        try {
            if (context != null && !StringUtils.isEmpty(assetPath)) {
                is = openAsset(context, assetPath);
                // If openAsset returned null, available() throws NullPointerException, the catch
                // reports it, and bys stays null.
                bys = new byte[is.available()];
                is.read(bys);
            }
        } catch (Exception e) {
            Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
        }
        return bys;
    }

    /**
     * This overload passes isUpdate false, so an existing outFile is never overwritten.
     */
    public static void copyAsset(Context context, String assetPath, File outFile) {
        copyAsset(context, assetPath, outFile, false);
    }

    /**
     * A null argument is ignored, and an IOException from close is printed rather than thrown, so
     * cleanup cannot replace the caller's outcome.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If outFile exists and isUpdate is false, the method returns without copying. If isUpdate is
     * true, the file is deleted and recreated empty, then filled from the asset.
     */
    public static void copyAsset(Context context, String assetPath, File outFile, boolean isUpdate) {
        if (context == null || outFile == null) {
            return;
        }
        InputStream from = null;
        FileOutputStream to = null;
        try {
            if (StringUtils.isEmpty(assetPath)) {
                return;
            }

            File parent = outFile.getParentFile();
            if (parent != null && !parent.exists()) {
                // This creates missing parent directories so that FileOutputStream can create
                // outFile; the result of mkdirs is not checked.
                parent.mkdirs();//创建文件夹
            }
            if (outFile.exists()) {
                if (!isUpdate) {
                    return;
                }
                outFile.delete();
                outFile.createNewFile();
            }
            from = context.getAssets().open(assetPath);
            to = new FileOutputStream(outFile);
            copyStream(from, to);
            // The output stream is closed before the input stream, and the IOException path closes
            // both the same way.
            closeQuietly(to);
            closeQuietly(from);
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(to);
            closeQuietly(from);
        }
    }


    public static String readAssetString(Context context, String assetPath) {
        String json = null;
        if (context == null || StringUtils.isEmpty(assetPath)) {
            return null;
        }
        try {
            // As in readAssetBytes, a failed read yields null bytes, so this constructor throws,
            // the catch reports it, and the result stays null.
            json = new String(readAssetBytes(context, assetPath), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return json;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and returns the total copied. For example,
     * a 2500-byte stream is read as 1024, 1024 and 452 bytes, giving 2500. Neither stream is
     * closed here.
     */
    public static long copyStream(InputStream in, OutputStream out) {
        byte[] buffer = new byte[1024];
        int read;
        long sum = 0;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sum += read;
            }
        } catch (IOException e) {
            // a failed read or write ends the copy; the bytes copied so far are returned
        }
        return sum;
    }

}
