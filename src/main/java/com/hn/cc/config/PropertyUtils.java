/*
 * Reads Android system properties through reflection on android.os.SystemProperties.get. Any
 * failure in the lookup or the call returns null: a missing class, a missing method or an
 * exception thrown by the call.
 */
package com.hn.cc.config;

import android.content.Context;

import java.lang.reflect.Method;

// Reads Android system properties
public class PropertyUtils {

    public static String getProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The context is ignored, so the result is exactly what getProperty gives for the same key.
     */
    public static String readProperty(Context context, String key) {
        return getProperty(key);
    }
}
