/*
 * Records each ad event as a short tag in events; a failure also keeps the last HNAdError in error
 * and is tagged with its code, for example "failed:108". Tests poll the size of events to learn
 * that a background answer has arrived.
 */
package com.hn.union.ad.sdk;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.ArrayList;
import java.util.List;

public class RecordingListener implements IHNAdListener {
    public final List<String> events = new ArrayList<>();
    public HNAdError error;

    @Override public void onAdReady() { events.add("ready"); }
    @Override public void onAdShow() { events.add("show"); }
    @Override public void onAdClick() { events.add("click"); }
    @Override public void onAdDismissed() { events.add("dismiss"); }
    @Override public void onAdReward() { events.add("reward"); }

    @Override
    public void onAdFailed(HNAdError error) {
        this.error = error;
        events.add("failed:" + error.getErrorCode());
    }
}
