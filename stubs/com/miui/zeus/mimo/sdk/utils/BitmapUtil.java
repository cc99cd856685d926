// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): picture helpers.
package com.miui.zeus.mimo.sdk.utils;

import android.graphics.BitmapFactory;

import java.util.List;

public class BitmapUtil {
    // 0 portrait, 1 landscape, -1 unknown
    public static int getOrientation(String path) {
        if (path == null) {
            return -1;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return -1;
        }
        return options.outWidth > options.outHeight ? 1 : 0;
    }

    public static int getOrientation(List<String> paths) {
        return paths == null || paths.isEmpty() ? -1 : getOrientation(paths.get(0));
    }
}
