/*
 * Gson model whose "l" array parses into ListItem objects, handed out through a raw List.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse {
    @SerializedName("l")
    private List<ListItem> list;

    public List getList() {
        return list;
    }
}
