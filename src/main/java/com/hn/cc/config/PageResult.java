/*
 * Gson model of a page with a title ("r1"), a subtitle ("r2") and a list of entries ("r3"). The
 * list is declared as AdCredentials, so plain Gson builds each entry as that base type, not as a
 * subclass such as EncodedItem. getEntries returns the stored list itself, or null when "r3" was
 * absent.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageResult {

    @SerializedName("r1")
    private String title;

    @SerializedName("r2")
    private String subtitle;

    @SerializedName("r3")
    private List<AdCredentials> entries;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEntries(List<AdCredentials> entries) {
        this.entries = entries;
    }

    public List<AdCredentials> getEntries() {
        return entries;
    }

    @Override
    public String toString() {
        // Joins decoded labels with the title, the subtitle and the entries list, whose elements
        // print through their own toString.
        return StringDecoderOther.decode(new byte[]{},
                new byte[]{}) + title +
                '\'' + StringDecoderOther.decode(new byte[]{},
                new byte[]{}) + subtitle +
                '\'' + StringDecoderOther.decode(new byte[]{},
                new byte[]{}) + entries + '}';
    }
}
