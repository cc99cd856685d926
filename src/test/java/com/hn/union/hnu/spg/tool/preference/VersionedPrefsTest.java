/*
 * Writes int, string and long preferences through DataSet under version 2 and reads them back
 * through DataGet, then checks that reading the same key under version 3 returns the caller's
 * default instead. It also checks that a write under an empty file name does not change a later
 * read, which keeps the given default.
 */
package com.hn.union.hnu.spg.tool.preference;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionedPrefsTest {

    /**
     * Robolectric's application context backs the preference files, so values written here are
     * readable within the same test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesReadBackUnderTheirVersionOnly() {
        DataSet.setIntParam(context, "sdk", "count", 4, 2);
        DataSet.setStringParam(context, "sdk", "name", "abc", 2);
        DataSet.setLongParam(context, "sdk", "time", 99L, 2);
        assertEquals(4, DataGet.getIntParam(context, "sdk", "count", 0, 2));
        assertEquals("abc", DataGet.getStringParam(context, "sdk", "name", "", 2));
        assertEquals(99L, DataGet.getLongParam(context, "sdk", "time", 0L, 2));
        assertEquals(0, DataGet.getIntParam(context, "sdk", "count", 0, 3));
        // an empty file name or key is not stored
        DataSet.setIntParam(context, "", "count", 4, 2);
        assertEquals(-1, DataGet.getIntParam(context, "", "count", -1, 2));
    }
}
