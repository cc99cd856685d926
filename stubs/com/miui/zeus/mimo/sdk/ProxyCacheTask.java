// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): serves one source through its cache file: fetches the source over HTTP, appends it to the cache and streams it to the player's socket.
package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

public class ProxyCacheTask {
    private final SourceParams source;
    private final ProxySource cache;
    private volatile ProxyListener listener;
    private volatile boolean stopped;

    public ProxyCacheTask(SourceParams source, ProxySource cache) {
        this.source = source;
        this.cache = cache;
    }

    public void setListener(ProxyListener listener) {
        this.listener = listener;
    }

    public void pause() {
        stopped = true;
    }

    public void shutdown() {
        stopped = true;
        try {
            cache.close();
        } catch (ProxyCacheException e) {
            // already closed
        }
    }

    public void processRequest(HttpRequest request, Socket socket) throws Exception {
        OutputStream out = socket.getOutputStream();
        out.write("HTTP/1.1 200 OK\r\n\r\n".getBytes("UTF-8"));
        byte[] buffer = new byte[8192];
        long offset = 0;
        int n;
        while ((n = cache.read(buffer, offset, buffer.length)) > 0) {
            out.write(buffer, 0, n);
            offset += n;
        }
        if (!cache.isCompleted() && !stopped) {
            HttpURLConnection conn = (HttpURLConnection) new URL(source.url).openConnection();
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            try (InputStream in = conn.getInputStream()) {
                while (!stopped && (n = in.read(buffer)) > 0) {
                    cache.append(buffer, n);
                    out.write(buffer, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            if (!stopped) {
                cache.complete();
            }
        }
        out.flush();
        ProxyListener l = listener;
        if (l != null && cache.isCompleted() && cache instanceof FileCache) {
            l.onFileReady(((FileCache) cache).getFile(), source.url, 100);
        }
    }
}
