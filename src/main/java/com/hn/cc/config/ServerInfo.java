/*
 * Gson model holding app id, app key, secret, endpoint, region and channel under the keys "r1" to
 * "r6". Plain getters and setters expose each field, with no checks or defaults.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class ServerInfo {

    @SerializedName("r1")
    private String appId;

    @SerializedName("r2")
    private String appKey;

    @SerializedName("r3")
    private String secret;


    /**
     * Unlike the other fields, the endpoint arrives as an EncodedItem, so its text is stored
     * Base64-encoded and must be read through getEndpoint().getDecodedValue().
     */
    @SerializedName("r4")
    private EncodedItem endpoint;

    @SerializedName("r5")
    private String region;

    @SerializedName("r6")
    private String channel;


    public String getAppId() {
        return appId;
    }

    public String getSecret() {
        return secret;
    }

    public String getRegion() {
        return region;
    }

    public String getAppKey() {
        return appKey;
    }

    public EncodedItem getEndpoint() {
        return endpoint;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEndpoint(EncodedItem endpoint) {
        this.endpoint = endpoint;
    }

    public String getChannel() {
        return channel;
    }
}
