package app.splash;

import android.app.Activity;
import android.view.WindowManager;

import com.solrivel.union.hnunionsdkdemo.GameMainActivity;
import com.solrivel.union.hnunionsdkdemo.Utils;

// Window set-up shared by the splash activities, and their meta-data reads.
public class ActivityInitializer {

    /**
     * Full screen goes through the game's own helper; setupFullscreen calls this before the window
     * flags are set.
     */
    public static void setFullscreen(Activity activity) {
        Utils.changeFullScreen(activity, true);
    }

    // No action bar over the splash, and the screen stays on while it shows
    public static void setupActivity(Activity activity) {
        if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // The page's window is hardware accelerated, as a WebView needs
    public static void prepareWindow(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * Full screen first, then the action bar and keep-screen-on flag, so the splash activities
     * need only this one call.
     */
    public static void setupFullscreen(Activity activity) {
        setFullscreen(activity);
        setupActivity(activity);
    }

    // A meta-data value of the app; never null
    public static String getSplashId(Activity activity, String key, String defaultValue) {
        // The game activity's lookup can give null; an empty string takes its place so callers
        // compare without a null check.
        String value = GameMainActivity.getMetaDataFromApplication(activity, key, defaultValue);
        return value == null ? "" : value;
    }
}
