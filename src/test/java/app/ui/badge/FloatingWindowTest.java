/*
 * Robolectric tests of FloatingWindow.SimpleFloatingWindow, driven through the Views callback,
 * which builds 100-pixel views, keeps them for inspection and records each callback as a string in
 * events. Touches are synthesized and dispatched straight to the views. The window's position is
 * followed through the x and y of its WindowManager.LayoutParams. The tests cover showing at the
 * right edge, dragging and snapping, the auto-hide timer, and hiding and then reading the saved
 * position back. They also cover swapping the content for a side view on a tap, and refusing
 * construction without a callback.
 */
package app.ui.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    /**
     * Supplies the content and side views and logs events; onViewAdded is logged as
     * touched:<side>.
     */
    static class Views implements FloatingWindow.Callback {
        final List<String> events = new ArrayList<>();
        View content, left, right;
        Activity activity;

        Views(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each view is laid out to 0..100, so touches at 50,50 fall inside it.
         */
        private View sized() {
            View v = new View(activity);
            v.layout(0, 0, 100, 100);
            return v;
        }

        @Override public View createContentView(LayoutInflater inflater) { return content = sized(); }
        /**
         * The window's touch listener is installed on the side view, so taps on it reach the
         * window.
         */
        @Override public View createLeftView(LayoutInflater inflater, View.OnTouchListener l) {
            left = sized();
            left.setOnTouchListener(l);
            return left;
        }
        @Override public View createRightView(LayoutInflater inflater, View.OnTouchListener l) {
            right = sized();
            right.setOnTouchListener(l);
            return right;
        }
        @Override public void onHide(View v) { events.add("hide"); }
        @Override public void onHidden() { events.add("hidden"); }
        @Override public void onRestore(View v) { events.add("restore"); }
        @Override public void onViewAdded(int side, View v) { events.add("touched:" + side); }
        @Override public void onShow(View v) { events.add("show"); }
        @Override public void onAutoHide(View v) { events.add("autoHide"); }
        @Override public void onAutoShow(View v) { events.add("autoShow"); }
        @Override public void animateView(View v, boolean moving, boolean down, float ratio) { }
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The final 0 is the meta state; down time and event time are equal, so each event is
        // stamped with the current uptime.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static WindowManager.LayoutParams params(View v) {
        return (WindowManager.LayoutParams) v.getLayoutParams();
    }

    @Test
    public void showDragSnapHideAndPositionReadBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Views views = new Views(activity);
        FloatingWindow window = new FloatingWindow.SimpleFloatingWindow(activity, views);
        // The window is built on an activity rather than on the application.
        assertTrue(window.isActivityContext());

        window.show();
        assertNotNull(views.content.getParent());
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // A new window starts at the right edge, its x equal to the display width.
        assertEquals(width, params(views.content).x);

        // a drag to the left half snaps to the left edge
        touch(views.content, MotionEvent.ACTION_DOWN, 50, 50);
        // While moving, the window follows the finger, so x is already in the left half before
        // release.
        touch(views.content, MotionEvent.ACTION_MOVE, width / 4f, 400);
        assertTrue(params(views.content).x < width / 2);
        touch(views.content, MotionEvent.ACTION_UP, width / 4f, 400);
        // 1100 ms lets the snap animation finish at x 0.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(0, params(views.content).x);
        // The first event names SIDE_RIGHT, the side the window had before the drag.
        assertEquals("touched:" + FloatingWindow.SIDE_RIGHT, views.events.get(0));

        // the hide timer then fires on the left side
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertTrue(views.events.contains("autoHide"));

        // y is captured before hide so it can be compared with what a later window reads.
        int y = params(views.content).y;
        window.hide();
        assertNull(views.content.getParent());
        assertEquals("hidden", views.events.get(views.events.size() - 1));

        // a new window reads the saved position back (both keys are hidden, so the y value stands for both)
        Views again = new Views(activity);
        // A fresh window on the same activity shows at the remembered y.
        new FloatingWindow.SimpleFloatingWindow(activity, again).show();
        assertEquals(y, params(again.content).y);
    }

    @Test
    public void aTapSwapsTheContentForTheSideViewAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Views views = new Views(activity);
        FloatingWindow window = new FloatingWindow.SimpleFloatingWindow(activity, views);
        window.show();

        // a tap on the left half puts the window on the left and swaps in the left view
        touch(views.content, MotionEvent.ACTION_DOWN, 50, 50);
        touch(views.content, MotionEvent.ACTION_UP, 50, 50);
        // The tap takes the content out of the window, puts the left view in and calls onHide.
        assertNull(views.content.getParent());
        assertNotNull(views.left.getParent());
        assertTrue(views.events.contains("hide"));

        // Tapping the left view swaps the content back, and onShow is the last event.
        touch(views.left, MotionEvent.ACTION_DOWN, 50, 50);
        touch(views.left, MotionEvent.ACTION_UP, 50, 50);
        assertNotNull(views.content.getParent());
        assertNull(views.left.getParent());
        assertEquals("show", views.events.get(views.events.size() - 1));
    }

    @Test
    public void aWindowWithoutViewsOrCallbackIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // Both the constructor without a callback and a null callback are rejected with
            // IllegalArgumentException.
            new FloatingWindow.SimpleFloatingWindow(activity);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new FloatingWindow.SimpleFloatingWindow(activity, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
