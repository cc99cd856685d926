// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): ad event tracking; written to the log here.
package com.miui.zeus.mimo.sdk;

import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;

public class EventTracker {
    public static void track(AdEvent event, BaseAdInfo adInfo, AdEventParams params) {
        track(event, adInfo, null, params);
    }

    public static void track(AdEvent event, BaseAdInfo adInfo, ViewEventInfo eventInfo, AdEventParams params) {
        Log.d("MimoTrack", event + " " + (params == null ? "" : params.values));
    }
}
