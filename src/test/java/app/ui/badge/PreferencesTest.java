/*
 * Robolectric tests of PreferenceWriter and PreferenceReader on the test application's context.
 * Each value is written under a version number and reads back only under that same version.
 * Malformed text, an empty file name, a null context and a stored boolean all fall back to the
 * caller's default, while an empty key yields null.
 */
package app.ui.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aValueReadsBackUnderItsVersionOnly() {
        PreferenceWriter.writeIntWithVersion(context, "prefs", "level", 12, 3);
        assertEquals(12, PreferenceReader.readInt(context, "prefs", "level", -1, 3));
        // Reading level under version 4 instead of 3 misses and returns the default -1.
        assertEquals(-1, PreferenceReader.readInt(context, "prefs", "level", -1, 4));

        PreferenceWriter.writeString(context, "prefs", "name", "abc", 3);
        assertEquals("abc", PreferenceReader.readString(context, "prefs", "name", "none", 3));
        PreferenceWriter.writeDouble(context, "prefs", "ratio", 2.5, 3);
        assertEquals(2.5, PreferenceReader.readDouble(context, "prefs", "ratio", 0, 3), 0);
        // 1L << 40 needs more than 32 bits, so this round trip fails if the long is narrowed to an
        // int on the way.
        PreferenceWriter.writeLong(context, "prefs", "time", 1L << 40, 3);
        assertEquals(1L << 40, PreferenceReader.readLong(context, "prefs", "time", 0, 3));

        // Removing the key by name drops the value, so the reader falls back to none.
        PrefsStore.removeValue(context, "prefs", "name");
        assertEquals("none", PreferenceReader.readString(context, "prefs", "name", "none", 3));
    }

    @Test
    public void badInputGivesTheDefault() {
        // a text that is no number
        PreferenceWriter.writeString(context, "prefs", "count", "x", 1);
        // The text x parses as neither an int nor a float, so both reads return their defaults.
        assertEquals(9, PreferenceReader.readInt(context, "prefs", "count", 9, 1));
        assertEquals(1.5f, PreferenceReader.readFloat(context, "prefs", "count", 1.5f, 1), 0);
        // no file name, no key, no context
        PreferenceWriter.writeString(context, "", "k", "v", 1);
        assertEquals("d", PreferenceReader.readString(context, "", "k", "d", 1));
        // A null context returns the default instead of throwing.
        assertEquals("d", PreferenceReader.readString(null, "prefs", "k", "d", 1));
        assertNull(PrefsStore.getVersionedString(context, "prefs", "", 1));
        // the boolean texts are hidden: nothing reads as true
        PreferenceWriter.writeBoolean(context, "prefs", "on", true, 1);
        assertFalse(PreferenceReader.readBoolean(context, "prefs", "on", true, 1));
    }
}
