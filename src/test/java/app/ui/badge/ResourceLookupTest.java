/*
 * Robolectric tests of ResourceLookup against the test application's resources. A name-and-type
 * lookup finds app_name, an unknown name gives 0 and a null context gives -1, while the by-kind
 * helpers find nothing. ProgressWheelController's constructor is expected to fail on a missing
 * resource.
 */
package app.ui.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceLookupTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void findsAnIdByNameAndAnswersMinusOneWhenThereIsNone() {
        int id = ResourceLookup.findResourceId(context, "app_name", "string");
        assertTrue(id > 0);
        // The id must resolve to the same string through the context and through its Resources.
        assertEquals(context.getString(id), context.getResources().getString(id));
        // The two misses differ: an unknown name answers 0, a null context answers -1.
        assertEquals(0, ResourceLookup.findResourceId(context, "no_such_name", "string"));
        assertEquals(-1, ResourceLookup.findResourceId(null, "app_name", "string"));
        // the type names are hidden, so the by-kind lookups find nothing
        assertEquals(-1, ResourceLookup.getResourceId(context, "app_name"));
        assertEquals(-1, ResourceLookup.getColorId(context, "app_name"));
        // The field and array lookups answer 0 and null rather than -1.
        assertEquals(0, ResourceLookup.getStaticIntField(context, "app_name"));
        assertNull(ResourceLookup.getStaticIntArray(context, "app_name"));
    }

    @Test
    public void theWheelControllerStopsAtItsHiddenDimension() {
        // the controller reads a dimension and a colour by hidden names: the lookup answers -1 and Resources refuses it
        try {
            new ProgressWheelController(context);
            fail();
        } catch (Resources.NotFoundException expected) {
        }
    }
}
