package app.splash;

import android.app.Activity;

import com.hn.union.hnu.pub.HNCUnionSDK;

import java.util.HashMap;

// Records a splash event with the game SDK: the label carries the outcome, the value the ad kind.
public class EventRecorder {
    /**
     * The label is the map key and success its value, "true" or "false"; type is passed to the SDK
     * as the event value.
     */
    public static void record(Activity activity, String eventId, String label, boolean success, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put(label, String.valueOf(success));
        HNCUnionSDK.onEventValue(activity, eventId, params, type);
    }
}
