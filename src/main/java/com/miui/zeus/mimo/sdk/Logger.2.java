package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import mimo_1011.strings.codec.StringCodec;

public class Logger {
    private static final int CHUNK_SIZE = 3000; // Maximum length for a single log message

    private static final int LEVEL_ERROR = 0;
    private static final int LEVEL_WARN = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_DEBUG = 3;
    private static final int LEVEL_VERBOSE = 4;

    private static int logLevel = LEVEL_WARN;

    /**
     * Prefix for all tags.
     */
    private static final String tagPrefix = StringCodec.decode(new byte[]{}, "");
    private static final String defaultTag = StringCodec.decode(new byte[]{}, "");

    public static void setDebugEnabled(boolean enabled) {
        if (enabled) {
            logLevel = 1000;
        } else {
            logLevel = LEVEL_WARN;
        }
    }

    public static void error(final String clazz, final String message) {
        if (logLevel >= LEVEL_ERROR) {
            logChunked(makeTag(clazz), message, LEVEL_ERROR);
        }
    }

    public static void info(final String clazz, final String message, Throwable throwable) {
        if (logLevel >= LEVEL_INFO) {
            final String logMessage = appendStackTrace(message, throwable);
            Log.i(makeTag(clazz), logMessage);
        }
    }

    public static void info(final String clazz, final String message) {
        if (logLevel >= LEVEL_INFO) {
            logChunked(makeTag(clazz), message, LEVEL_INFO);
        }
    }

    public static void warn(final String clazz, final String message, Throwable throwable) {
        if (logLevel >= LEVEL_WARN) {
            final String logMessage = appendStackTrace(message, throwable);
            Log.w(makeTag(clazz), logMessage);
        }
    }

    public static void warn(final String clazz, final String message) {
        if (logLevel >= LEVEL_WARN) {
            logChunked(makeTag(clazz), message, LEVEL_WARN);
        }
    }

    public static void error(final String clazz, final String message, final Throwable throwable) {
        if (logLevel >= LEVEL_ERROR) {
            final String logMessage = appendStackTrace(message, throwable);
            Log.e(makeTag(clazz), logMessage);
        }
    }

    private static String shortenTag(final String tag, final String prefix) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(prefix)) {
            return null;
        } else if (!tag.contains(prefix)) {
            return tag; // If the tag doesn't contain the prefix, don't trim the tag.
        } else {
            final int index = tag.lastIndexOf(prefix);
            return tag.substring(index + 1);
        }
    }

    public static void verbose(final String clazz, final String message, final Throwable throwable) {
        if (logLevel >= LEVEL_VERBOSE) {
            final String logMessage = appendStackTrace(message, throwable);
            Log.v(makeTag(clazz), logMessage);
        }
    }

    public static void verbose(final String clazz, final String message) {
        if (logLevel >= LEVEL_VERBOSE) {
            logChunked(makeTag(clazz), message, LEVEL_VERBOSE);
        }
    }

    public static void debug(final String clazz, final String message) {
        if (logLevel >= LEVEL_DEBUG) {
            logChunked(makeTag(clazz), message, LEVEL_DEBUG);
        }
    }

    public static void debug(final String clazz, final String message, final Throwable throwable) {
        if (logLevel >= LEVEL_DEBUG) {
            final String logMessage = appendStackTrace(message, throwable);
            Log.d(makeTag(clazz), logMessage);
        }
    }

    /**
     * Splits large messages into chunks.
     *
     * @param tag     The formatted tag generated using {@link #makeTag(String)}.
     * @param message The message to split.
     */
    private static void logChunked(String tag, String message, int logLevel) {
        if (TextUtils.isEmpty(message)) { // just in case
            return;
        }

        int i = 0;
        final int chunkTo = message.length() / CHUNK_SIZE;
        while (i <= chunkTo) {
            int start = CHUNK_SIZE * i;
            int end = Math.min(message.length(), CHUNK_SIZE * ++i);
            if (start < end) {
                String messageChunk = message.substring(start, end);
                switch (logLevel) {
                    case LEVEL_ERROR:
                        Log.e(tag, messageChunk);
                        break;
                    case LEVEL_WARN:
                        Log.w(tag, messageChunk);
                        break;
                    case LEVEL_INFO:
                        Log.i(tag, messageChunk);
                        break;
                    case LEVEL_DEBUG:
                        Log.d(tag, messageChunk);
                        break;
                    case LEVEL_VERBOSE:
                        Log.v(tag, messageChunk);
                        break;
                }
            }
        }
    }

    /**
     * Prepends the tag prefix to the given class name.
     *
     * @param tag The class name where the log came from.
     * @return The formatted tag.
     */
    public static String makeTag(String tag) {
        tag = tagPrefix + tag;
        return tag;
    }

    private static String appendStackTrace(final String message, final Throwable throwable) {
        String stackTraceString = Log.getStackTraceString(throwable);
        stackTraceString = Patterns.IP_ADDRESS.matcher(stackTraceString)
                .replaceAll(StringCodec.decode(new byte[]{}, ""));
        return message + "\n" + stackTraceString;
    }
}
