// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): stream helpers.
package com.miui.zeus.mimo.sdk;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }
}
