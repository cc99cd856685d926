/*
 * Gson model of a reply: "d" holds the ApiResponse and "m" holds a message, and either is null
 * when missing.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class DataResponse {
    @SerializedName("d")
    private ApiResponse response;

    @SerializedName("m")
    private String message;

    public ApiResponse getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
