/*
 * Each request runs on TaskExecutor's pool, and its outcome is posted through a Handler on the
 * main looper so the callback can touch views. Any response other than 200 is reported as null
 * content, and so is a null result.
 */
package com.hn.union.hnu.spg.tool;

import android.os.Handler;
import android.os.Looper;

import com.hn.cc.config.HttpFetcher;
import com.hn.cc.config.HttpHeader;
import com.hn.cc.config.HttpResult;
import com.hn.cc.config.TaskExecutor;

import java.util.ArrayList;

/**
 * POST with headers on a background thread; the body (null on failure) comes back on the main thread
 */
public class NetTool {

    /**
     * Adds nothing to HttpHeader; the list is copied to an ArrayList of HttpHeader before sending.
     */
    public static class Header extends HttpHeader {
        public Header(String name, String value) {
            super(name, value);
        }
    }

    public interface PostCallback {
        void callback(String content);
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(final String url, final String body, final ArrayList<Header> headers,
                            final PostCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Both timeouts are 20000 ms. headers must not be null, because the ArrayList copy
                // constructor throws on null, and on the worker thread that exception goes
                // unreported.
                HttpResult result = HttpFetcher.httpPost(null, url, body, new ArrayList<HttpHeader>(headers), 20000, 20000);
                // A 200 response whose body is null also gives null, so the callback cannot tell
                // it from a failure.
                final String content = result != null && result.code == 200 ? result.body : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is checked only here, after the request has already been
                        // sent.
                        if (callback != null) {
                            callback.callback(content);
                        }
                    }
                });
            }
        });
    }
}
