/*
 * Holds report data that is serialized to JSON with the short keys d0 to d9 instead of the field
 * names. toJsonString turns the whole object into JSON through Ut.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;
import com.hn.union.ad.sdk.Ut;

public class ReportBean {

    @SerializedName("d1")
    private String appKey;
    @SerializedName("d2")
    private String channel;
    @SerializedName("d3")
    private String version;
    @SerializedName("d4")
    private String region;
    @SerializedName("d5")
    private String token;
    @SerializedName("d6")
    private String userId;
    @SerializedName("d7")
    private String deviceId;
    @SerializedName("d8")
    private String extra;
    @SerializedName("d9")
    private int timeout;
    /**
     * The key is d0, not d10, so the JSON keys stay one digit.
     */
    @SerializedName("d0")
    private int retryCount;

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String toJsonString() {
        try {
            return Ut.toJson(this);
        } catch (Exception e) {
            Ut.logE(e.toString());
            return null;
        }
    }
}
