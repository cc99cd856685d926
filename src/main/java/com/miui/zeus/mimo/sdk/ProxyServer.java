/*
 * Runs a local HTTP proxy that serves URLs through one ProxyCacheClient per URL, with cached files
 * kept under a configured directory. The constructor binds a ServerSocket on a free port,
 * registers that port and starts an accept thread, which hands each connection to an eight-thread
 * pool. processSocket reads the request, answers pings through HttpServer and routes everything
 * else to the client for the decoded URL. getProxyUrl gives a file URI when the file is already
 * cached, a proxy URL when the server answers pings, and the original URL otherwise. The caches
 * map is guarded by lock, and shutdown stops the clients, pool, storage, thread and socket.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProxyServer {

    private static final String host = mimo_1011.s.s.s.d(new byte[]{}, "");

    /**
     * Fixed pool of eight threads that runs one SocketTask per accepted connection; further
     * connections wait in the pool's queue.
     */
    private final ExecutorService executor;
    /**
     * Keyed by the original URL and filled on demand by getClient; entries are created and cleared
     * under lock.
     */
    private final Map<String, ProxyCacheClient> caches;
    private final CacheConfig config;
    private final Thread proxyThread;
    private final ServerSocket serverSocket;
    /**
     * Free port chosen by the OS when the socket binds; it is registered with PortRegistry and
     * used in every proxy URL.
     */
    private final int port;

    private final HttpServer server;
    private final Object lock = new Object();

    /**
     * Builder, create a ProxyServer instance
     */
    public static final class Builder {
        /**
         * Default size cap: 512 * 1024 * 1024 = 536,870,912 bytes.
         */
        private static final long MAX_CACHE_SIZE = 512 * 1024 * 1024L;

        private File cacheDir;
        private CacheUsage cacheUsage;
        private FileNameGenerator nameGenerator;
        private SourceFactory sourceFactory;
        private SourceInfoStorage storage;

        /**
         * Defaults are storage and cache directory from the context, size-based usage at
         * MAX_CACHE_SIZE, and the default name generator and source factory; the setters below
         * replace them.
         */
        public Builder(Context context) {
            this.storage = SourceInfoStorageFactory.newStorage(context);
            this.cacheDir = StorageUtils.getCacheDirectory(context);
            this.cacheUsage = new TotalSizeDiskUsage(MAX_CACHE_SIZE);
            this.nameGenerator = new DefaultFileNameGenerator();
            this.sourceFactory = new DefaultSourceFactory();
        }

        /**
         * Sets folder for video cache.
         *
         * @param cacheDir a directory to cache video files, must not be {@code null}.
         */
        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = Preconditions.checkNotNull(cacheDir);
            return this;
        }

        /**
         * Sets a custom {@link CacheUsage}
         */
        public Builder setCacheUsage(CacheUsage cacheUsage) {
            this.cacheUsage = Preconditions.checkNotNull(cacheUsage);
            return this;
        }

        /**
         * Sets {@link FileNameGenerator} for keeping cache video in separated files.
         *
         * @param nameGenerator cache files name generator, must not be {@code null}.
         */
        public Builder setNameGenerator(FileNameGenerator nameGenerator) {
            this.nameGenerator = Preconditions.checkNotNull(nameGenerator);
            return this;
        }

        /**
         * Sets {@link SourceFactory}.
         *
         * @param sourceFactory source factory, must not be {@code null}.
         */
        public Builder setSourceFactory(SourceFactory sourceFactory) {
            this.sourceFactory = Preconditions.checkNotNull(sourceFactory);
            return this;
        }


        /**
         * Sets max cache file count.
         *
         * @see TotalCountDiskUsage
         */
        public Builder setMaxCacheCount(int maxCacheCount) {
            // Replaces any CacheUsage set before, so the last call among setCacheUsage,
            // setMaxCacheCount and setMaxCacheSize decides.
            this.cacheUsage = new TotalCountDiskUsage(maxCacheCount);
            return this;
        }

        /**
         * Sets max cache file size.
         *
         * @see TotalSizeDiskUsage
         */
        public Builder setMaxCacheSize(long maxCacheSize) {
            this.cacheUsage = new TotalSizeDiskUsage(maxCacheSize);
            return this;
        }

        public ProxyServer build() {
            CacheConfig config = createConfig();
            return new ProxyServer(config);
        }

        /**
         * Also used by the public ProxyServer(Context) constructor, which takes these defaults
         * without going through build.
         */
        private CacheConfig createConfig() {
            return new CacheConfig(cacheDir, nameGenerator, cacheUsage, storage, sourceFactory);
        }
    }

    /**
     * Path depends on cacheDir and on what the name generator returns for the URL; the file need
     * not exist yet.
     */
    public File getCacheFile(String url) {
        CacheConfig cacheConfig = config;
        File savePath = new File(cacheConfig.cacheDir, cacheConfig.nameGenerator.generate(url));
        return savePath;
    }

    /**
     * Holding lock while checking and inserting keeps two threads from creating two clients for
     * the same URL.
     */
    public ProxyCacheClient getClient(String url) {
        synchronized (lock) {
            ProxyCacheClient client = caches.get(url);
            if (client == null) {
                client = new ProxyCacheClient(url, config);
                caches.put(url, client);
            }
            return client;
        }
    }


    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    public boolean isCached(String url) {
        // Rejects a null URL before the file lookup.
        Preconditions.checkNotNull(url, mimo_1011.s.s.s.d(new byte[]{}, ""));
        return getCacheFile(url).exists();
    }

    public ProxyServer(Context context) {
        this(new Builder(context).createConfig());
    }

    private ProxyServer(CacheConfig config) {
        this.executor = Executors.newFixedThreadPool(8);
        this.caches = new ConcurrentHashMap();
        this.config = Preconditions.checkNotNull(config);
        String bindAddress = mimo_1011.s.s.s.d(new byte[]{}, "");
        try {
            // Port 0 asks the OS for any free port; the backlog of 8 limits connections queued but
            // not yet accepted.
            this.serverSocket = new ServerSocket(0, 8, InetAddress.getByName(bindAddress));
            this.port = this.serverSocket.getLocalPort();
            String registryKey = mimo_1011.s.s.s.d(new byte[]{}, "");
            PortRegistry.register(registryKey, this.port);
            CountDownLatch startSignal = new CountDownLatch(1);
            proxyThread = new Thread(new LatchRunnable(startSignal));
            proxyThread.start();
            // Blocks until LatchRunnable has counted down, so the accept thread has started before
            // HttpServer is built and before the constructor returns.
            startSignal.await();
            String serverName = mimo_1011.s.s.s.d(new byte[]{}, "");
            this.server = new HttpServer(serverName, this.port);
        } catch (IOException | InterruptedException e) {
            // On failure the pool is stopped and the error is rethrown unchecked, so no partly
            // built server is returned.
            executor.shutdown();
            throw new IllegalStateException(mimo_1011.s.s.s.d(new byte[]{}, ""), e);
        }
    }

    /**
     * 拼装代理访问url
     */
    private String buildProxyUrl(String url) {
        // The URL is encoded to fit inside the proxy URL; processSocket decodes request.uri back
        // to the same string to find its client.
        String formatUrl = String.format(
                Locale.US,
                mimo_1011.s.s.s.d(new byte[]{}, ""),
                host,
                port,
                ProxyUtils.encode(url)
        );
        return formatUrl;
    }

    public boolean isAlive() {
        // Pings through HttpServer on every call, so getProxyUrl does this each time the file is
        // not cached.
        return server != null && server.ping(3, 70);
    }

    /**
     * 关闭代理服务
     */
    public void shutdown() {
        // Thread interrupt alone does not unblock ServerSocket.accept; closing the socket at the
        // end makes accept throw, which ends acceptConnections.
        shutdownClients();
        executor.shutdown();
        config.sourceInfoStorage.release();
        proxyThread.interrupt();
        try {
            if (!serverSocket.isClosed()) {
                serverSocket.close();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    // 返回所有缓存客户端 count 的总和
    private int getClientsCount() {
        // Sums getClientCount over all clients under lock so the set of clients cannot change
        // during the count.
        int count = 0;
        synchronized (lock) {
            for (ProxyCacheClient c : caches.values()) {
                count += c.getClientCount();
            }
        }

        return count;
    }

    private void closeSocket(Socket socket) {
        try {
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    private void releaseSocket(Socket socket) {
        closeSocket(socket);
    }

    /**
     * Exceptions are swallowed and the socket is closed in finally, so a failing request does not
     * end the pool task with an exception.
     */
    private void processSocket(Socket socket) {
        try {
            HttpRequest request = HttpRequest.read(socket.getInputStream());
            String url = ProxyUtils.decode(request.uri);
            // Pings are answered directly; any other request goes to the client for the decoded
            // URL, which is created if absent.
            if (server.isPingRequest(url)) {
                server.respondToPing(socket);
            } else {
                getClient(url).processRequest(request, socket);
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            releaseSocket(socket);
        }
    }

    /**
     * 关闭所有缓存客户端
     */
    private void shutdownClients() {
        // Clearing the map after shutting each client down means later getClient calls build fresh
        // clients.
        synchronized (lock){
            for (ProxyCacheClient cache : caches.values()) {
                cache.shutdown();
            }
            caches.clear();
        }
    }

    // 获取请求url对应的client，注册listener
    public void registerListener(ProxyListener listener, String url) {
        Preconditions.checkAllNotNull(new Object[]{listener, url});
        synchronized (lock) {
            // Java monitors are reentrant, so getClient takes lock again here without blocking.
            ProxyCacheClient cache = getClient(url);
            cache.registerListener(listener);
        }
    }

    public final class SocketTask implements Runnable {

        private final Socket socket;

        public SocketTask(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            ProxyServer.this.processSocket(socket);
        }
    }

    public final class LatchRunnable implements Runnable {

        private final CountDownLatch latch;

        public LatchRunnable(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void run() {
            // Counts down before entering the accept loop, letting the constructor go on while
            // this thread keeps accepting.
            latch.countDown();
            ProxyServer.this.acceptConnections();
        }
    }

    private void acceptConnections() {
        try {
            // The interrupt flag is only checked between accepts; a blocked accept ends through
            // the exception raised when shutdown closes the socket.
            while (!Thread.currentThread().isInterrupted()) {
                Socket socket = serverSocket.accept();
                executor.submit(new SocketTask(socket));
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    private void touchFile(File file) {
        try {
            config.diskUsage.touch(file);
        } catch (Exception e) {
            // do nothing
        }
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        // A cached file is passed to diskUsage.touch before its file URI is returned; with
        // allowCachedFileUri false the cache is not checked at all.
        if (allowCachedFileUri && isCached(url)) {
            File cacheFile = getCacheFile(url);
            touchFile(cacheFile);
            return Uri.fromFile(cacheFile).toString();
        }
        return isAlive() ? buildProxyUrl(url) : url;
    }

    public void cancel(String url) {
        // Only pauses a client that already exists; it neither creates nor removes one.
        ProxyCacheClient client = caches.get(url);
        if (client != null) {
            client.pause(url);
        }
    }

    public void unregisterListener(ProxyListener listener, String url) {
        Preconditions.checkAllNotNull(new Object[]{listener, url});
        synchronized (lock) {
            // For a URL with no client yet, getClient creates one, and that client stays in the
            // map.
            ProxyCacheClient cache = getClient(url);
            cache.unregisterListener(listener);
        }
    }

    public void registerListener(ProxyListener listener, String url, String savePath) {
        Preconditions.checkAllNotNull(new Object[]{listener, url});
        synchronized (lock) {
            // savePath is used only when no client exists yet for this URL; an existing client
            // keeps what it was created with.
            ProxyCacheClient cache = getClient(url, savePath);
            cache.registerListener(listener);
        }

    }
    /**
     * Removes the listener from each client, then shuts down and clears every client, including
     * those the listener was not on.
     */
    public void unregisterListener(ProxyListener listener) {
        Preconditions.checkNotNull(listener);
        synchronized (lock) {
            for (ProxyCacheClient cache : caches.values()) {
                cache.unregisterListener(listener);
            }
        }
        shutdownClients();
    }

    /**
     * Same as getClient(url) except that a new client gets savePath; the map is still keyed by URL
     * alone.
     */
    private ProxyCacheClient getClient(String url, String savePath) {
        synchronized (lock) {
            ProxyCacheClient client = caches.get(url);
            if (client == null) {
                client = new ProxyCacheClient(url, config, savePath);
                caches.put(url, client);
            }
            return client;
        }
    }
}
