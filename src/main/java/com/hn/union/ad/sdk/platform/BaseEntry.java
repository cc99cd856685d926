/*
 * Keeps the context, init parameters and init listener from attachBaseContext in protected fields
 * for subclasses. The game, global and recommendation setters do nothing, and an exit-ad request
 * is reported as failed at once. Subclasses set sdkNm, sdkVer and sdkPermission, which the getters
 * return as they are, null until assigned.
 */
package com.hn.union.ad.sdk.platform;

import android.content.Context;

import org.json.JSONObject;

// The part every network entry shares: what attachBaseContext hands in, and defaults for the optional calls.
public abstract class BaseEntry implements IHNEntry {

    protected String sdkNm;

    protected String sdkVer;

    protected String[] sdkPermission;

    protected Context mContext;

    protected JSONObject mInitParams;

    protected InitListener mInitListener;

    @Override
    public void attachBaseContext(Context context, JSONObject params, InitListener listener) {
        this.mContext = context;
        this.mInitParams = params;
        this.mInitListener = listener;
    }

    @Override
    public void setGameInfo(JSONObject gameInfo) {
    }

    @Override
    public void setGlobalInfo(JSONObject globalInfo) {
    }

    @Override
    public void setPersonalRecommend(boolean personalRecommend) {
    }

    @Override
    public void showExitAd(IHNExitAdListener listener) {
        // A null listener is skipped; otherwise onFail is called synchronously before showExitAd
        // returns.
        if (listener != null) {
            listener.onFail();
        }
    }

    @Override
    public String getSdkNm() {
        return sdkNm;
    }

    @Override
    public String getSdkVer() {
        return sdkVer;
    }

    @Override
    public String[] getSdkPermission() {
        // Returns the array itself, so a caller changing its elements changes what this entry
        // holds.
        return sdkPermission;
    }
}
