// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): keeps the cache folder within a limit, dropping the least recently used files.
package com.miui.zeus.mimo.sdk;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

abstract class LruCacheUsage implements CacheUsage {

    abstract boolean accept(long totalSize, int count);

    @Override
    public void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        int count = files.length;
        for (File f : files) {
            if (accept(total, count) || f.equals(file)) {
                continue;
            }
            long size = f.length();
            if (f.delete()) {
                total -= size;
                count--;
            }
        }
    }
}
