/*
 * Gson model of one entry in the ad SDK list, holding its init config JSON text, type and entry
 * name under short keys.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

/**
 * 广告 SDK 信息：初始化配置（JSON）、类型、入口名
 */
public class AdSdkInfo {
    /**
     * Kept as a string here; nothing in this class parses it.
     */
    @SerializedName("q1")
    private String initConfig;

    @SerializedName("q2")
    private String type;

    @SerializedName("q3")
    private String entryName;

    public String getInitConfig() {
        return initConfig;
    }

    public String getType() {
        return type;
    }

    public String getEntryName() {
        return entryName;
    }
}
