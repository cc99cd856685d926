package com.miui.zeus.mimo.sdk;

// One download request: who asked (tag), the ad's settings, and whether the video proxy keeps a copy.
public class LoadRequest {
    /**
     * All three fields are set once, in the constructor, and never change.
     */
    private final String tag;
    private final String adConfig;
    /**
     * Whether the video proxy keeps its own copy of the download as well.
     */
    private final boolean proxyCacheEnabled;

    public LoadRequest(String tag, String adConfig, boolean proxyCacheEnabled) {
        this.tag = tag;
        this.adConfig = adConfig;
        this.proxyCacheEnabled = proxyCacheEnabled;
    }

    public String getTag() {
        return tag;
    }

    public String getAdConfig() {
        return adConfig;
    }

    public boolean isProxyCacheEnabled() {
        return proxyCacheEnabled;
    }
}
