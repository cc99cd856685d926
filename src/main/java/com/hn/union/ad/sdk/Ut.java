/*
 * Gathers static helpers the SDK reaches through one class. These cover debug-gated logging,
 * reflective class loading and construction, JSON mapping, network and device queries, versioned
 * preferences, local database records, a subscriber list for broadcasting JSON messages, and
 * ad-event statistics written to the debug log. Most methods forward to a helper in
 * com.hn.cc.config or the preference tools. The shared state is the stored context and the
 * subscriber list, which is locked on itself. The reflection and JSON helpers catch failures and
 * return null instead of throwing.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.hn.cc.config.AdConfigManager;
import com.hn.cc.config.BaseRecord;
import com.hn.cc.config.DatabaseCallback;
import com.hn.cc.config.DbHelper;
import com.hn.cc.config.DbProvider;
import com.hn.cc.config.DeviceInfo;
import com.hn.cc.config.DrawableUtils;
import com.hn.cc.config.EntryColumns;
import com.hn.cc.config.HttpFetcher;
import com.hn.cc.config.HttpResult;
import com.hn.cc.config.JsonUtils;
import com.hn.cc.config.NetworkLoader;
import com.hn.cc.config.PackageUtils;
import com.hn.cc.config.RecordHandler;
import com.hn.cc.config.HttpHeader;
import com.hn.union.ad.sdk.platform.IHNSub;
import com.hn.union.hnu.spg.tool.preference.DataGet;
import com.hn.union.hnu.spg.tool.preference.DataSet;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SDK 工具入口：调用已有的偏好、数据库、JSON、包信息、设备信息与网络工具。
 * deCode 是隐藏文本解码器的替身：不解码，总是返回 ""。
 */
public class Ut {

    public static final String ENTRY_CLS_NAME_KEY = "entryClsName";

    public static final String SCENE_ID_KEY = "sceneId";

    private static final String TAG = "HNAd";

    private static Context context;

    /**
     * Subscribers kept in registration order without duplicates; every access synchronises on this
     * list.
     */
    private static final List<IHNSub> subs = new ArrayList<>();

    // ---------------- log ----------------

