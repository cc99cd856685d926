/*
 * Gson-mapped holder for the "customEvents" JSON list; the getter returns null when the key is
 * absent.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;
import com.hn.union.ad.sdk.api.HNEventInfo;

import java.util.List;

public class EventConfig {

    @SerializedName("customEvents")
    private List<HNEventInfo> customEvents;


    public List<HNEventInfo> getCustomEvents() {
        return customEvents;
    }

}
