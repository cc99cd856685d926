/*
 * Gathers a snapshot of app and device details once, in the constructor, and stores it in fields
 * that carry Gson key names.
 */
package com.hn.cc.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hn.union.ad.sdk.Ut;

/**
 * App信息
 */
public class AppInfo {

    /** 应用ID */
   @SerializedName("appId")
    private String appId ;
    /** 包名 */
   @SerializedName("packageName")
    private String packageName;
    /** 渠道号 */
   @SerializedName("channelId")
    private String channelId;
    /** 设备硬件编码 */
    @SerializedName("androidId")
    private String androidId;
    /** 版本名字 */
    @SerializedName("versionName")
    private String versionName;
    /** 版本code */
    @SerializedName("versionCode")
    private String versionCode;
    /** 是否有代理或VNN */
    @SerializedName("isProxyVnn")
    private boolean proxyVnn;


   /**
    * The app ID and config entry are read from the AdConfigProvider singleton as it stands at
    * construction time. The other values come from the context and the Ut helpers, and none of
    * them is refreshed later.
    */
   public AppInfo(Context context) {
        appId = AdConfigProvider.getInstance().getAppId();
        packageName = context.getPackageName();
        ConfigEntry configEntry = AdConfigProvider.getInstance().getConfigEntry();
        // channelId takes the entry's version name. It stays null when there is no entry or that
        // name is empty.
        if (configEntry != null && !TextUtils.isEmpty(configEntry.getVersionName())) {
            channelId = configEntry.getVersionName();
        }

        androidId = Ut.getAndroidID(context);
        versionName = Ut.getAppVersionName(context);
        versionCode = Ut.getAppVersionCode(context);
        proxyVnn = Ut.isNetConnectProxyOrVnn(context);
    }


}
