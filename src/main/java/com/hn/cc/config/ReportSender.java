/*
 * Sends analytics events in two shapes. The first hands a raw JSON object straight to
 * EventReporter with the app's package name and channel id. The second gathers a fixed set of
 * install and billing fields into a map and passes it to StatReporter.report with no count name or
 * value.
 */
package com.hn.cc.config;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ReportSender {

    public static void sendJsonEvent(Context context, String eventName, JSONObject jsonObject) {
        // String.valueOf turns a null jsonObject into the text "null" instead of throwing.
        EventReporter.getInstance().report(context, eventName, String.valueOf(jsonObject), context.getPackageName(),
                com.hn.union.ad.sdk.api.HNAdEntry.getChannelId(), null, null, null);
    }

    public static void reportFullEvent(Context context, String eventName, String advertisingId, String packageName,
                                       String sdkVersionCode, int isInstantApp, String advertisingEnabled,
                                       String billingClientAvailable, boolean bIABVersion, int paymentType) {
        // Ints and booleans go in boxed, so the JSONObject built from this map in
        // StatReporter.report keeps them as numbers and booleans rather than strings.
        Map<String, Object> map = new HashMap<>();
        map.put("advertisingId", advertisingId);
        map.put("packageName", packageName);
        map.put("sdkVersionCode", sdkVersionCode);
        map.put("isInstantApp", isInstantApp);
        map.put("advertisingEnabled", advertisingEnabled);
        map.put("billingClientAvailable", billingClientAvailable);
        map.put("bIABVersion", bIABVersion);
        map.put("paymentType", paymentType);
        StatReporter.report(context, eventName, map, null, null);
    }
}
