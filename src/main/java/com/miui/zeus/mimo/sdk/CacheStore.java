package com.miui.zeus.mimo.sdk;

// Where DownloadCacheManager keeps downloaded files: handed in by its caller.
public interface CacheStore {
    // the cached file's path, or null when the url is not cached
    String getCachedPath(String url);

    /**
     * Maps a url to its key in the store.
     */
    String getCacheKey(String url);

    // where a download of the url is written
    String getFilePath(String url);

    // whether the url is cached (locally, or in the store's backing copy)
    CacheResult<Boolean> check(String url, boolean local);
}
