/*
 * Keeps string values in a private SharedPreferences file together with one version entry per
 * file, stored under a decoded key. putVersionedString writes the version entry and the value in a
 * single commit. getVersionedString returns a value only when that entry parses to an int equal to
 * the caller's version. Because the version is per file, writing any key with a new version makes
 * every key in that file unreadable at the old version, and older keys read as current at the new
 * one.
 */
package app.ui.badge;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsStore {
    // Returns the stored value only when the stored version matches appVersion.
    static String getVersionedString(Context context, String prefName, String key, int appVersion) {

        String result = null;

        if (context != null && TextUtils.isEmpty(prefName) == false && TextUtils.isEmpty(key) == false) {

            SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

            // ClassCastException arises when the version key or the value key holds a non-string
            // type; it is handled like an unparseable version and null is returned.
            try {
                // A missing version entry falls back to a decoded default; if that text or the
                // stored text is not an int, parsing throws and the result stays null.
                int readAppVersion = Integer.parseInt(preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));

                if (readAppVersion == appVersion) {
                    String value = preferences.getString(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A value equal to this decoded string is treated as absent, so the method
                    // returns null for it.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) == false) {
                        result = value;
                    }
                }
            } catch (NumberFormatException | ClassCastException e) {
            }
        }

        return result;
    }

    static void putVersionedString(Context context, String prefName, String key, String value, String appVersionStr) {

        if (context != null && TextUtils.isEmpty(prefName) == false && TextUtils.isEmpty(key) == false && value != null) {

            SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), appVersionStr);
            prefEditor.putString(key, value);

            // commit writes synchronously; its boolean success result is ignored.
            prefEditor.commit();
        }
    }

    public static void removeValue(Context context, String prefName, String key) {

        if (context != null && TextUtils.isEmpty(prefName) == false && TextUtils.isEmpty(key) == false) {

            SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

            SharedPreferences.Editor prefEditor = preferences.edit();
            // Only this key is removed; the file's version entry remains.
            prefEditor.remove(key);

            prefEditor.commit();
        }
    }

}
