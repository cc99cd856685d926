/*
 * Loads a class whose name comes from StringDecoderAlt, finds its public one-int method, and calls
 * it with code; any failure is only printed.
 */
package com.hn.cc.config;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static void invokeIntMethod(int code) {
        try {
            Class<?> clazz = Class.forName(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getMethod(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), int.class);
            if (method != null) {
                method.invoke(clazz, code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
