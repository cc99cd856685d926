package com.hn.cc.config;

import android.content.Context;

import java.lang.reflect.Method;

// Hands an event to the channel's own event call, found by reflection as ReflectUtils does (names kept encoded).
public class ActivityLauncher {
    /**
     * Any failure, from a missing class or method to an exception in the call, is swallowed and
     * the event is dropped.
     */
    public static void invokeReflective(Context context, String eventName) {
        try {
            Class<?> clazz = Class.forName(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getMethod(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
            if (method != null) {
                // For a static method invoke ignores the target, so passing the class is enough.
                method.invoke(clazz, context, eventName);
            }
        } catch (Exception e) {
            // no such channel call here
        }
    }
}
