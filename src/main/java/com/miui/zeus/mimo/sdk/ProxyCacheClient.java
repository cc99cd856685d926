/*
 * Serves cache-proxy requests for one URL through a single ProxyCacheTask shared by overlapping
 * requests. processRequest counts the request, lazily builds the task over either a cache file
 * generated from the URL or a caller-given partial file, hands it the request and socket, then
 * releases; the task is shut down when the count drops to zero and rebuilt on the next request.
 * Progress events reach registered listeners through MainThreadListener, which holds the same
 * listener list as the client.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.File;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyCacheClient {
    private final AtomicInteger clientCount = new AtomicInteger(0);
    private final CacheConfig config;
    /**
     * Copy-on-write, so listeners can be added or removed while an event is being dispatched.
     */
    private final List<ProxyListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ProxyCacheTask proxy;
    private final ProxyListener proxyListener;
    /**
     * Set by pause and never cleared, so every later ensureProxy pauses the task it returns.
     */
    private boolean paused = false;
    private String partialPath = null;
    private FileCache sourceInfo;
    private final String url;

    /**
     * onFileReady packs the file into obj and the percent into arg1 and sends them to the main
     * looper, where every listener is called with the fixed source URL instead of the url
     * argument; onError calls listeners directly on the reporting thread.
     */
    public static final class MainThreadListener extends Handler implements ProxyListener {
        private final List<ProxyListener> listeners;
        private final String sourceUrl;

        public MainThreadListener(String sourceUrl, List<ProxyListener> listeners) {
            super(Looper.getMainLooper());
            this.sourceUrl = sourceUrl;
            this.listeners = listeners;
        }

        @Override
        public void onFileReady(File file, String url, int percents) {
            Message message = obtainMessage();
            message.arg1 = percents;
            message.obj = file;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message message) {
            Iterator<ProxyListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onFileReady((File) message.obj, this.sourceUrl, message.arg1);
            }
        }

        @Override
        public void onError(Throwable th) {
            Iterator<ProxyListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onError(th);
            }
        }
    }

    public ProxyCacheClient(String url, CacheConfig cacheConfig) {
        this.url = Preconditions.checkNotNull(url);
        this.config = Preconditions.checkNotNull(cacheConfig);
        this.proxyListener = new MainThreadListener(url, this.listeners);
    }

    /**
     * Example: two overlapping requests raise the count to 2; the first release leaves 1 and keeps
     * the task, the second reaches 0 and shuts it down.
     */
    private synchronized void release() {
        if (this.clientCount.decrementAndGet() <= 0 && this.proxy != null) {
            this.proxy.shutdown();
            this.proxy = null;
        }
    }

    private ProxyCacheTask createProxy() throws ProxyCacheException {
        CacheConfig cacheConfig = this.config;
        SourceParams sourceParams = new SourceParams(this.url, cacheConfig.sourceInfoStorage, cacheConfig.headerInjector);
        this.sourceInfo = new FileCache(cacheConfig.generateCacheFile(this.url), cacheConfig.diskUsage);
        ProxyCacheTask proxyCacheTask = new ProxyCacheTask(sourceParams, this.sourceInfo);
        proxyCacheTask.setListener(this.proxyListener);
        return proxyCacheTask;
    }

    private synchronized void ensureProxy() throws ProxyCacheException {
        if (this.proxy == null) {
            // A client built with a partial path reuses that file; otherwise a new FileCache wraps
            // the generated cache file under the configured disk usage.
            if (this.partialPath == null) {
                this.proxy = createProxy();
            } else {
                initFromFile(this.partialPath);
            }
        }
        // Checked on every request, so a pause also reaches a task rebuilt after an earlier
        // release.
        if (this.paused) {
            this.proxy.pause();
        }
    }

    /**
     * The url argument is not read; the flag affects the task only on the next ensureProxy.
     */
    public void pause(String url) {
        this.paused = true;
    }

    public int getClientCount() {
        return this.clientCount.get();
    }

    public void shutdown() {
        this.listeners.clear();
        ProxyCacheTask proxyCacheTask = this.proxy;
        if (proxyCacheTask != null) {
            proxyCacheTask.setListener(null);
            this.proxy.shutdown();
            this.proxy = null;
        }
        // A request still running afterwards decrements below zero, and release then finds no task
        // to shut down.
        this.clientCount.set(0);
        FileCache fileCache = this.sourceInfo;
        if (fileCache != null) {
            File file = fileCache.file;
            // Only a paused cache file that was not supplied by the caller is discarded.
            if (file != null && this.paused && this.partialPath == null) {
                file.delete();
            }
        }
    }

    private void initFromFile(String path) throws ProxyCacheException {
        CacheConfig cacheConfig = this.config;
        SourceParams sourceParams = new SourceParams(this.url, cacheConfig.sourceInfoStorage, cacheConfig.headerInjector);
        FileCache fileCache = this.sourceInfo = new FileCache(path);
        ProxyCacheTask proxyCacheTask = new ProxyCacheTask(sourceParams, fileCache);
        proxyCacheTask.setListener(this.proxyListener);
        this.proxy = proxyCacheTask;
    }

    public void processRequest(HttpRequest httpRequest, Socket socket) {
        try {
            try {
                // The count rises before ensureProxy so the release in finally balances it even
                // when building the task throws.
                this.clientCount.incrementAndGet();
                ensureProxy();
                this.proxy.processRequest(httpRequest, socket);
            } catch (Exception e) {
                e.printStackTrace();
                // Only ProxyCacheException reaches listeners; other failures are only printed.
                if (e instanceof ProxyCacheException) {
                    this.proxyListener.onError(e);
                }
            }
        } finally {
            release();
        }
    }

    public void unregisterListener(ProxyListener proxyListener) {
        this.listeners.remove(proxyListener);
    }

    /**
     * A non-null partialPath makes ensureProxy build the task over that file through initFromFile.
     */
    public ProxyCacheClient(String url, CacheConfig cacheConfig, String partialPath) {
        this(url, cacheConfig);
        this.partialPath = partialPath;
    }

    public void registerListener(ProxyListener proxyListener) {
        this.listeners.add(proxyListener);
    }
}
