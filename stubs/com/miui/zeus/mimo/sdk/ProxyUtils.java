// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): url encoding for proxy urls.
package com.miui.zeus.mimo.sdk;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class ProxyUtils {
    public static String encode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
