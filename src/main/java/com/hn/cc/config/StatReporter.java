/*
 * Three methods only write their name or message to LogTool's debug log. The rest funnel into
 * report, which turns an optional parameter map into a JSON string. report then forwards that
 * string to EventReporter with the package name and channel id.
 */
package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.api.HNAdEntry;
import com.hn.union.hnu.spg.tool.LogTool;

import org.json.JSONObject;

import java.util.Map;

/**
 * 游戏事件统计：带上下文的事件经 EventReporter 上报
 */
public class StatReporter {

    public static void logMessage(String log) {
        LogTool.d(log);
    }

    public static void reportEvent(String eventName) {
        LogTool.d(eventName);
    }

    public static void recordEvent(String eventName) {
        LogTool.d(eventName);
    }

    public static void sendEvent(Context context, String eventName) {
        report(context, eventName, null, null, null);
    }

    public static void sendEventWithParams(Context context, String eventName, Map map) {
        report(context, eventName, map, null, null);
    }

    public static void sendEventWithCode(Context context, String eventName, Map map, int code) {
        // The event name doubles as the count name, and the code is sent as decimal text, so code
        // 3 goes as "3".
        report(context, eventName, map, eventName, String.valueOf(code));
    }

    /**
     * Package-private so that ReportSender, in the same package, can pass its own field map
     * through here.
     */
    static void report(Context context, String eventName, Map map, String countName, String countValue) {
        // A null map is sent as an empty string, not as "{}".
        String data = map == null ? "" : new JSONObject(map).toString();
        EventReporter.getInstance().report(context, eventName, data, context.getPackageName(),
                HNAdEntry.getChannelId(), countName, countValue, null);
    }
}
