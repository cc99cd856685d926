/*
 * Reads the SDK's local config texts from assets by kind and holds one process-wide debug switch.
 */
package com.hn.cc.config;

import android.content.Context;

/**
 * 本地广告配置：从 assets 读取，并保存调试开关
 */
public class AdConfigManager {

    // kind 0: the SDK's own settings (ConfigEntry); kind 1: the ad SDK list (AdListResponse)
    private static final String[] CONFIG_ASSETS = {
            StringDecoderOther.decode(new byte[]{}, new byte[]{}),
            StringDecoderOther.decode(new byte[]{}, new byte[]{})
    };

    /**
     * volatile, so a switch set on one thread is seen by readers on others without locking.
     */
    private static volatile boolean debugEnabled;

    public static String loadConfig(Context context, int kind, String defaultValue) {
        // A kind outside the table, such as -1 or 2, gets the default without touching assets.
        if (kind < 0 || kind >= CONFIG_ASSETS.length) {
            return defaultValue;
        }
        String text = AssetUtils.readAssetString(context, CONFIG_ASSETS[kind]);
        // An empty or unreadable asset also falls back to the default.
        return StringUtils.isEmpty(text) ? defaultValue : text;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
