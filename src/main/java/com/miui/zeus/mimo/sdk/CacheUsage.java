package com.miui.zeus.mimo.sdk;

import java.io.File;
import java.io.IOException;

// The cache's use policy: told each time a cached file is used.
public interface CacheUsage {
    /**
     * Called on each use of a cached file; it may fail with IOException.
     */
    void touch(File file) throws IOException;
}
