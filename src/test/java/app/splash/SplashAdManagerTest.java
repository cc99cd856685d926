/*
 * Robolectric tests for the splash flow. SplashAdManager shows its dialog only after a main-looper
 * delay, and closing that dialog finishes the activity. The meta-data switch reads as off in a
 * bare activity. AnimationLoader builds an animation from an XML tag that names a class. A plain
 * Activity built with setup() is the host in every test.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Xml;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {

    @Test
    public void theAdDialogOpensAfterItsDelayAndClosingItFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdManager.showAd(activity, "main-1", "backup-1");
        // Right after showAd no dialog exists yet; it appears only once the main looper has
        // advanced 1000 ms.
        assertNull(SplashAdManager.getDialog());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        AdDialog dialog = SplashAdManager.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("main-1", dialog.mainAdId);
        assertEquals("backup-1", dialog.backupAdId);

        // Clicking close must dismiss the dialog, finish the host activity and clear both static
        // references the manager keeps.
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertNull(SplashAdManager.getDialog());
        assertNull(SplashAdManager.getCurrentActivity());
        // the close was recorded with the game SDK
        assertTrue(ShadowLog.getLogsForTag("HNUnion").size() > 0);
    }

    @Test
    public void theSplashSwitchIsOffWithoutItsHiddenMetaData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(SplashAdManager.checkMetaData(activity));
        // An empty key also yields an empty string rather than the default d.
        assertEquals("", ActivityInitializer.getSplashId(activity, "", "d"));
        // the app declares no meta-data: the read fails and gives "", never null
        assertEquals("", ActivityInitializer.getSplashId(activity, "missing", "d"));
    }

    @Test
    public void animationsAndTheWheelController() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XmlPullParser parser = Xml.newPullParser();
        // The tag is Fade's fully qualified name, which matches Fade's (Context, AttributeSet)
        // constructor.
        parser.setInput(new StringReader("<" + Fade.class.getName() + "/>"));
        Animation animation = AnimationLoader.createAnimation(activity, parser);
        assertTrue(animation instanceof Fade);

        // the standard tag names are hidden, so a plain tag is taken for a class name
        parser = Xml.newPullParser();
        // alpha is not a class name, so creating it must throw a RuntimeException.
        parser.setInput(new StringReader("<alpha/>"));
        try {
            AnimationLoader.createAnimation(activity, parser);
            fail();
        } catch (RuntimeException expected) {
        }
        // the wheel's dimension and colour names are hidden
        try {
            // Constructing the controller looks up resources the test app lacks, and Resources
            // reports that as NotFoundException.
            new ProgressWheelController(activity);
            fail();
        } catch (Resources.NotFoundException expected) {
        }
    }
}
