/*
 * Receives JSON messages from Ut.publishMsg, which always passes id 0 and topic 0.
 */
package com.hn.union.ad.sdk.platform;

import org.json.JSONObject;

public interface IHNSub {
    void onNotification(int id, int topicId, JSONObject json);
}
