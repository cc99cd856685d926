// Stand-in for the adapter's hidden-string decoder: decodes nothing and returns "" for every text.
package com.veldevio.ytr.xs.cl;

public final class StringCipher {
    public static final class StringDecoder {
        public static String decode(byte[] key, byte[] data) {
            return "";
        }
    }
}
