/*
 * Tracks downloads of URLs into a cache store and tells registered listeners how each one ended.
 * load() records the URL in requestedKeys so it is not started twice, then hands the Downloader
 * the store's file path. The Downloader reports back through loadCallback, which the constructor
 * registers; the callback clears the key, may persist the entry through
 * MsaDiskLruCacheProxyService, re-checks the store and routes to reportSuccess or reportFailure.
 * read() serves the cached path and, when online, first tries to restore a missing entry through
 * the same service.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadCacheManager {
    /**
     * Every method first passes its arguments and a method number to PatchProxy.proxy along with
     * this field; when the result reports isSupported, the method returns that result and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = mimo_1011.s.s.s.d(new byte[]{}, "");
    private CacheStore cache;
    /**
     * Copy-on-write, so the report methods iterate a snapshot while listeners are added or
     * removed, and adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<LoadListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Both outcomes remove the URL from requestedKeys first, so a later load() of that URL can
     * start a fresh download.
     */
    private LoadCallback loadCallback = new LoadCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoadSuccess(String url, LoadRequest request, long nowStamp) {
            if (PatchProxy.proxy(new Object[]{url, request, new Long(nowStamp)}, this, changeQuickRedirect, false, 2410, new Class[]{String.class, LoadRequest.class, long.class}, Void.TYPE).isSupported) {
                return;
            }

            // The background save is only queued here, so listeners can be notified before it
            // finishes.
            if (request.isProxyCacheEnabled()) {
                DownloadCacheManager.this.onSuccess(url);
            }
            // Removing the URL is what lets load() accept it again; the isEmpty check only skips
            // the removal when nothing is pending.
            if (!DownloadCacheManager.this.requestedKeys.isEmpty()) {
                DownloadCacheManager.this.requestedKeys.remove(url);
            }
            // The store is checked again with local set to true; if that query fails, the
            // download's success is reported as a failure carrying the store's step and message.
            CacheResult<Boolean> result = lookup(DownloadCacheManager.this, url, true);
            if (!result.isSuccess()) {
                notifyFailure(DownloadCacheManager.this, url, request, nowStamp, new LoadError(result.getStep(), null, new Throwable(result.getMessage())));
            } else {
                notifySuccess(DownloadCacheManager.this, url, request, nowStamp);
            }
        }

        @Override
        public void onLoadFailure(String url, LoadRequest request, long nowStamp, LoadError error) {
            if (PatchProxy.proxy(new Object[]{url, request, new Long(nowStamp), error}, this, changeQuickRedirect, false, 2411, new Class[]{String.class, LoadRequest.class, long.class, LoadError.class}, Void.TYPE).isSupported) {
                return;
            }

            if (!DownloadCacheManager.this.requestedKeys.isEmpty()) {
                DownloadCacheManager.this.requestedKeys.remove(url);
            }
            DownloadCacheManager.this.isCached(url, false);
            notifyFailure(DownloadCacheManager.this, url, request, nowStamp, error);
        }
    };
    /**
     * URLs with a download in progress: load() adds them and loadCallback removes them. The
     * copy-on-write list allows contains, add and remove from different threads without a lock.
     */
    private final List<String> requestedKeys = new CopyOnWriteArrayList<>();
    private Downloader downloader;

    public interface LoadListener {
        void onSuccess(String url);

        void onFailure(String url);
    }

    /**
     * With a null downloader no callback is registered, and load() records URLs without starting
     * anything.
     */
    public DownloadCacheManager(CacheStore cacheStore, Downloader downloader) {
        this.cache = cacheStore;
        this.downloader = downloader;
        if (downloader != null) {
            downloader.setCallback(this.loadCallback);
        }
    }

    /**
     * Returns the cached file path, or null for an empty URL, a null store or an entry that is
     * still missing. A restore result of 0 is logged as success, and any other result or exception
     * is only logged; the store is asked again at the end either way.
     */
    public String read(String url, boolean online) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, new Byte(online ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2400, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(url) && this.cache != null) {
            String cachedPath = this.cache.getCachedPath(url);
            if (cachedPath != null) {
                Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
                return cachedPath;
            }
            if (online) {
                try {
                    MsaDiskLruCacheProxyService msaDiskLruCacheProxyService = new MsaDiskLruCacheProxyService(AppContext.get());
                    int restoreResult = msaDiskLruCacheProxyService.restore(this.cache.getCacheKey(url));
                    if (restoreResult == 0) {
                        Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
                        onFailure(url);
                        isCached(url, true);
                    } else {
                        Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[]{}, "") + restoreResult);
                    }
                } catch (Throwable e) {
                    Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[]{}, "") + e.getMessage());
                }
            }
            // This second lookup picks up an entry the restore step just placed, so a restored
            // file is returned on this same call.
            return this.cache.getCachedPath(url);
        }
        return null;
    }

    public synchronized void removeListener(LoadListener loadListener) {
        if (PatchProxy.proxy(new Object[]{loadListener}, this, changeQuickRedirect, false, 2398, new Class[]{LoadListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (loadListener != null) {
            this.listeners.remove(loadListener);
        }
    }

    /**
     * Only looks up the store's file path for the URL, the same target that load() downloads into,
     * and notifies no listeners; it returns null without a store.
     */
    public String onFailure(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2401, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : this.cache != null ? this.cache.getFilePath(url) : null;
    }

    /**
     * Any failed query, including the null-store case in queryCache, yields false; otherwise the
     * store's own answer is returned, with local passed through unchanged.
     */
    public boolean isCached(String url, boolean local) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, new Byte(local ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2402, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CacheResult<Boolean> result = queryCache(url, local);
        if (!result.isSuccess()) {
            return false;
        }
        return result.getValue().booleanValue();
    }

    public synchronized void addListener(LoadListener loadListener) {
        if (PatchProxy.proxy(new Object[]{loadListener}, this, changeQuickRedirect, false, 2397, new Class[]{LoadListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (loadListener != null) {
            this.listeners.add(loadListener);
        }
    }

    /**
     * Empty URLs and URLs already in requestedKeys are ignored, so repeated calls while a download
     * runs start it once. The key is recorded before download() is called, so a callback that
     * arrives during that call can already remove it.
     */
    public void load(String url, LoadRequest request) {
        if (PatchProxy.proxy(new Object[]{url, request}, this, changeQuickRedirect, false, 2399, new Class[]{String.class, LoadRequest.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty(url) && !this.requestedKeys.contains(url)) {
            Logger.info(TAG, mimo_1011.s.s.s.d(new byte[]{}, "") + url + mimo_1011.s.s.s.d(new byte[]{}, "") + request.getTag());
            this.requestedKeys.add(url);
            if (this.downloader != null) {
                this.downloader.download(url, this.cache.getFilePath(url), request);
            }
        }
    }

    /**
     * Without a store this fails with DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE;
     * otherwise the store's check decides both the success and the cached flag.
     */
    private CacheResult<Boolean> queryCache(String url, boolean local) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, new Byte(local ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2403, new Class[]{String.class, Boolean.TYPE}, CacheResult.class);
        if (proxy.isSupported) {
            return (CacheResult) proxy.result;
        }
        return this.cache == null ? CacheResult.fail(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, mimo_1011.s.s.s.d(new byte[]{}, "")) : this.cache.check(url, local);
    }

    /**
     * Returns at once, because the save of the URL's cache key runs on the background executor.
     * Exceptions are caught inside the task, so they never reach the caller or the executor.
     */
    public void onSuccess(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2404, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        TaskExecutors.backgroundExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2412, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                try {
                    MsaDiskLruCacheProxyService msaDiskLruCacheProxyService = new MsaDiskLruCacheProxyService(AppContext.get());
                    int saveResult = msaDiskLruCacheProxyService.save(DownloadCacheManager.this.cache.getCacheKey(url));
                    if (saveResult == 0) {
                        Logger.debug(mimo_1011.s.s.s.d(new byte[]{}, ""), mimo_1011.s.s.s.d(new byte[]{}, ""));
                    } else {
                        Logger.debug(mimo_1011.s.s.s.d(new byte[]{}, ""), mimo_1011.s.s.s.d(new byte[]{}, "") + saveResult);
                    }
                } catch (Throwable e) {
                    Logger.debug(mimo_1011.s.s.s.d(new byte[]{}, ""), mimo_1011.s.s.s.d(new byte[]{}, "") + e.getMessage());
                }
            }
        });
    }

    /**
     * Synchronized with reportFailure, so reports from concurrent callbacks never interleave their
     * logging and listener calls. The logged duration is the current time minus nowStamp, so a
     * download stamped at 5000 and finished at 7500 logs 2500.
     */
    private synchronized void reportSuccess(String url, LoadRequest request, long nowStamp) {
        if (PatchProxy.proxy(new Object[]{url, request, new Long(nowStamp)}, this, changeQuickRedirect, false, 2405, new Class[]{String.class, LoadRequest.class, long.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger.info(TAG, mimo_1011.s.s.s.d(new byte[]{}, "") + url + mimo_1011.s.s.s.d(new byte[]{}, "") + request.getTag() + mimo_1011.s.s.s.d(new byte[]{}, "") + (System.currentTimeMillis() - nowStamp) + mimo_1011.s.s.s.d(new byte[]{}, ""));
        StatsReporter.trackSuccess(request.getTag(), request.getAdConfig(), mimo_1011.s.s.s.d(new byte[]{}, ""), mimo_1011.s.s.s.d(new byte[]{}, ""), nowStamp, mimo_1011.s.s.s.d(new byte[]{}, ""), mimo_1011.s.s.s.d(new byte[]{}, ""));
        for (LoadListener loadListener : this.listeners) {
            if (loadListener != null) {
                loadListener.onSuccess(url);
            }
        }
    }

    /**
     * The error type picks the report shape: 0 sends the step alone, 1 adds the error message, and
     * 2 adds the code and detail. Any other type sends no report, but stats tracking and listener
     * calls still happen.
     */
    private synchronized void reportFailure(String url, LoadRequest request, long nowStamp, LoadError error) {
        if (PatchProxy.proxy(new Object[]{url, request, new Long(nowStamp), error}, this, changeQuickRedirect, false, 2406, new Class[]{String.class, LoadRequest.class, long.class, LoadError.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger.error(TAG, mimo_1011.s.s.s.d(new byte[]{}, "") + url + mimo_1011.s.s.s.d(new byte[]{}, "") + request.getTag() + mimo_1011.s.s.s.d(new byte[]{}, "") + error.getFullMessage());
        if (Integer.valueOf(error.getType()).intValue() == 0) {
            ReportSender.send(request.getTag(), ReportBuilder.build(error.getStep()));
        } else if (Integer.valueOf(error.getType()).intValue() == 1) {
            ReportSender.send(request.getTag(), ReportBuilder.buildWithMessage(error.getStep(), error.getErrorMessage()));
        } else if (Integer.valueOf(error.getType()).intValue() == 2) {
            ReportSender.send(request.getTag(), ReportBuilder.buildWithCode(error.getStep(), error.getCode(), error.getDetail()));
        }
        StatsReporter.trackFailure(request.getTag(), request.getAdConfig(), mimo_1011.s.s.s.d(new byte[]{}, ""), error.getStep().name(), url, nowStamp, ReportHelper.codeOf(error), ReportHelper.messageOf(error));
        for (LoadListener loadListener : this.listeners) {
            if (loadListener != null) {
                loadListener.onFailure(url);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect the duplicate check in
     * load().
     */
    public static List getRequestedKeys(DownloadCacheManager manager) {
        return manager.requestedKeys;
    }

    public static CacheStore getCache(DownloadCacheManager manager) {
        return manager.cache;
    }

    /**
     * These static helpers give the anonymous callback a route into private members; this one just
     * forwards to queryCache.
     */
    public static CacheResult<Boolean> lookup(DownloadCacheManager manager, String url, boolean local) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{manager, url, Byte.valueOf(local ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 2407, new Class[]{DownloadCacheManager.class, String.class, Boolean.TYPE}, CacheResult.class);
        if (proxy.isSupported) {
            return (CacheResult) proxy.result;
        }
        return manager.queryCache(url, local);
    }

    public static void notifyFailure(DownloadCacheManager manager, String url, LoadRequest request, long nowStamp, LoadError error) {
        if (PatchProxy.proxy(new Object[]{manager, url, request, new Long(nowStamp), error}, null, changeQuickRedirect, true, 2408, new Class[]{DownloadCacheManager.class, String.class, LoadRequest.class, long.class, LoadError.class}, Void.TYPE).isSupported) {
            return;
        }

        manager.reportFailure(url, request, nowStamp, error);
    }

    public static void notifySuccess(DownloadCacheManager manager, String url, LoadRequest request, long nowStamp) {
        if (PatchProxy.proxy(new Object[]{manager, url, request, new Long(nowStamp)}, null, changeQuickRedirect, true, 2409, new Class[]{DownloadCacheManager.class, String.class, LoadRequest.class, long.class}, Void.TYPE).isSupported) {
            return;
        }

        manager.reportSuccess(url, request, nowStamp);
    }
}
