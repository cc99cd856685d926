/*
 * Gson model whose fields map to short JSON keys. Four fields are only read after parsing, and
 * only the SDK name and version have setters.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class AdCredentials {
    @SerializedName("q1")
    private String name;

    @SerializedName("q2")
    private String platform;

    @SerializedName("q3")
    private String params;

    @SerializedName("q6")
    private String url;

    /**
     * The two s-keys have setters only, so code fills them after parsing.
     */
    @SerializedName("s1")
    private String sdkName;

    @SerializedName("s2")
    private String sdkVersion;

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
