/*
 * Gson model in which the short JSON key "sk" maps onto skipAd; when the key is absent, skipAd
 * stays false.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class RewardVideoConfig {
    /** 为 true 时激励视频不展示广告直接发放奖励 */
    @SerializedName("sk")
    private boolean skipAd;

    public boolean isSkipAd() {
        return skipAd;
    }
}
