// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): what is known of each source (length, type).
package com.miui.zeus.mimo.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SourceInfoStorage {
    final Map<String, Long> lengths = new ConcurrentHashMap<>();

    public void release() {
        lengths.clear();
    }
}
