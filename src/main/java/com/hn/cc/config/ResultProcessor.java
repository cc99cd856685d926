/*
 * Decodes Base64 text into a UTF-8 string; if decoding throws, the input text comes back
 * unchanged.
 */
package com.hn.cc.config;

import android.util.Base64;

public class ResultProcessor {
    public static String decryptBase64(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
