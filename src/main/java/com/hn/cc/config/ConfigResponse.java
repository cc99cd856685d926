/*
 * Gson model of a reply that holds only a code under "c"; toString prints that number.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse {
    @SerializedName("c")
    private int code;

    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
