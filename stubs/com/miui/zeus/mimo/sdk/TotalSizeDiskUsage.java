// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a cache kept within a total size.
package com.miui.zeus.mimo.sdk;

public class TotalSizeDiskUsage extends LruCacheUsage {
    private final long maxSize;

    public TotalSizeDiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    boolean accept(long totalSize, int count) {
        return totalSize <= maxSize;
    }
}
