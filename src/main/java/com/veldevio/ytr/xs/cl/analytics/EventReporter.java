/*
 * Sends named analytics events, each carrying one label, through MobclickAgent, and writes a debug
 * log line for each call through Ut. Every key and log message comes from ByteStringDecoder when
 * the class is initialised, so the text is fixed for the life of the process. A public static flag
 * gates sending: trackEvent checks it on every call and, when it is false, logs and returns. Class
 * initialisation also records, once, whether a marker file exists on external storage.
 */
package com.veldevio.ytr.xs.cl.analytics;

import android.content.Context;
import android.os.Environment;

import com.hn.union.ad.sdk.Ut;
import com.veldevio.ytr.xs.cl.config.ByteStringDecoder;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so callers use it without an instance and all state lives in the
 * static fields below.
 */
public class EventReporter {

    /**
     * Each constant is decoded once during class initialisation, in declaration order, before the
     * static block runs; being final, one can only change by editing its byte arrays here.
     */
    public static final String stringConstant01 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant02 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant03 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant04 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant05 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placed between the event ID and the label in the debug line that trackEvent writes after a
     * send returns.
     */
    public static final String logSeparator = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant07 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant08 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant09 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant10 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant11 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant12 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant13 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant14 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant15 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant16 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant17 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant18 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant19 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant20 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant21 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant22 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant23 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant24 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant25 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant26 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant27 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant28 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant29 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant30 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant31 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant32 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant33 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant34 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant35 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant36 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant37 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant38 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant39 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant40 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant41 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant42 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant43 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant44 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant45 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant46 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant47 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant48 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant49 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant50 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant51 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant52 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant53 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant54 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant55 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds no elements, and because the field is final it always refers to this same empty array.
     */
    public static final String[] stringArray = new String[0];

    // Events are only sent to the analytics service while this is true
    public static boolean debugEnabled = false;

    /**
     * Written by the static block below when the class loads; that check is not repeated, so a
     * file created or removed later is not reflected here.
     */
    public static boolean debugFileExists;

    // Checks for a marker file on external storage
    static {
        // Assigned before the try so the flag is false even if looking up the storage directory or
        // the file throws.
        debugFileExists = false;
        try {
            // The file name is decoded at this point and resolved against the primary external
            // storage directory.
            File file = new File(Environment.getExternalStorageDirectory(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            if (file.exists()) {
                debugFileExists = true;
            } else {
                debugFileExists = false;
            }
        } catch (Exception e) {
            // The failure is printed and swallowed, so class initialisation still completes and
            // the flag keeps the false set above.
            e.printStackTrace();
        }
    }

    /**
     * Reports event_ID with label attached as a single property, or only logs when sending is off.
     * Any exception inside is caught and logged, so callers get no signal that sending failed.
     */
    public static void trackEvent(Context context, String event_ID, String label) {
        try {
            // With debugEnabled at its default of false, each call stops here after one debug log
            // and nothing reaches MobclickAgent.
            if (!debugEnabled) {
                Ut.logD(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // A new map is built per call, holding one entry under a decoded key; a null label is
            // stored as a null value, which HashMap permits.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), label);
            MobclickAgent.onEventObject(context, event_ID, map);
            // Logged only after onEventObject returns, so an exception from the send skips this
            // line and goes to the catch. For event_ID "open" and label "home", the line is the
            // decoded prefix, then "open", the separator, then "home".
            Ut.logD(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + event_ID + logSeparator + label);
        } catch (Exception e) {
            // The message is a decoded prefix followed by the exception's toString, and the full
            // stack trace is printed after it.
            Ut.logE(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            e.printStackTrace();
        }
    }

}
