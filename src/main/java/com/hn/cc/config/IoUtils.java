/*
 * Delegates quiet closing to AssetUtils, so both share one behaviour.
 */
package com.hn.cc.config;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        AssetUtils.closeQuietly(closeable);
    }
}
