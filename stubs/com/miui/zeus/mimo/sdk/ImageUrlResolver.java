// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the video frame image of an ad position.
package com.miui.zeus.mimo.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageUrlResolver {
    private static final ImageUrlResolver instance = new ImageUrlResolver();
    private final Map<String, String> frames = new ConcurrentHashMap<>();

    public static ImageUrlResolver getInstance() {
        return instance;
    }

    public String getVideoFrame(String posId) {
        return posId == null ? null : frames.get(posId);
    }
}
