/*
 * Holds ad timing settings that Gson reads from short JSON keys. Its getters replace a missing
 * nested object or a malformed number with a default, so callers never get null from them.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

/**
 * 广告配置
 */

public class AdConfig {

    /**
     * Fallback used when timeoutSeconds is null or does not parse as an integer.
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 30 ;
    /** 次数设置 */
    @SerializedName("ct")
    private CountConfig contentConfig ;
    /** 等待 */
    @SerializedName("wt")
    private WaitConfig waitConfig ;
    /** 响应超时时间（单位：秒 ）*/
    @SerializedName("ri")
    public String timeoutSeconds;

    public CountConfig getContentConfig() {
        return contentConfig == null ? new CountConfig() : contentConfig;
    }

    /**
     * Parses the seconds text and scales it to milliseconds, so "5" gives 5000, while null or text
     * such as "abc" is logged and gives 30000.
     */
    public int getTimeoutMillis() {
        try {
            int seconds = Integer.parseInt(timeoutSeconds) ;
            return seconds * 1000 ;
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT_TIMEOUT_SECONDS * 1000 ;
        }
    }

    public WaitConfig getWaitConfig() {
        // When the field is absent each call builds a new default object, so changes made to it
        // are not kept.
        return waitConfig == null ? new WaitConfig() : waitConfig;
    }

    @Override
    public String toString() {
        return StringDecoderOther.decode(new byte[]{}, new byte[]{}) + timeoutSeconds + '\'' +
                StringDecoderOther.decode(new byte[]{}, new byte[]{}) + waitConfig + StringDecoderOther.decode(new byte[]{}, new byte[]{}) + contentConfig + '}';
    }
}
