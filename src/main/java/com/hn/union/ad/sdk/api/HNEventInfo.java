/*
 * Gson model holding one event id read from the JSON key "eventId"; it stays null when the key is
 * absent.
 */
package com.hn.union.ad.sdk.api;

import com.google.gson.annotations.SerializedName;

public class HNEventInfo {
    @SerializedName("eventId")
    private String eventId;

    public String getEventId() {
        return eventId;
    }
}
