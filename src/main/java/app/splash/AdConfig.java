package app.splash;

// Whether the splash's own ad is on.
public class AdConfig {
    /**
     * Static and unsynchronized; it reads false until something assigns it.
     */
    public static boolean isEnabled;
}
