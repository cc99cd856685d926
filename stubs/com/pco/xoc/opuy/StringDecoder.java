// Stand-in for the stats hidden-string decoder: decodes nothing and returns "" for every text.
package com.pco.xoc.opuy;

public final class StringDecoder {
    public static String decode(byte[] key, byte[] data) {
        return "";
    }
}
