/*
 * Stores a stream of bytes in one RandomAccessFile that grows at its end and can be read at any
 * offset, and uses the file name to tell whether writing is still in progress. The
 * File-and-CacheUsage constructor opens an existing file under its own name, or else a name with a
 * suffix added. complete then closes the handle, renames the file with the suffix stripped,
 * reopens it and reports the file to the CacheUsage. Every ProxySource method here is synchronized
 * on the instance, so appends, reads, length queries and completion never interleave.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Cache backed by a local file. A file that is still being written carries a temporary suffix,
 * which {@link #complete()} removes; {@link #isCompleted()} tells whether that has happened.
 */
public class FileCache implements ProxySource {

    /**
     * isTempFile treats a name ending in this or in completedSuffix as not completed.
     */
    private static final String tempSuffix =
            mimo_1011.s.s.s.d(new byte[]{}, "");

    private static final String completedSuffix =
            mimo_1011.s.s.s.d(new byte[]{}, "");

    private final CacheUsage cacheUsage;
    /**
     * Public, and reassigned by complete, so a reference read before completion keeps the suffixed
     * path.
     */
    public File file;
    private RandomAccessFile accessFile;


    /**
     * Uses a NoLimitCacheUsage as the usage tracker.
     */
    public FileCache(File file) throws ProxyCacheException {
        this(file, new NoLimitCacheUsage());
    }

    @Override
    public synchronized  void append(byte[] data, int length) throws ProxyCacheException {
        try {
            if (this.isCompleted()) {
                String err = mimo_1011.s.s.s.d(new byte[]{}, "") + this.file +
                        mimo_1011.s.s.s.d(new byte[]{}, "");
                throw new ProxyCacheException(err);
            }

            // Writing at the current length sends every append to the end of the file, whatever
            // offset an earlier read left the pointer at.
            long pos = length2();
            this.accessFile.seek(pos);
            this.accessFile.write(data, 0, length);
        } catch (Exception e) {
            String err = String.format(
                    mimo_1011.s.s.s.d(new byte[]{}, ""),
                    length, this.accessFile, data.length);
            throw new ProxyCacheException(err, e);
        }
    }

    @Override
    public synchronized boolean isCompleted() {
        // Completion is decided by the file name alone, not by any content or length.
        return !isTempFile(this.file);
    }

    @Override
    public synchronized void complete() throws ProxyCacheException {
        if (isCompleted()) {
            return;
        }

        // The handle is closed before the rename, and a new one is opened on the renamed file
        // afterwards, so later reads and length queries reach the completed file.
        close();

        // strip whichever temporary suffix the file carries
        String completeFileName = file.getName().endsWith(completedSuffix) ? file.getName().substring(0, file.getName().length() - 6) : file.getName().substring(0, file.getName().length() - 9);
        // Names ending in completedSuffix lose their last 6 characters and all others their last
        // 9; for example, a 20-character name ending in completedSuffix becomes its first 14
        // characters.
        File completedFile = new File(file.getParentFile(), completeFileName);
        // renameTo reports failure by returning false rather than throwing, so the false result is
        // turned into a ProxyCacheException here.
        boolean renamed = file.renameTo(completedFile);
        if (!renamed) {
            String err = mimo_1011.s.s.s.d(new byte[]{}, "") + this.file +
                    mimo_1011.s.s.s.d(new byte[]{}, "") + completedFile +
                    mimo_1011.s.s.s.d(new byte[]{}, "");
            throw new ProxyCacheException(err);
        }

        this.file = completedFile;
        try {
            this.accessFile = new RandomAccessFile(this.file, mimo_1011.s.s.s.d(new byte[]{}, ""));
            // touch tells the usage tracker about the file under its final name.
            this.cacheUsage.touch(this.file);
        } catch (Exception e) {
            throw new ProxyCacheException(mimo_1011.s.s.s.d(new byte[]{}, "") + this.file +
                    mimo_1011.s.s.s.d(new byte[]{}, ""), e);
        }
    }

    @Override
    public synchronized void close() throws ProxyCacheException {
        try {
            // The handle is not cleared, so reads and appends made after close fail with an
            // IOException, wrapped as ProxyCacheException, until complete opens a new one.
            this.accessFile.close();
            this.cacheUsage.touch(this.file);
        } catch (Exception e) {
            throw new ProxyCacheException(mimo_1011.s.s.s.d(new byte[]{}, "") + this.file, e);
        }
    }

    public File getFile() {
        return this.file;
    }

    /**
     * Opens the given path without adding any suffix. If that path does not exist and ends in the
     * checked suffix, its last 6 characters are dropped and the shorter path is opened instead.
     */
    public FileCache(String file) throws ProxyCacheException {
        try {
            this.cacheUsage = new NoLimitCacheUsage();
            this.file = new File(file);
            if (!this.file.exists() && file.endsWith(mimo_1011.s.s.s.d(new byte[]{}, ""))) {
                String substring = file.substring(0, file.length() - 6);
                this.file = new File(substring);
            }
            this.accessFile = new RandomAccessFile(this.file, mimo_1011.s.s.s.d(new byte[]{}, ""));
        } catch (Exception e) {
            throw new ProxyCacheException(mimo_1011.s.s.s.d(new byte[]{}, "") + this.file +
                    mimo_1011.s.s.s.d(new byte[]{}, ""), e);
        }
    }

    public FileCache(File file, CacheUsage cacheUsage) throws ProxyCacheException {
        try {
            if (cacheUsage == null) {
                // Thrown inside the try, but since it is not an IOException it escapes the catch
                // unwrapped.
                throw new NullPointerException();
            }
            this.cacheUsage = cacheUsage;
            // The parent directory is ensured first so that the file below can be opened inside
            // it.
            FileUtils2.ensureDirectory(file.getParentFile());
            boolean isCompleted = file.exists();
            // An existing file counts as finished and keeps its name; otherwise the suffixed name
            // is used, and the two cases open the file with different mode strings.
            this.file = isCompleted ? file : new File(file.getParentFile(), file.getName() + mimo_1011.s.s.s.d(new byte[]{}, ""));
            this.accessFile = new RandomAccessFile(this.file, isCompleted ? mimo_1011.s.s.s.d(new byte[]{}, "") : mimo_1011.s.s.s.d(new byte[]{}, ""));
        } catch (IOException e) {
            throw new ProxyCacheException(mimo_1011.s.s.s.d(new byte[]{}, "") + file +
                    mimo_1011.s.s.s.d(new byte[]{}, ""), e);
        }
    }

    @Override
    public synchronized long length2() throws ProxyCacheException {
        try {
            // The file length is also the position append writes at, so it grows by each appended
            // length.
            return this.accessFile.length();
        } catch (Exception e) {
            throw new ProxyCacheException(mimo_1011.s.s.s.d(new byte[]{}, "") + this.file, e);
        }
    }

    private boolean isTempFile(File file) {
        return file.getName().endsWith(tempSuffix) || file.getName().endsWith(completedSuffix);
    }

    @Override
    public synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            this.accessFile.seek(offset);
            // Fills the buffer from index 0 and returns the number of bytes read, which can be
            // less than length, or -1 when offset is at or past the end of the file.
            return this.accessFile.read(buffer, 0, length);
        } catch (Exception e) {
            String err = String.format(mimo_1011.s.s.s.d(new byte[]{}, ""), length,
                    offset, length2(), buffer.length);
            throw new ProxyCacheException(err, e);
        }
    }
}
