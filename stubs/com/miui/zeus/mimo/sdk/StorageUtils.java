// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the video cache folder.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static File getCacheDirectory(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }
}
