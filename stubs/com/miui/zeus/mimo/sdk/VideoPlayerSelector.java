// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): which video player an ad uses.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class VideoPlayerSelector {
    private static final VideoPlayerSelector instance = new VideoPlayerSelector();

    public static VideoPlayerSelector getInstance() {
        return instance;
    }

    // the system player is used: the outside player is not on this device
    public boolean shouldUseXiaomiPlayer(BaseAdInfo adInfo) {
        return false;
    }
}
