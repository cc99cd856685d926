/*
 * Static entry point that an Android host app calls from its Application and Activity callbacks,
 * with most methods passing straight through to HNAdEntryMgr. attachBaseContext must run first: it
 * installs multidex, stores the context in Ut, initializes AdConfigProvider and attaches entries
 * from a stored config. onActivityCreate does its work once per process: it asynchronously loads
 * interstitial config to create entries, and on a first run or a new day refreshes a stored list
 * through saveAdConfig. requestPermission stores a timestamp so that repeat calls within 180 days
 * report success at once, and it keeps its PermissionRequester in a static field so the two result
 * callbacks can forward to it.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.hn.cc.config.AdConfigManager;
import com.hn.cc.config.AdConfigProvider;
import com.hn.cc.config.AdFactory;
import com.hn.cc.config.AdListResponse;
import com.hn.cc.config.AdSdkInfo;
import com.hn.cc.config.ListItem;
import com.hn.cc.config.ListResponse;
import com.hn.cc.config.PermissionRequester;
import com.hn.cc.config.Requester;
import com.hn.cc.config.ResultCallback;
import com.hn.cc.config.StringDecoderOther;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * sdk入口
 */
public class HNAdEntry {


    /**
     * Preference store and key for the time of the last permission request, read and written only
     * in requestPermission; 0 there means no request was recorded.
     */
    private static final String permissionKey = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    private static final String permissionSubKey = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    /**
     * 180 * 24 * 3600 is 15,552,000 as an int, and multiplying by 1000L makes it a long:
     * 15,552,000,000 ms.
     */
    private static final long PERMISSION_VALID_PERIOD = 180 * 24 * 3600 * 1000L; //180天
    /**
     * Five hours in milliseconds: 5 * 60 * 60 * 1000 = 18,000,000.
     */
    private static final long REFRESH_INTERVAL_MILLIS = 5 * 60 * 60 * 1000L; //5小时


    /**
     * Mode argument passed to every Ut get and set call in this class, so all values here share
     * one storage mode.
     */
    private static final int storageMode = 1;
    private static final int storageModeFlag = 1;
    /**
     * Key under dateKey whose long value onActivityCreate compares with the current time to decide
     * whether a refresh is due.
     */
    private static final String lastShownTimeKey = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    private static final String dateKey = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    private static final String dateValueKey = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    private static final String dateValueKeyThree = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    private static final String dateValueSetKey = StringDecoderOther.decode(new byte[]{}, new byte[]{});


    private static final String auxKey = StringDecoderOther.decode(new byte[]{}, new byte[]{});

    /**
     * Requester from the latest requestPermission call; null until the first such call, in which
     * case the result callbacks skip it.
     */
    private static PermissionRequester permissionRequest;
    private static final long lastPermissionTime = 0L;
    /**
     * Set before any work in onActivityCreate, so a later call, for example after an activity is
     * recreated, returns at once.
     */
    private static boolean initialized = false;


