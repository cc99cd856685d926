/*
 * Contract that each network SDK entry implements so the host can drive it. attachBaseContext
 * delivers the context, init parameters and an InitListener for the init outcome. The application
 * and activity callbacks mirror Android's lifecycle, result and permission hooks. The setters pass
 * game and global JSON and the personalised-recommendation switch, and showExitAd asks for an exit
 * ad. The getters report the SDK's name, version and required permissions.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

public interface IHNEntry {
    void attachBaseContext(Context context, JSONObject params, InitListener listener);

    void onApplicationCreate();

    void onApplicationConfigurationChanged(Context context, Configuration configuration);

    void onApplicationLowMemory(Context context);

    void onApplicationTerminate(Context context);

    void onActivityCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration configuration);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void setGameInfo(JSONObject gameInfo);

    void setGlobalInfo(JSONObject globalInfo);

    void setPersonalRecommend(boolean personalRecommend);

    void showExitAd(IHNExitAdListener listener);

    String getSdkNm();

    String getSdkVer();

    String[] getSdkPermission();
}
