/*
 * Extends ServerInfo with a token read from "r7"; Gson fills the inherited "r1" to "r6" fields as
 * well.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class ExtendedServerInfo extends ServerInfo {

    @SerializedName("r7")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
