/*
 * Describes one ad request as Gson reads it: a type string, two limits stored as text, a nested
 * AdConfig and a list of payload items. The int getters parse that text and fall back to fixed
 * defaults, and getCrtConfig never returns null.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 请求配置
 */

public class AdRequestConfig {

    private static final int DEFAULT_RETRY_LIMIT = 10 ;
    private static final int DEFAULT_MINIMUM = 2 ;
    /** 广告类型 */
    @SerializedName("i1")
    private String adType ;
    /** 最大尝试次数限制 */
    @SerializedName("i2")
    private String retryLimit ;
    /** 尝试次数 */
    @SerializedName("i3")
    private String maxTries ;
    /** crt 配置 */
    @SerializedName("crt")
    private AdConfig crtConfig ;
    /** 配置列表 */
    @SerializedName("wi")
    private List<ConfigPayload> items ;

    /**
     * Null or non-numeric text is logged and replaced by 10. A value that parses is returned
     * unchanged, zero and negatives included.
     */
    public int getRetryLimit() {
        try {
            return Integer.parseInt(retryLimit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_RETRY_LIMIT;
    }

    public AdConfig getCrtConfig() {
        return crtConfig == null ? new AdConfig() : crtConfig;
    }

    /**
     * Uses the same parsing rule as getRetryLimit, with 2 as the fallback.
     */
    public int getMaxTries() {
        try {
            return Integer.parseInt(maxTries);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_MINIMUM;
    }

    public List<ConfigPayload> getItems() {
        // Returns null when the wi key was absent, because no default list is substituted.
        return items;
    }

    /**
     * True only when adType exactly equals the decoded constant; adType is passed as the argument
     * to equals.
     */
    public boolean isUnset() {
        return StringDecoderOther.decode(new byte[]{}, new byte[]{}).equals(adType);
    }

    @Override
    public String toString() {
        return StringDecoderOther.decode(new byte[]{}, new byte[]{}) + adType + '\'' + StringDecoderOther.decode(new byte[]{}, new byte[]{}) + retryLimit + '\'' + StringDecoderOther.decode(new byte[]{}, new byte[]{}) + maxTries + '\'' + StringDecoderOther.decode(new byte[]{}, new byte[]{}) + crtConfig + StringDecoderOther.decode(new byte[]{}, new byte[]{}) + items + '}';
    }
}
