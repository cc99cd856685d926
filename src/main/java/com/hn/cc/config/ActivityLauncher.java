package com.hn.cc.config;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 事件名对应宿主的同名公开无参方法时调用它
 */
public class ActivityLauncher {
    public static void invokeReflective(Context context, String methodName) {
        if (context == null || StringUtils.isEmpty(methodName)) {
            return;
        }
        try {
            Method method = context.getClass().getMethod(methodName);
            method.invoke(context);
        } catch (Exception e) {
            // no such method on the host: nothing to do
        }
    }
}
