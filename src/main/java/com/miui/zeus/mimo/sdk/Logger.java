/*
 * Gates log output and writes it to android.util.Log under tags built from a configurable prefix,
 * the caller's tag, an optional shortened package name and the current thread. getLogLevel sets
 * the threshold: error and warn messages pass by default, while info, debug and verbose need
 * setDebugEnabled(true) or MimoSdkInitHolder.isDebugOn(). Plain-message calls go through
 * logChunked, which splits text into pieces of at most 3000 characters. Calls with a Throwable
 * write one entry whose stack trace has IP-address matches replaced by formatThrowable. init or
 * configure sets the static logPrefix and shortPackageName that every later buildTag reads, and
 * mainThreadId is captured when the class loads.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.regex.Matcher;

public class Logger {
    /**
     * Longest piece sent in one Log call; longer plain messages are split by logChunked.
     */
    private static final int MAX_CHUNK_LENGTH = 3000;
    /**
     * Levels are ordered from 0 to 4; a message is written when getLogLevel() is at least its
     * level.
     */
    private static final int LEVEL_ERROR = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int LEVEL_WARN = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_DEBUG = 3;
    private static final int LEVEL_VERBOSE = 4;
    private static final String TAG = mimo_1011.s.s.s.d(new byte[]{}, "");
    /**
     * Captured once, at class load, from the main looper's thread. buildTag compares the current
     * thread's id against it.
     */
    private static long mainThreadId = Looper.getMainLooper().getThread().getId();
    /**
     * Null until configure sets it; buildTag leaves out the package segment while it is empty.
     */
    private static String shortPackageName;
    /**
     * Overwritten on every configure call, even with null.
     */
    private static String logPrefix = mimo_1011.s.s.s.d(new byte[]{}, "");

    /**
     * When true, or when MimoSdkInitHolder reports debug on, every level is logged.
     */
    private static boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    private static int getLogLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2619, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 1000 exceeds every level constant, so all messages pass. The fallback of 1 lets only
        // error and warn through.
        if (debugEnabled || MimoSdkInitHolder.isDebugOn()) {
            return 1000;
        }
        return LEVEL_WARN;
    }

    public static void error(String tag, String data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, null, changeQuickRedirect, true, 2625,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Both values getLogLevel computes are at least 0, so errors are written whenever this
        // body runs.
        if (getLogLevel() >= LEVEL_ERROR) {
            logChunked(buildTag(tag), data, LEVEL_ERROR);
        }
    }

    public static void error(String tag, String data, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, data, throwable}, null, changeQuickRedirect, true, 2626,
                new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= LEVEL_ERROR) {
            // Throwable variants skip logChunked, so the message and the trace go out as one entry
            // with no 3000-character split.
            Log.e(buildTag(tag), formatMessage(data, throwable));
        }
    }

    public static void warn(String tag, String data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, null, changeQuickRedirect, true, 2627,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= LEVEL_WARN) {
            logChunked(buildTag(tag), data, LEVEL_WARN);
        }
    }

    public static void warn(String tag, String data, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, data, throwable}, null, changeQuickRedirect, true, 2628,
                new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= LEVEL_WARN) {
            Log.w(buildTag(tag), formatMessage(data, throwable));
        }
    }

    public static void info(String tag, String data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, null, changeQuickRedirect, true, 2629,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= LEVEL_INFO) {
            logChunked(buildTag(tag), data, LEVEL_INFO);
        }
    }

    public static void info(String tag, String data, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, data, throwable}, null, changeQuickRedirect, true, 2630,
                new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= LEVEL_INFO) {
            Log.i(buildTag(tag), formatMessage(data, throwable));
        }
    }

    public static void verbose(String tag, String data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, null, changeQuickRedirect, true, 2631,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= LEVEL_VERBOSE) {
            logChunked(buildTag(tag), data, LEVEL_VERBOSE);
        }
    }

    public static void verbose(String tag, String data, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, data, throwable}, null, changeQuickRedirect, true, 2632,
                new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= LEVEL_VERBOSE) {
            Log.v(buildTag(tag), formatMessage(data, throwable));
        }
    }

    public static void debug(String tag, String data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, null, changeQuickRedirect, true, 2623,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= LEVEL_DEBUG) {
            logChunked(buildTag(tag), data, LEVEL_DEBUG);
        }
    }

    public static void debug(String tag, String data, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, data, throwable}, null, changeQuickRedirect, true, 2624,
                new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= LEVEL_DEBUG) {
            Log.d(buildTag(tag), formatMessage(data, throwable));
        }
    }

    public static void debug(String tag, Object... datas) {
        if (PatchProxy.proxy(new Object[]{tag, datas}, null, changeQuickRedirect, true, 2622,
                new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        // A null array logs nothing.
        if (getLogLevel() >= LEVEL_DEBUG && datas != null) {
            StringBuilder msgBuilder = new StringBuilder();
            for (Object data : datas) {
                // Null items are skipped and the rest are joined without separators: ("a", null,
                // 5) gives "a5".
                if (data != null) {
                    msgBuilder.append(data.toString());
                }
            }
            // A single String argument resolves to debug(String, String) rather than back to this
            // varargs overload.
            debug(tag, msgBuilder.toString());
        }
    }

    public static void init(Context context, String logPrefix) {
        if (PatchProxy.proxy(new Object[]{context, logPrefix}, null, changeQuickRedirect, true, 2620,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // preferFqcn is passed as true, so a non-null context sets the shortened package name.
        configure(context, logPrefix, true);
    }

    public static void configure(Context context, String logPrefix, boolean preferFqcn) {
        if (PatchProxy.proxy(new Object[]{context, logPrefix, new Byte(preferFqcn ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 2621, new Class[]{Context.class, String.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        // shortPackageName changes only when a context is given and preferFqcn is true; otherwise
        // it keeps its previous value.
        if (context != null && preferFqcn) {
            shortPackageName = stripPrefix(context.getPackageName(),
                    mimo_1011.s.s.s.d(new byte[]{}, ""));
        }
        Logger.logPrefix = logPrefix;
    }

    // Returns the part of source after the last occurrence of prefix
    private static String stripPrefix(String source, String prefix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, prefix}, null, changeQuickRedirect, true,
                2634, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Empty input gives null, which buildTag treats as no package segment.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(prefix)) {
            return null;
        }
        // With no occurrence of prefix, the whole source is returned.
        if (!source.contains(prefix)) {
            return source;
        }
        // The cut starts one character after the position where the last occurrence begins: for
        // source "a.b.c" and prefix ".", lastIndexOf gives 3, so the result is "c".
        int end = source.lastIndexOf(prefix) + 1;
        return source.substring(end);
    }

    private static void logChunked(String tag, String data, int logLevel) {
        if (PatchProxy.proxy(new Object[]{tag, data, new Integer(logLevel)}, null, changeQuickRedirect, true, 2633,
                new Class[]{String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // Null or empty data writes nothing at all.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        int length = data.length();
        // For a length of 6500 this is 2, which gives pieces [0,3000), [3000,6000) and
        // [6000,6500). For a length of exactly 6000 it is also 2, and the third pass is skipped
        // below.
        int lenChunked = length / MAX_CHUNK_LENGTH;
        for (int i = 0; i <= lenChunked; ++i) {
            String chunkedData;
            int start = i * MAX_CHUNK_LENGTH;
            int end = (i + 1) * MAX_CHUNK_LENGTH;
            end = Math.min(length, end);
            // Skips the empty last piece when the length is an exact multiple of 3000.
            if (start < end) {
                chunkedData = data.substring(start, end);
            } else {
                continue;
            }
            // A level outside 0..4 matches no case, so nothing is printed.
            switch (logLevel) {
                case LEVEL_ERROR:
                    Log.e(tag, chunkedData);
                    break;
                case LEVEL_WARN:
                    Log.w(tag, chunkedData);
                    break;
                case LEVEL_INFO:
                    Log.i(tag, chunkedData);
                    break;
                case LEVEL_DEBUG:
                    Log.d(tag, chunkedData);
                    break;
                case LEVEL_VERBOSE:
                    Log.v(tag, chunkedData);
                    break;
            }
        }
    }

    public static String buildTag(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 2635,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses TAG on the main thread. Other threads are labelled by name, or by numeric id when
        // the name is empty.
        String thread = (mainThreadId == Thread.currentThread().getId()) ? TAG :
                (TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(
                        Thread.currentThread().getId()) : Thread.currentThread().getName());
        StringBuilder builder = new StringBuilder();
        builder.append(logPrefix);
        builder.append(mimo_1011.s.s.s.d(new byte[]{}, ""));
        builder.append(tag);
        builder.append(mimo_1011.s.s.s.d(new byte[]{}, ""));
        // The package segment and its separator appear only after configure has set a non-empty
        // shortPackageName.
        if (!TextUtils.isEmpty(shortPackageName)) {
            builder.append(shortPackageName);
            builder.append(mimo_1011.s.s.s.d(new byte[]{}, ""));
        }
        builder.append(mimo_1011.s.s.s.d(new byte[]{}, ""));
        builder.append(thread);
        builder.append(mimo_1011.s.s.s.d(new byte[]{}, ""));
        return builder.toString();
    }

    private static String formatMessage(String msg, Throwable e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg, e}, null, changeQuickRedirect, true, 2636,
                new Class[]{String.class, Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Joins the message and the trace with a newline; a null msg appears as "null".
        return msg + "\n" + formatThrowable(e);
    }

    // Replaces IP addresses found in the stack trace
    public static String formatThrowable(Throwable e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 2637,
                new Class[]{Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // getStackTraceString returns an empty string for a null throwable, so the entry then
        // holds only the message.
        String error = Log.getStackTraceString(e);
        // Every match of the platform IP-address pattern in the trace is replaced with a fixed
        // string before logging.
        Matcher matcher = Patterns.IP_ADDRESS.matcher(error);
        return matcher.replaceAll(mimo_1011.s.s.s.d(new byte[]{}, ""));
    }
}
