/*
 * Reads typed values from named shared-preference files, tied to an app version. Every public
 * reader goes through the synchronized readRawString. It rejects a null context or an empty file
 * name or key, and otherwise asks PrefsStore for the string stored under the key for that version.
 * Each reader starts from the caller's default and replaces it only when a string came back and
 * converted without throwing. Exceptions are swallowed, so callers get either the converted value
 * or their own default.
 */
package app.ui.badge;

import android.content.Context;
import android.text.TextUtils;

public class PreferenceReader {
    public static boolean readBoolean(Context context, String prefName, String key, boolean defaultValue, int version) {

        boolean valueToReturn = defaultValue;
        try {
            String value = readRawString(context, prefName, key, version);
            if (value != null) {
                // Yields true only when the stored text equals one of two decoded strings; any
                // other non-null text yields false, not the default.
                valueToReturn = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)
                        || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value);
            }
        } catch (Exception e) {
        }
        return valueToReturn;
    }

    public static char readChar(Context context, String prefName, String key, char defaultValue, int version) {

        char valueToReturn = defaultValue;
        try {
            String value = readRawString(context, prefName, key, version);
            if (value != null) {
                // Only the first character is used; an empty stored string makes charAt throw, the
                // catch swallows it and the default is kept.
                valueToReturn = value.charAt(0);
            }
        } catch (Exception e) {
        }
        return valueToReturn;
    }

    public static double readDouble(Context context, String prefName, String key, double defaultValue, int version) {

        double valueToReturn = defaultValue;

        String valueStr = null;
        try {
            valueStr = readRawString(context, prefName, key, version);
            if (valueStr != null) {
                // Text that is not a number, such as "abc", throws NumberFormatException and the
                // default is returned.
                valueToReturn = Double.parseDouble(valueStr);
            }
        } catch (NumberFormatException e) {
        } catch (Exception e2) {
        }

        return valueToReturn;
    }

    public static float readFloat(Context context, String prefName, String key, float defaultValue, int version) {

        float valueToReturn = defaultValue;

        String valueStr = null;
        try {
            valueStr = readRawString(context, prefName, key, version);
            if (valueStr != null) {
                valueToReturn = Float.parseFloat(valueStr);
            }
        } catch (NumberFormatException e) {
        } catch (Exception e2) {
        }

        return valueToReturn;
    }

    public static int readInt(Context context, String prefName, String key, int defaultValue, int version) {

        int valueToReturn = defaultValue;
        try {
            String value = readRawString(context, prefName, key, version);
            if (value != null) {
                // Text outside int range, e.g. "3000000000", fails to parse, so the default comes
                // back.
                valueToReturn = Integer.parseInt(value);
            }
        } catch (Exception e) {
        }
        return valueToReturn;
    }

    public static long readLong(Context context, String prefName, String key, long defaultValue, int version) {

        long valueToReturn = defaultValue;

        String valueStr = null;
        try {
            valueStr = readRawString(context, prefName, key, version);

            if (valueStr != null) {
                valueToReturn = Long.parseLong(valueStr);
            }
        } catch (NumberFormatException e) {
        } catch (Exception e2) {
        }

        return valueToReturn;
    }

    /**
     * Locks on the PreferenceReader class, so reads are serialized with each other but not with
     * PreferenceWriter, which locks its own class.
     */
    private static synchronized String readRawString(Context context, String prefName, String key, int version) {

        String result = null;

        // Null here means nothing usable; every caller treats it as the cue to keep its default.
        if (context != null && TextUtils.isEmpty(prefName) == false && TextUtils.isEmpty(key) == false) {
            result = PrefsStore.getVersionedString(context, prefName, key, version);
        }

        return result;
    }

    public static String readString(Context context, String prefName, String key, String defaultValue, int version) {

        String valueToReturn = defaultValue;
        try {
            String value = readRawString(context, prefName, key, version);
            // Unlike the numeric readers there is no conversion, so any non-null stored string
            // replaces the default.
            if (value != null) {
                valueToReturn = value;
            }
        } catch (Exception e) {
        }
        return valueToReturn;
    }

}
