// Stand-in for the SDK's hidden-string decoder: decodes nothing and returns "" for every text.
package com.hn.cc.config;

public final class StringDecoderAlt {
    public static String decode(byte[] key, byte[] data) {
        return "";
    }
}
