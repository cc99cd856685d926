// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a file that a proxied download is written to.
package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

public interface ProxySource {
    void append(byte[] data, int length) throws ProxyCacheException;

    boolean isCompleted();

    void complete() throws ProxyCacheException;

    void close() throws ProxyCacheException;

    long length2() throws ProxyCacheException;

    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;
}
