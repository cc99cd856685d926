package com.miui.zeus.mimo.sdk;

// Fetches a url to a file and reports through its callback: handed in by DownloadCacheManager's caller.
public interface Downloader {
    void setCallback(LoadCallback callback);

    /**
     * The outcome goes to the callback given to setCallback, not back to the caller.
     */
    void download(String url, String filePath, LoadRequest request);
}
