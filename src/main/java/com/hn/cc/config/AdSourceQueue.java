/*
 * Keeps per-slot state in three static collections guarded by the class lock: the response listing
 * the sources, the index of the current source, and whether the slot has shown an ad. saveResponse
 * resets a slot to its first source. getNextAdItem advances the index and reports whether another
 * source remains. markShown and markFailed set and clear the shown flag.
 */
package com.hn.cc.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 每个广告位的广告源队列：当前源、换下一个源，以及该广告位是否已有广告展示过
 */
public class AdSourceQueue {

    private static final Map<String, ApiResponse> responses = new HashMap<>();
    private static final Map<String, Integer> indexes = new HashMap<>();
    private static final Set<String> shown = new HashSet<>();

    public static synchronized void saveResponse(String adId, ApiResponse response) {
        responses.put(adId, response);
        // A new response always restarts at index 0 and clears the shown mark.
        indexes.put(adId, 0);
        shown.remove(adId);
    }

    // 当前广告源，没有时为 null
    public static synchronized EncodedItem getAdItem(String adId) {
        ApiResponse response = responses.get(adId);
        Integer index = indexes.get(adId);
        if (response == null || index == null) {
            return null;
        }
        List<EncodedItem> items = response.getQueryItems();
        // An index past the end of the list, or a response without items, gives null.
        return items != null && index < items.size() ? items.get(index) : null;
    }

    // 换到下一个广告源；还有时返回该广告位的配置，否则为 null
    public static synchronized ApiResponse getNextAdItem(String adId) {
        Integer index = indexes.get(adId);
        if (index == null) {
            return null;
        }
        // The index advances even when no source remains, so later getAdItem calls keep returning
        // null. Example: with two items, moving 0 to 1 returns the response, and moving 1 to 2
        // returns null.
        indexes.put(adId, index + 1);
        return getAdItem(adId) != null ? responses.get(adId) : null;
    }

    public static synchronized boolean hasAd(String adId) {
        return shown.contains(adId);
    }

    public static synchronized void markShown(String adId) {
        shown.add(adId);
    }

    public static synchronized void markFailed(String adId) {
        shown.remove(adId);
    }
}
