// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a cache kept within a number of files.
package com.miui.zeus.mimo.sdk;

public class TotalCountDiskUsage extends LruCacheUsage {
    private final int maxCount;

    public TotalCountDiskUsage(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    boolean accept(long totalSize, int count) {
        return count <= maxCount;
    }
}
