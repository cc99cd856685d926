/*
 * Gson maps the JSON list under key "ds" into ReportBean items.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListResponse {
    @SerializedName("ds")
    private List<ReportBean> items;

    public List<ReportBean> getItems() {
        return items;
    }
}
