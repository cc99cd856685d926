// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the video cache's settings.
package com.miui.zeus.mimo.sdk;

import java.io.File;

public class CacheConfig {
    public final File cacheDir;
    public final FileNameGenerator nameGenerator;
    public final CacheUsage diskUsage;
    public final SourceInfoStorage sourceInfoStorage;
    public final SourceFactory sourceFactory;
    public final HeaderInjector headerInjector = null;

    public CacheConfig(File cacheDir, FileNameGenerator nameGenerator, CacheUsage diskUsage,
                       SourceInfoStorage sourceInfoStorage, SourceFactory sourceFactory) {
        this.cacheDir = cacheDir;
        this.nameGenerator = nameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.sourceFactory = sourceFactory;
    }

    public File generateCacheFile(String url) {
        return new File(cacheDir, nameGenerator.generate(url));
    }
}