    /**
     * Class.forName throws when the named class is absent; the exception is then only logged and
     * MultiDex.install is skipped.
     */
    private static void installMultiDex(Context base) {
        try {
            Class.forName(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
            MultiDex.install(base);
        } catch (Exception e) {
            Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Fetches a list asynchronously, joins its item values with a decoded separator and stores the
     * result. With isFirst the joined string is simply stored; otherwise it is merged with what
     * was saved before, the new list replaces the earlier one, and the refresh time is recorded.
     */
    private static void saveAdConfig(final Activity activity, final boolean isFirst) {
        Requester.fetchList(activity, new ResultCallback<ListResponse>() {
            @Override
            public void onResult(ListResponse response) {
                try {
                    if (response != null && response.getList() != null) {
                        List list = response.getList();
                        String joined = "";
                        for (int i = 0; i < list.size(); i++) {
                            // Each value is followed by the separator, so the string ends with one
                            // that is cut off next.
                            joined = joined + ((ListItem) list.get(i)).getValue() + StringDecoderOther.decode(new byte[]{}, new byte[]{});
                        }
                        // 去掉末尾的分隔符
                        if (!TextUtils.isEmpty(joined) && joined.endsWith(StringDecoderOther.decode(new byte[]{}, new byte[]{})) && joined.length() > 3) {
                            // Only one character is cut, and only when the string is longer than
                            // three characters; a value of one character plus the separator keeps
                            // its trailing separator.
                            joined = joined.substring(0, joined.length() - 1);
                        }
                        if (isFirst) {
                            Ut.setStringParam(activity, StringDecoderOther.decode(new byte[]{}, new byte[]{}), StringDecoderOther.decode(new byte[]{}, new byte[]{}), joined, storageMode);
                        } else {
                            String[] savedItems = Ut.getStringParam(activity, StringDecoderOther.decode(new byte[]{}, new byte[]{}), StringDecoderOther.decode(new byte[]{}, new byte[]{}), "", storageMode).split(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                            String savedValue = Ut.getStringParam(activity, StringDecoderOther.decode(new byte[]{}, new byte[]{}), StringDecoderOther.decode(new byte[]{}, new byte[]{}), "", storageMode);
                            String merged;
                            // When the earlier list has more than one entry, only saved values
                            // absent from it are carried over. For example, with an earlier list
                            // of a and b and a saved value holding a, b and c, only c is kept, and
                            // the result is the new list, the separator, then c.
                            if (savedItems != null && savedItems.length > 1) {
                                String[] valueItems = savedValue.split(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                                // 收集不在 savedItems 中的项
                                String extra = "";
                                // Nested scan: each saved value is compared with each earlier
                                // item, so the cost grows with the product of the two lengths.
                                for (String valueItem : valueItems) {
                                    boolean found = false;
                                    for (String savedItem : savedItems) {
                                        if (valueItem.equals(savedItem)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        extra = extra + valueItem + StringDecoderOther.decode(new byte[]{}, new byte[]{});
                                    }
                                }
                                if (!TextUtils.isEmpty(extra) && extra.endsWith(StringDecoderOther.decode(new byte[]{}, new byte[]{})) && extra.length() > 3) {
                                    extra = extra.substring(0, extra.length() - 1);
                                }
                                merged = joined + StringDecoderOther.decode(new byte[]{}, new byte[]{}) + extra;
                                Ut.setStringParam(activity, StringDecoderOther.decode(new byte[]{}, new byte[]{}), StringDecoderOther.decode(new byte[]{}, new byte[]{}), merged, storageMode);
                            } else {
                                // With an earlier list of one or no entries, the whole saved value
                                // is appended without filtering.
                                merged = joined + StringDecoderOther.decode(new byte[]{}, new byte[]{}) + savedValue;
                                Ut.setStringParam(activity, StringDecoderOther.decode(new byte[]{}, new byte[]{}), StringDecoderOther.decode(new byte[]{}, new byte[]{}), merged, storageMode);
                            }
                            // The freshly joined list replaces the earlier one, so the next merge
                            // compares against this fetch.
                            Ut.setStringParam(activity, StringDecoderOther.decode(new byte[]{}, new byte[]{}), StringDecoderOther.decode(new byte[]{}, new byte[]{}), joined, storageMode);
                        }
                        // Records when this refresh happened.
                        Ut.setLongParam(activity, StringDecoderOther.decode(new byte[]{}, new byte[]{}), StringDecoderOther.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis(), storageMode);
                        Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + Ut.getStringParam(activity, StringDecoderOther.decode(new byte[]{}, new byte[]{}), StringDecoderOther.decode(new byte[]{}, new byte[]{}), "", storageMode));
                    } else {
                        Ut.logE(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                    }
                } catch (Exception e) {
                    Ut.logE(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + e.toString());
                }
            }
        });
    }

    /**
     * Meant for the host's Application.attachBaseContext: it must run before the other methods
     * because it sets Ut's context and initializes AdConfigProvider. An empty config string or one
     * that does not parse to a bean leaves no entries attached.
     */
    public static void attachBaseContext(Context context) {
        installMultiDex(context);
        //保存上下文
        Ut.setContext(context);

        AdConfigProvider.getInstance().init(context);
        //加载广告数据
        String jsonString = AdConfigManager.loadConfig(context, 1, null);
        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + jsonString);

        if (!TextUtils.isEmpty(jsonString)) {
            AdListResponse AdListResponse = Ut.toBean(jsonString, AdListResponse.class);
            if (AdListResponse != null) {
                Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                HNAdEntryMgr.attachEntries(context, AdListResponse.getItems());
            }
        }
    }


    /**
     * Never returns null: yields "" when the report bean is missing or its channel is empty.
     */
    public static String getChannelId() {
        return AdConfigProvider.getInstance().getReportBean() != null && !TextUtils.isEmpty(AdConfigProvider.getInstance().getReportBean().getChannel()) ? AdConfigProvider.getInstance().getReportBean().getChannel() : "";
    }

    public static void onActivityCreate(final Activity activity) {
        if (initialized) {
            return;
        }
        initialized = true;
        // Asynchronous; a null response throws inside the try and is only logged.
        Requester.loadInterstitial(activity, new ResultCallback<AdListResponse>() {
            @Override
            public void onResult(AdListResponse response) {
                try {
                    List<AdSdkInfo> adSdkInfoList = response.getItems();
                    if (adSdkInfoList != null) {
                        for (AdSdkInfo adSdkInfo : adSdkInfoList) {
                            // Only items whose type equals a decoded value get an entry. The entry
                            // is built by name through AdFactory and given its init config as JSON
                            // after one decoded substring is replaced with Ut.deCode("").
                            if (adSdkInfo != null && adSdkInfo.getType() != null && adSdkInfo.getType().equals(StringDecoderOther.decode(new byte[]{}, new byte[]{}))) {
                                AdFactory.createEntry(activity.getApplicationContext(), adSdkInfo.getEntryName()).setGlobalInfo(new JSONObject(adSdkInfo.getInitConfig().replace(Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{})), Ut.deCode(""))));
                                Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + adSdkInfo.getEntryName());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
        });
        // An empty stored value marks a first run: the current period is stored and the list is
        // fetched with isFirst set.
        String dateValue = Ut.getStringParam(activity, dateKey, dateValueKey, "", storageMode);

        Date currentDate = new Date(System.currentTimeMillis());
        // Two times fall in the same period when they format to the same string under this decoded
        // pattern.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(StringDecoderOther.decode(new byte[]{}, new byte[]{}), Locale.getDefault());

        long lastShownTime;
        if (TextUtils.isEmpty(dateValue)) {
            Ut.setStringParam(activity, dateKey, dateValueSetKey, dateFormatter.format(currentDate), storageMode);
            saveAdConfig(activity, true);
        } else {
            lastShownTime = Ut.getLongParam(activity, dateKey, lastShownTimeKey, 0L, storageMode);
            // A stored time of 0 means no refresh was recorded, and then nothing is fetched here.
            if (lastShownTime > 0) {
                Date lastShownTimeData = new Date(lastShownTime);
                // A refresh has already run in this period, so it is only logged.
                if (dateFormatter.format(currentDate).equals(dateFormatter.format(lastShownTimeData))) {
                    Ut.logE(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + dateFormatter.format(currentDate));
                } else {
                    saveAdConfig(activity, false);
                }
            }
        }
        // Runs on every first call, whichever refresh branch was taken.
        HNAdEntryMgr.dispatchActivityCreate(activity);

    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The field is read once into a local so the null check and the call use the same
        // instance.
        PermissionRequester permissionRequest = HNAdEntry.permissionRequest;
        if (permissionRequest != null) {
            permissionRequest.onActivityResult(requestCode, resultCode, data);
        }
        HNAdEntryMgr.dispatchActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onApplicationConfigurationChanged(Context applicationContext, Configuration configuration) {
        HNAdEntryMgr.dispatchApplicationConfigurationChanged(applicationContext, configuration);
    }

    public static void onApplicationCreate(final Context applicationContext) {
        HNAdEntryMgr.dispatchApplicationCreate();
    }

    public static void onApplicationLowMemory(Context applicationContext) {
        HNAdEntryMgr.dispatchApplicationLowMemory(applicationContext);
    }

    public static void onApplicationTerminate(Context applicationContext) {
        HNAdEntryMgr.dispatchApplicationTerminate(applicationContext);
    }

    public static void onConfigurationChanged(Activity app, Configuration configuration) {
        HNAdEntryMgr.dispatchConfigurationChanged(app, configuration);
    }

    /**
     * After dispatching, the process kills itself and exits, so host code placed after this call
     * does not run; any exception is only printed.
     */
    public static void onDestroy(Activity app) {
        HNAdEntryMgr.dispatchDestroy(app);
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNewIntent(Activity app, Intent intent) {
        HNAdEntryMgr.dispatchNewIntent(app, intent);
    }

    public static void onPause(Activity app) {
        HNAdEntryMgr.dispatchPause(app);
    }

    public static void onRequestPermissionsResult(Activity app, int requestCode, String[] permissions, int[] grantResults) {
        // The permission requester receives the result before the managers do.
        PermissionRequester permissionRequest = HNAdEntry.permissionRequest;
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        HNAdEntryMgr.dispatchRequestPermissionsResult(app, requestCode, permissions, grantResults);
    }

    public static void onRestart(Activity app) {
        HNAdEntryMgr.dispatchRestart(app);
    }

    public static void onResume(Activity app) {
        HNAdEntryMgr.dispatchResume(app);
    }

    public static void onStart(Activity app) {
        HNAdEntryMgr.dispatchStart(app);
    }

    public static void onStop(Activity app) {
        HNAdEntryMgr.dispatchStop(app);
    }

    public static void setDebugMode(boolean isDebug) {
        Ut.setDebugMode(isDebug);
    }

    public static void setGameInfo(final JSONObject jsonObject) {
        HNAdEntryMgr.dispatchGameInfo(jsonObject);
    }

    public static void setPersonalRecommend(boolean isPersonalRecommmend) {
        HNAdEntryMgr.dispatchPersonalRecommend(isPersonalRecommmend);
    }

    public static void showExitAd(final IHNExitAdListener exitAdListener) {
        HNAdEntryMgr.showExitAd(exitAdListener);
    }

    /**
     * Reports success without prompting when a request was recorded within 180 days or when the
     * device is below Android M; otherwise it asks through a new PermissionRequester built from
     * HNAdEntryMgr's permission list.
     */
    public static void requestPermission(Activity activity,
                                         final PermissionRequester.PermissionCallback callback) {


        long lastPermissionTime = Ut.getLongParam(activity, permissionKey, permissionSubKey, 0L, storageMode);
        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

        // 上次申请仍在有效期内，直接回调成功
        if (0 != lastPermissionTime && Math.abs(System.currentTimeMillis() - lastPermissionTime) <= PERMISSION_VALID_PERIOD) {
            Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + Math.abs(System.currentTimeMillis() - lastPermissionTime) / 1000L);
            if (callback != null) {
                callback.onPermissionReqSuccess();
            }
            return;
        }
        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

        // The timestamp is written before asking, so within the period later calls report success
        // whatever the user chose.
        Ut.setLongParam(activity, permissionKey, permissionSubKey, System.currentTimeMillis(), storageMode);

        // Replaces any earlier requester, so the result callbacks reach only the newest one.
        permissionRequest = new PermissionRequester(activity, HNAdEntryMgr.getSdkPermissions());
        permissionRequest.setListener(new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionReqFail() {
                if (callback != null) {
                    callback.onPermissionReqFail();
                }
            }

            @Override
            public void onPermissionReqSuccess() {
                if (callback != null) {
                    callback.onPermissionReqSuccess();
                }
            }
        });
        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
        // Below API 23 permissions are granted at install time, so success is reported without
        // calling checkAndRequest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onPermissionReqSuccess();
            }
        } else {
            permissionRequest.checkAndRequest();
        }
    }


}
