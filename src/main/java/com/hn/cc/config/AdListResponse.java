/*
 * Gson model of the ad SDK list asset (kind 1); the "ds" array becomes AdSdkInfo items, null when
 * absent.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdListResponse {
    @SerializedName("ds")
    private List<AdSdkInfo> items;

    public List<AdSdkInfo> getItems() {
        return items;
    }
}
