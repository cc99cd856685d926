/*
 * Follows the game's launch chain. Game3dXStartActivity shows a logo, GameAdSpActivity moves on to
 * GameHASpActivity after a delay, GameHASpActivity goes on to its target, and Game2dActivity shows
 * a web page. Each activity is built with Robolectric, and the next one is read from the shadow's
 * started-intent queue. GameHASpActivity.initialized is static, so @After clears it for the next
 * test.
 */
package com.ks.actv.bbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashChainTest {

    @After
    public void reset() {
        GameHASpActivity.initialized = false;
    }

    @Test
    public void theStartShowsItsLogoAndWaitsForTheSplashSwitch() {
        Game3dXStartActivity start = Robolectric.buildActivity(Game3dXStartActivity.class).setup().get();
        // no GIF logo (its class and asset names are hidden): the plain logo view
        ImageView logo = (ImageView) ((android.view.ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        // The plain logo is the content view's first child and fills the screen with FIT_XY.
        assertEquals(ImageView.ScaleType.FIT_XY, logo.getScaleType());
        // the splash switch is off, so it stays on the logo
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void theAdSplashGoesOnToTheSecondSplashAtItsEnd() {
        GameAdSpActivity splash = Robolectric.buildActivity(GameAdSpActivity.class).setup().get();
        // Moving the clock by 2500 ms runs the splash's delayed step; the started intent names
        // GameHASpActivity, and the splash finishes itself.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameHASpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSecondSplashNeedsItsHiddenLayoutAndTarget() {
        try {
            // With initialized false the activity loads its layout, and that lookup throws
            // Resources.NotFoundException in this test run.
            Robolectric.buildActivity(GameHASpActivity.class).setup();
            fail();
        } catch (Resources.NotFoundException expected) {
        }
        // once shown, it goes straight to the target, whose class name is hidden: a toast, and it stays
        GameHASpActivity.initialized = true;
        GameHASpActivity again = Robolectric.buildActivity(GameHASpActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast(""));
        assertFalse(again.isFinishing());
        try {
            // Game2dActivity with setup throws the same way, which is why the next test builds it
            // without setup.
            Robolectric.buildActivity(Game2dActivity.class).setup();
            fail();
        } catch (Resources.NotFoundException expected) {
        }
    }

    @Test
    public void theWebPageClosesOnBackAloneWhileItsErrorShows() {
        // get() without setup skips onCreate, so the webView and errorLayout fields are given
        // plain views by hand.
        Game2dActivity page = Robolectric.buildActivity(Game2dActivity.class).get();
        page.webView = new WebView(page);
        page.errorLayout = new LinearLayout(page);
        // The value 1 puts the page into the state where its error view shows.
        page.setContentVisibility(1);
        // In that state a key other than back is ignored, while back finishes the activity.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
