// Stand-in for the analytics hidden-string decoder: decodes nothing and returns "" for every text.
package com.veldevio.ytr.xs.cl.config;

public final class ByteStringDecoder {
    public static String decode(byte[] key, byte[] data) {
        return "";
    }
}
