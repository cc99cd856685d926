/*
 * Sends four kinds of server request through one shared post path, each serialising its payload
 * with Ut.toJson first. The HTTP call runs on TaskExecutor, and the reply body is parsed into the
 * requested class. The callback then runs on the main thread. A failed call, an empty body and a
 * parse error all reach the callback as null, so callers must treat null as failure.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hn.union.ad.sdk.Ut;

/**
 * 服务端请求：后台线程 POST，结果（失败时为 null）在主线程回调
 */
public class Requester {

    private static final String LIST_URL = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    private static final String SDK_URL = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_URL = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    private static final String EVENT_URL = StringDecoderOther.decode(new byte[]{}, new byte[]{});

    /**
     * Bound to the main looper, so each callback runs on the UI thread whichever worker thread
     * finished the request.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void fetchList(Activity activity, ResultCallback<ListResponse> callback) {
        // The list and ad requests send the same AppInfo built from the activity; only the URL and
        // the response type differ.
        post(activity, LIST_URL, Ut.toJson(new AppInfo(activity)), ListResponse.class, callback);
    }

    public static void loadInterstitial(Activity activity, ResultCallback<AdListResponse> callback) {
        post(activity, SDK_URL, Ut.toJson(new AppInfo(activity)), AdListResponse.class, callback);
    }

    public static void fetchConfigData(Activity activity, PageResult params, ResultCallback<DataResponse> callback) {
        post(activity, CONFIG_URL, Ut.toJson(params), DataResponse.class, callback);
    }

    public static void postRequest(Activity activity, ServerInfo info, ResultCallback<ConfigResponse> callback) {
        post(activity, EVENT_URL, Ut.toJson(info), ConfigResponse.class, callback);
    }

    private static <T> void post(final Activity activity, final String url, final String body, final Class<T> cls,
                                 final ResultCallback<T> callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Passing true makes Ut.httpPost use NetworkLoader's encrypted POST rather than
                // the plain HttpFetcher path.
                HttpResult httpResult = Ut.httpPost(activity, url, body, true);
                // Ut.toBean logs a parse error and returns null, so a null HttpResult, an empty
                // body and malformed JSON all end up as a null result.
                final T result = httpResult != null && !StringUtils.isEmpty(httpResult.body)
                        ? Ut.toBean(httpResult.body, cls) : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the request is still sent; its result is simply
                        // dropped.
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }
}
