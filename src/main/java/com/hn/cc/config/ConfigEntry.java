/*
 * Gson model of the local SDK config asset, using keys c1 to c6. The timeout, report, server and
 * ad-id getters are package-private and are read through AdConfigProvider.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * SDK 本地配置
 */
public class ConfigEntry {
    @SerializedName("c1")
    private String appId;

    @SerializedName("c2")
    private String versionName;

    /**
     * An int, so it is 0 when the key is absent.
     */
    @SerializedName("c3")
    private int splashTimeout;

    @SerializedName("c4")
    private ReportBean reportBean;

    @SerializedName("c5")
    private ServerInfo serverInfo;

    /**
     * Maps a game's ad id to the SDK's ad id; may be null.
     */
    @SerializedName("c6")
    private Map<String, String> adIds;

    public String getAppId() {
        return appId;
    }

    public String getVersionName() {
        return versionName;
    }

    int getSplashTimeout() {
        return splashTimeout;
    }

    ReportBean getReportBean() {
        return reportBean;
    }

    ServerInfo getServerInfo() {
        return serverInfo;
    }

    Map<String, String> getAdIds() {
        return adIds;
    }
}
