package com.miui.zeus.mimo.sdk;

import java.io.File;

// No limit: a used file only gets its use time.
public class NoLimitCacheUsage implements CacheUsage {
    @Override
    public void touch(File file) {
        // A null or missing file is skipped rather than failing.
        if (file != null && file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }
}
