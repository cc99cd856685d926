/*
 * Gson model of a server response that maps short JSON keys to a request id, a list of
 * AdRequestConfig actions, one RewardVideoConfig, a list of EncodedItem query entries and a link
 * string. Setters fill the same fields when a response is built in code. Only getExtraInfo guards
 * against a missing field; every other getter returns null when its key was absent.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

    @SerializedName("r1")
    private String requestId;

    @SerializedName("ac")
    private List<AdRequestConfig> actions;

    @SerializedName("et")
    private RewardVideoConfig extraInfo;

    @SerializedName("q")
    private List<EncodedItem> queryItems;

    @SerializedName("li")
    private String linkUrl;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setExtraInfo(RewardVideoConfig extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setQueryItems(List<EncodedItem> queryItems) {
        this.queryItems = queryItems;
    }

    public List<AdRequestConfig> getActions() {
        return actions;
    }

    /**
     * When "et" is absent, each call returns a new default RewardVideoConfig that is not stored,
     * so callers never see null, and changes to it are lost.
     */
    public RewardVideoConfig getExtraInfo() {
        if (extraInfo == null) {
            return new RewardVideoConfig();
        }
        return extraInfo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public List<EncodedItem> getQueryItems() {
        return queryItems;
    }

    @Override
    public String toString() {
        // Joins labels produced by StringDecoderOther.decode with each field in turn; null fields
        // print as "null".
        return StringDecoderOther.decode(new byte[]{},
                new byte[]{}) +
                requestId + '\'' +
                StringDecoderOther.decode(new byte[]{},
                        new byte[]{}) +
                queryItems +
                StringDecoderOther.decode(new byte[]{},
                        new byte[]{}) +
                linkUrl + '\'' +
                StringDecoderOther.decode(new byte[]{},
                        new byte[]{}) +
                actions +
                StringDecoderOther.decode(new byte[]{},
                        new byte[]{}) +
                extraInfo +
                '}';
    }
}
