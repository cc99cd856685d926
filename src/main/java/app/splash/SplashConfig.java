package app.splash;

// The splash screen's texts: the app name and version it shows, when set.
public class SplashConfig {
    /**
     * Static fields, null until something assigns them.
     */
    public static String appName;
    public static String appVersion;
}
