/*
 * Lazily created singleton that holds the parsed local config. init replaces the empty default
 * entry with the kind 0 asset's JSON when that parses, and every getter reads from whichever entry
 * is current.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONObject;

/**
 * SDK 本地配置的读取入口
 */
public class AdConfigProvider {

    private static AdConfigProvider instance;

    /**
     * Starts as an empty entry, so the getters never meet a null entry before init or without it.
     */
    private ConfigEntry configEntry = new ConfigEntry();

    public static synchronized AdConfigProvider getInstance() {
        if (instance == null) {
            instance = new AdConfigProvider();
        }
        return instance;
    }

    public void init(Context context) {
        // The asset defaults to null when absent; when toBean yields null, the previous entry is
        // kept.
        ConfigEntry entry = Ut.toBean(AdConfigManager.loadConfig(context, 0, null), ConfigEntry.class);
        if (entry != null) {
            configEntry = entry;
        }
    }

    public ConfigEntry getConfigEntry() {
        return configEntry;
    }

    public String getAppId() {
        return configEntry.getAppId();
    }

    public ReportBean getReportBean() {
        return configEntry.getReportBean();
    }

    public ServerInfo getServerInfo() {
        // A missing server block yields a fresh empty ServerInfo, never null.
        return configEntry.getServerInfo() != null ? configEntry.getServerInfo() : new ServerInfo();
    }

    // The report bean as JSON, or null when there is none
    public Object getCredentials() {
        try {
            ReportBean bean = getReportBean();
            return bean == null ? null : new JSONObject(bean.toJsonString());
        } catch (Exception e) {
            return null;
        }
    }

    // The SDK's ad id configured for the game's id, or the game's id itself
    public String resolveAdId(String adId) {
        // Example: with adIds {"a":"b"}, resolveAdId("a") gives "b" and resolveAdId("c") gives
        // "c"; with no map, the id comes back as is.
        if (configEntry.getAdIds() != null && configEntry.getAdIds().containsKey(adId)) {
            return configEntry.getAdIds().get(adId);
        }
        return adId;
    }

    // 开屏超时（毫秒），未配置时为 0
    public int getSplashTimeout(Activity activity) {
        // The activity is not used; the value comes straight from the entry.
        return configEntry.getSplashTimeout();
    }
}
