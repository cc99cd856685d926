/*
 * Tests a download cache manager that sits on a cache store and a downloader, using a
 * folder-backed store and a fake downloader that only records requests until the test calls
 * finish. The manager asks the store whether a url is cached and where its file goes, passes
 * misses to the downloader, and relays the downloader's success or failure callbacks to its
 * listeners. The first test checks that a second load of a url still in flight starts no new
 * download, and that a finished url can be loaded again. The second checks that a manager built
 * without a store reports nothing cached.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownloadCacheManagerTest {

    // a folder of downloaded files
    static class FolderStore implements CacheStore {
        /**
         * Every cached file sits directly in this folder under the app's cache dir, named by its
         * cache key.
         */
        final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "downloads");

        @Override
        public String getCachedPath(String url) {
            File f = new File(getFilePath(url));
            // Null marks a miss: check and the manager both treat a url without a file as not
            // cached.
            return f.exists() ? f.getPath() : null;
        }

        @Override
        public String getCacheKey(String url) {
            // Integer.toHexString prints the hash unsigned, so a negative hashCode gives eight hex
            // digits and never a minus sign.
            return Integer.toHexString(url.hashCode());
        }

        @Override
        public String getFilePath(String url) {
            return new File(dir, getCacheKey(url)).getPath();
        }

        @Override
        public CacheResult<Boolean> check(String url, boolean local) {
            // The local flag is ignored: the answer depends only on whether the file exists.
            return getCachedPath(url) != null ? CacheResult.success(true)
                    : CacheResult.fail(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, "missing " + url);
        }
    }

    // writes the url's text to the file, or fails for urls ending in "bad"; answers when told to
    static class Fetcher implements Downloader {
        /**
         * Set by the manager through setCallback; finish reports through it, so the manager must
         * be built before any finish.
         */
        LoadCallback callback;
        /**
         * Target path per url, kept from download until finish writes the file there.
         */
        final Map<String, String> pending = new HashMap<>();
        final Map<String, LoadRequest> requests = new HashMap<>();
        int downloads;

        @Override
        public void setCallback(LoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void download(String url, String filePath, LoadRequest request) {
            // Counts every download request, so the test can tell whether the manager asked again
            // for the same url.
            downloads++;
            pending.put(url, filePath);
            requests.put(url, request);
        }

        /**
         * Must follow a download of the same url, since the path and request come from the maps. A
         * url ending in "bad" fails without writing anything, so the store later finds no file for
         * it.
         */
        void finish(String url) {
            if (url.endsWith("bad")) {
                callback.onLoadFailure(url, requests.get(url), 0, new LoadError(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, "404"));
                return;
            }
            File f = new File(pending.get(url));
            // The downloads folder may not exist yet.
            f.getParentFile().mkdirs();
            // The file's content is the url itself, which the test reads back below.
            FileUtils.writeLine(url, f);
            callback.onLoadSuccess(url, requests.get(url), 0);
        }
    }

    @Test
    public void loadsOncePerUrlThenReadsFromTheCacheAndTellsItsListeners() {
        FolderStore store = new FolderStore();
        Fetcher fetcher = new Fetcher();
        DownloadCacheManager manager = new DownloadCacheManager(store, fetcher);
        final List<String> heard = new ArrayList<>();
        manager.addListener(new DownloadCacheManager.LoadListener() {
            @Override
            public void onSuccess(String url) {
                heard.add("ok " + url);
            }

            @Override
            public void onFailure(String url) {
                heard.add("fail " + url);
            }
        });
        LoadRequest request = new LoadRequest("splash", "{}", false);
        String url = "http://cdn.test/video.mp4";
        assertFalse(manager.isCached(url, true));
        assertNull(manager.read(url, false));

        manager.load(url, request);
        manager.load(url, request);
        // The second load came while the first was still pending, so only one download was
        // started.
        assertEquals(1, fetcher.downloads);
        fetcher.finish(url);
        assertEquals("ok " + url, heard.get(0));
        assertTrue(manager.isCached(url, true));
        // read hands back the store's file path once the file exists.
        assertEquals(store.getFilePath(url), manager.read(url, false));
        assertEquals(url, FileUtils.readFile(new File(manager.read(url, false))).trim());

        // once done, the url can be fetched again
        manager.load(url, request);
        // After finish the url is no longer pending, so this load reaches the downloader again.
        assertEquals(2, fetcher.downloads);

        manager.load(url + "/bad", request);
        fetcher.finish(url + "/bad");
        assertEquals("fail " + url + "/bad", heard.get(1));
        // The failed url wrote no file, so the store still reports a miss.
        assertFalse(manager.isCached(url + "/bad", true));
    }

    @Test
    public void withoutAStoreNothingIsCached() {
        // Both the store and the downloader are null, and queries still answer "not cached"
        // instead of failing.
        DownloadCacheManager manager = new DownloadCacheManager(null, null);
        assertFalse(manager.isCached("http://cdn.test/a.mp4", true));
        assertNull(manager.read("http://cdn.test/a.mp4", true));
    }
}
