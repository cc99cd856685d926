// Stand-in for the notice's hidden-string decoder: decodes nothing and returns "" for every text.
package com.sdj.sdy.strings;

public final class StringDecoder {
    public static String decode(byte[] key, byte[] data) {
        return "";
    }
}
