/*
 * Gson model of one list entry that holds a single string under "v".
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class ListItem {
    @SerializedName("v")
    private String value;

    public String getValue() {
        return value;
    }
}
