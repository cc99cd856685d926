package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

/**
 * 广告 SDK 信息：q1 初始化配置（JSON），q2 类型，q3 入口名
 */
public class AdSdkInfo {
    @SerializedName("q1")
    private String q1;

    @SerializedName("q2")
    private String q2;

    @SerializedName("q3")
    private String q3;

    public String getQ1() {
        return q1;
    }

    public String getQ2() {
        return q2;
    }

    public String getQ3() {
        return q3;
    }
}
