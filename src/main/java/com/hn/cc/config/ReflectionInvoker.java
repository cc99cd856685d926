/*
 * Checks and refreshes the channel delegate through DelegateProvider.find, and refresh discards
 * what find returns.
 */
package com.hn.cc.config;

public class ReflectionInvoker {

    // 渠道代理是否可用
    public static boolean isAvailable() {
        return DelegateProvider.find() != null;
    }

    public static void refresh() {
        DelegateProvider.find();
    }
}
