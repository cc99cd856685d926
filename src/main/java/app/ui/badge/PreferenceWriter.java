/*
 * Stores typed values as strings in named shared-preference files, tagging each write with the app
 * version so PreferenceReader can read it back for the same version. Each public writer converts
 * its value with String.valueOf and passes it to the synchronized writeRawString. That method
 * skips the write when the context, file name, key or value is missing, and otherwise forwards to
 * PrefsStore with the version as text. Exceptions are swallowed, so a failed write goes
 * unreported.
 */
package app.ui.badge;

import android.content.Context;
import android.text.TextUtils;

public class PreferenceWriter {
    public static void writeFixedValue(Context context, String prefName, String key, int appVersion) {
        // Writes a decoded constant string rather than a value supplied by the caller.
        writeRawString(context, prefName, key, StringDecoder.decode(new byte[]{}, new byte[]{}), appVersion);
    }

    public static void writeBoolean(Context context, String prefName, String key, boolean value, int appVersion) {
        writeRawString(context, prefName, key, String.valueOf(value), appVersion);
    }

    public static void writeChar(Context context, String prefName, String key, char value, int appVersion) {
        writeRawString(context, prefName, key, String.valueOf(value), appVersion);
    }

    public static void writeDouble(Context context, String prefName, String key, double value, int appVersion) {
        writeRawString(context, prefName, key, String.valueOf(value), appVersion);
    }

    public static void writeFloat(Context context, String prefName, String key, float value, int appVersion) {
        writeRawString(context, prefName, key, String.valueOf(value), appVersion);
    }

    public static void writeIntWithVersion(Context context, String prefName, String key, int value, int appVersion) {
        writeRawString(context, prefName, key, String.valueOf(value), appVersion);
    }

    public static void writeLong(Context context, String prefName, String key, long value, int appVersion) {
        writeRawString(context, prefName, key, String.valueOf(value), appVersion);
    }

    /**
     * Locks on the PreferenceWriter class, serializing writes made through this class only.
     */
    private static synchronized void writeRawString(Context context, String prefName, String key, String value, int appVersion) {
        if (context != null && TextUtils.isEmpty(prefName) == false && TextUtils.isEmpty(key) == false && value != null) {
            try {
                // The version is turned into text because PrefsStore stores it as a string;
                // getVersionedString later parses it back with Integer.parseInt.
                PrefsStore.putVersionedString(context, prefName, key, value, "" + appVersion);
            } catch (Exception e) {
            }
        }
    }

    public static void writeString(Context context, String prefName, String key, String value, int appVersion) {
        writeRawString(context, prefName, key, value, appVersion);
    }
}