    public static void logD(String msg) {
        // Debug lines appear only while AdConfigManager's debug flag is on, whereas logI and logE
        // always print.
        if (AdConfigManager.isDebugEnabled()) {
            // String.valueOf turns a null message into the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void setDebugMode(boolean debug) {
        // Flips the shared flag that logD and the ad statistics below check before logging.
        AdConfigManager.setDebugEnabled(debug);
    }

    // 隐藏文本解码器的替身
    public static String deCode(String text) {
        return "";
    }

    public static boolean isStringEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static void setContext(Context ctx) {
        // The application context is preferred. A context whose getApplicationContext returns null
        // is kept as given, and passing null clears the field.
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    // ---------------- reflection ----------------

    public static Class<?> getCls(ClassLoader loader, String className) {
        // A null or empty name returns null before any lookup is tried.
        if (isStringEmpty(className)) {
            return null;
        }
        try {
            // The true argument runs the class's static initialisers on load; any Throwable, such
            // as a missing class or a linkage error, yields null.
            return Class.forName(className, true, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object newInstance(ClassLoader loader, String className, Class[] paramTypes, Object[] params) {
        Class<?> cls = getCls(loader, className);
        if (cls == null) {
            return null;
        }
        try {
            // getDeclaredConstructor with setAccessible also reaches non-public constructors.
            // paramTypes and params must match in count and order. Otherwise the error is logged
            // and null is returned, as it is for a missing class.
            Constructor<?> constructor = cls.getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(params);
        } catch (Throwable e) {
            logE(e.toString());
            return null;
        }
    }

    // ---------------- json ----------------

    public static <T> T toBean(String json, Class<T> cls) {
        // Only Exception is caught: malformed JSON is logged and returned as null, so callers
        // cannot tell it apart from no data.
        try {
            return JsonUtils.fromJson(json, cls);
        } catch (Exception e) {
            logE(e.toString());
            return null;
        }
    }

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }

    // ---------------- device, app and network ----------------

    public static boolean isNetConnect(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the legacy active NetworkInfo; with no ConnectivityManager or no active
        // network the answer is false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetConnectProxyOrVnn(Context ctx) {
        // A JVM-wide http.proxyHost property counts as a proxy before the network is looked at.
        if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Otherwise true only when the active network's capabilities report a VPN transport;
        // missing capabilities mean false.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    // encrypt: the SDK's encrypted POST (NetworkLoader); otherwise the data goes as it is
    public static HttpResult httpPost(Context ctx, String url, String data, boolean encrypt) {
        // The plain path sends an empty header list and passes 20000 for both timeout arguments of
        // HttpFetcher.httpPost.
        return encrypt ? NetworkLoader.load(ctx, url, data)
                : HttpFetcher.httpPost(ctx, url, data, new ArrayList<HttpHeader>(), 20000, 20000);
    }

    public static boolean isScreenOriatationLandscape(Activity activity) {
        return DrawableUtils.isLandscape(activity);
    }

    public static String getAndroidID(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersionName(Context ctx) {
        return PackageUtils.getVersionName(ctx);
    }

    public static String getAppVersionCode(Context ctx) {
        return PackageUtils.getVersionCodeText(ctx);
    }

    public static String getImei(Context ctx) {
        return DeviceInfo.getImei(ctx);
    }

    public static String getAppName(Context ctx) {
        return PackageUtils.getAppName(ctx);
    }

    public static String getUUID() {
        // A new random UUID on every call, so two calls never share the value unless the caller
        // stores it.
        return UUID.randomUUID().toString();
    }

    public static int dip2px(Context ctx, int dp) {
        return DeviceInfo.dpToPx(ctx, dp);
    }

    public static String getMetaDataFromApplication(Activity activity, String key, String defaultValue) {
        return PackageUtils.getOwnMetaData(activity, key, defaultValue);
    }

    public static int getStringId(Activity activity, String name) {
        return PackageUtils.getOwnResourceId(activity, name, "string");
    }

    // ---------------- versioned preferences ----------------

    public static void setStringParam(Context ctx, String file, String key, String value, int version) {
        // The version argument in these setters and getters is handed to DataSet or DataGet
        // unchanged.
        DataSet.setStringParam(ctx, file, key, value, version);
    }

    public static void setLongParam(Context ctx, String file, String key, long value, int version) {
        DataSet.setLongParam(ctx, file, key, value, version);
    }

    public static void setIntParam(Context ctx, String file, String key, int value, int version) {
        DataSet.setIntParam(ctx, file, key, value, version);
    }

    public static void setBoolParam(Context ctx, String file, String key, boolean value, int version) {
        DataSet.setBoolParam(ctx, file, key, value, version);
    }

    public static String getStringParam(Context ctx, String file, String key, String defaultValue, int version) {
        return DataGet.getStringParam(ctx, file, key, defaultValue, version);
    }

    public static long getLongParam(Context ctx, String file, String key, long defaultValue, int version) {
        return DataGet.getLongParam(ctx, file, key, defaultValue, version);
    }

    // ---------------- local records ----------------

    public static <T extends BaseRecord> long addEntry(Context ctx, String table, String where, String[] whereArgs,
                                                       EntryColumns columns, ContentValues value,
                                                       RecordHandler<T> handler) {
        // The handler maps cursor rows to T for DbHelper; the long result is whatever saveOrUpdate
        // returns.
        return DbHelper.saveOrUpdate(ctx, table, where, whereArgs, columns, value, handler);
    }

    public static <T extends BaseRecord> SparseArray<T> getEntries(Context ctx, String table, String[] columns,
                                                                   String selection, String[] selectionArgs,
                                                                   EntryColumns entryColumns,
                                                                   RecordHandler<T> handler) {
        return DbHelper.queryMap(ctx, table, columns, selection, selectionArgs, entryColumns, handler);
    }

    public static <T extends BaseRecord> T getEntry(Context ctx, String table, String where, String[] whereArgs,
                                                    RecordHandler<T> handler) {
        return DbHelper.queryOne(ctx, table, where, whereArgs, handler);
    }

    public static int updateEntry(Context ctx, String table, String where, String[] whereArgs, ContentValues value) {
        return DbHelper.update(ctx, table, where, whereArgs, value);
    }

    public static boolean deleteEntry(Context ctx, String table, String where, String[] whereArgs) {
        // Returns false without touching the database when ctx is null or the table name is null
        // or empty. Otherwise it is true only if DbProvider reports more than zero rows deleted.
        return ctx != null && !isStringEmpty(table) && DbProvider.getInstance(ctx).delete(table, where, whereArgs) > 0;
    }

    public static boolean deleteEntries(Context ctx, String table) {
        // Calls deleteEntry with no selection or arguments, so the result follows
        // DbProvider.delete for the whole table.
        return deleteEntry(ctx, table, null, null);
    }

    public static void setSqliteOpenHandle(Context ctx, String dbName, int version, DatabaseCallback callback) {
        DbHelper.setChangeListener(ctx, dbName, version, callback);
    }

    // ---------------- subscribers ----------------

    public static void addSub(IHNSub sub) {
        synchronized (subs) {
            // Null subscribers and ones already present, judged by equals, are ignored.
            if (sub != null && !subs.contains(sub)) {
                subs.add(sub);
            }
        }
    }

    public static void publishMsg(JSONObject msg) {
        List<IHNSub> copy;
        synchronized (subs) {
            // Snapshot taken under the lock and delivered outside it. A subscriber can then call
            // addSub from onNotification without a ConcurrentModificationException, and delivery
            // does not hold the lock.
            copy = new ArrayList<>(subs);
        }
        for (IHNSub sub : copy) {
            // Every subscriber gets id 0 and topic 0; an exception thrown by one stops delivery to
            // those after it.
            sub.onNotification(0, 0, msg);
        }
    }

    // ---------------- ad statistics (logged) ----------------

    private static void stat(String event, String... values) {
        // The values are joined with commas after the event name, so vShow with "s", "k", "t", "p"
        // logs "vShow s,k,t,p". Nothing is logged when debug is off.
        logD(event + " " + TextUtils.join(",", values));
    }

    public static void vOnClick(String placeId) {
        stat("vOnClick", placeId);
    }

    public static void vOnClose(String placeId) {
        stat("vOnClose", placeId);
    }

    public static void vOnFail(String placeId) {
        stat("vOnFail", placeId);
    }

    public static void vOnReady(String placeId) {
        stat("vOnReady", placeId);
    }

    public static void vOnShow(String placeId) {
        stat("vOnShow", placeId);
    }

    public static void vShow(Activity activity, String scene, String secret, String adType, String placeId) {
        stat("vShow", scene, secret, adType, placeId);
    }

    public static void wLoad(Activity activity, String scene, String secret, String adType, String placeId,
                             JSONObject adConfig) {
        // adConfig goes through String.valueOf, so a null config is logged as "null".
        stat("wLoad", scene, secret, adType, placeId, String.valueOf(adConfig));
    }

    public static void wShow(Activity activity, String scene, String secret, String adType, String placeId,
                             JSONObject adConfig) {
        stat("wShow", scene, secret, adType, placeId, String.valueOf(adConfig));
    }

    public static void wOnClick(String adType, String placeId, JSONObject adConfig) {
        stat("wOnClick", adType, placeId);
    }

    public static void wOnClose(String adType, String placeId, JSONObject adConfig) {
        stat("wOnClose", adType, placeId);
    }

    public static void wOnComplete(String adType, String placeId, JSONObject adConfig) {
        stat("wOnComplete", adType, placeId);
    }

    public static void wOnFail(String adType, String placeId, JSONObject adConfig) {
        stat("wOnFail", adType, placeId);
    }

    public static void wOnReady(String adType, String placeId, JSONObject adConfig) {
        stat("wOnReady", adType, placeId);
    }

    public static void wOnShow(String adType, String placeId, JSONObject adConfig) {
        stat("wOnShow", adType, placeId);
    }
}
