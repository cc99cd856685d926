/*
 * Hashes text, encoded as UTF-8, with the algorithm a DigestType carries, and renders the digest
 * as lowercase hex at two characters per byte. With MD5's 16-byte digest, that gives 32
 * characters. Any failure returns null, including a null text that throws when its bytes are read.
 */
package com.hn.cc.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class TextCodec {

    public enum DigestType {
        DEFAULT("MD5");

        final String algorithm;

        DigestType(String algorithm) {
            this.algorithm = algorithm;
        }
    }

    // Hex digest of the text
    public static String encode(String text, DigestType type) {
        try {
            byte[] digest = MessageDigest.getInstance(type.algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits, so byte 0x0a prints as "0a", and a negative byte prints
                // as its unsigned value, so -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
