/*
 * Puts the ad entry manager's entry infos, serialized to a JSON array, under the key "entries".
 */
package com.hn.cc.config;

import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;

import org.json.JSONObject;

// The SDK's own info: the ready ad entries
public class InfoCollector {
    public static JSONObject collect() {
        JSONObject result = new JSONObject();
        try {
            // If serialization fails, the error is printed and an empty object comes back instead.
            result.put("entries", new org.json.JSONArray(JsonUtils.toJson(HNAdEntryMgr.getEntryInfos())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
