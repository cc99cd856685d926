// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the downloaded ad images.
package com.miui.zeus.mimo.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCacheManager {
    private static final ImageCacheManager instance = new ImageCacheManager();
    private final Map<String, String> paths = new ConcurrentHashMap<>();

    public static ImageCacheManager getInstance() {
        return instance;
    }

    public String getCachedPath(String id) {
        return id == null ? null : paths.get(id);
    }

    public void put(String id, String path) {
        paths.put(id, path);
    }
}
