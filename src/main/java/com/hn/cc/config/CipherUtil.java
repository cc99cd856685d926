/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries ciphertext as
 * Base64 without line breaks. The key is derived again on each call from the same constant, so
 * both directions always agree.
 */
package com.hn.cc.config;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire encryption of the SDK's requests: AES with a key made from EncodedStrings.SECRET_KEY, as Base64 text.
 */
public class CipherUtil {

    private static SecretKeySpec key() throws Exception {
        // MD5 yields 16 bytes, so the key is AES-128.
        byte[] digest = MessageDigest.getInstance("MD5").digest(EncodedStrings.SECRET_KEY.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any exception, including one from a null text, returns the input as is.
            return text;
        }
    }

    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Text that is not valid Base64, or not ciphertext under this key, also comes back
            // unchanged.
            return text;
        }
    }
}
