/*
 * Robolectric tests of CircleBadgeView that read its private text, expanded, flip and scale fields
 * by reflection and advance animations by idling the main looper. They check that the count
 * animates once and calls its listener, and that the animated expand-and-flip state settles. They
 * also check that only the normal status shakes, and that getLocation reports the on-screen
 * position.
 */
package app.ui.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CircleBadgeViewTest {

    /**
     * Reads a declared field of CircleBadgeView by name, bypassing access checks; a renamed field
     * throws NoSuchFieldException and fails the test.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = CircleBadgeView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Runs queued main-looper tasks and animations for ms milliseconds of simulated time.
     */
    private static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void showNumberAnimatesOnceThenShowsTheCount() throws Exception {
        CircleBadgeView view = new CircleBadgeView(RuntimeEnvironment.getApplication());
        final boolean[] ended = {false};
        view.showNumber(5, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ended[0] = true;
            }
        });
        // While the first animation runs no text is set yet; 3100 ms is enough for it to end, call
        // the listener and set "5".
        assertNull(field(view, "text"));
        run(3100);
        assertTrue(ended[0]);
        assertEquals("5", field(view, "text"));

        // the dot is hidden now: the count changes at once, and zero clears it
        view.showNumber(7, null);
        assertEquals("7", field(view, "text"));
        // The invalidation flag is cleared so the next assertion proves that showNumber(0) itself
        // asked for a redraw.
        org.robolectric.Shadows.shadowOf(view).clearWasInvalidated();
        view.showNumber(0, null);
        assertNull(field(view, "text"));
        assertTrue(org.robolectric.Shadows.shadowOf(view).wasInvalidated());
    }

    @Test
    public void setStateAnimatedExpandsFlipsAndSettles() throws Exception {
        CircleBadgeView view = new CircleBadgeView(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Layout gives the view a 50 by 50 size before the state is set and the view is drawn.
        view.layout(0, 0, 50, 50);
        view.setStateAnimated(true, 0.5f, true);
        assertTrue((Boolean) field(view, "expanded"));
        assertTrue((Boolean) field(view, "flip"));
        assertEquals(0.5f, (Float) field(view, "scale"), 0f);
        view.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        // After 1100 ms the animation has settled back to not expanded and not flipped.
        run(1100);
        assertFalse((Boolean) field(view, "expanded"));
        assertFalse((Boolean) field(view, "flip"));

        // only the normal state shakes
        view.setStatus(CircleBadgeView.STATUS_LEFT);
        // In STATUS_LEFT the view is still expanded after the same 1100 ms and keeps its status.
        view.setStateAnimated(true, 0.2f, false);
        run(1100);
        assertTrue((Boolean) field(view, "expanded"));
        assertEquals(CircleBadgeView.STATUS_LEFT, view.getStatus());
    }

    @Test
    public void getLocationReportsWhereTheViewIs() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        CircleBadgeView view = new CircleBadgeView(activity);
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(50, 50);
        lp.leftMargin = 30;
        lp.topMargin = 40;
        root.addView(view, lp);
        activity.setContentView(root);
        // Idling lets the attach and layout pass run, so the margins of 30 and 40 are applied
        // before the location is read.
        ShadowLooper.idleMainLooper();
        assertEquals(CircleBadgeView.STATUS_NORMAL, view.getStatus());
        int[] rootXy = new int[2];
        root.getLocationOnScreen(rootXy);
        int[] xy = view.getLocation();
        assertEquals(rootXy[0] + 30, xy[0]);
        assertEquals(rootXy[1] + 40, xy[1]);
    }
}
