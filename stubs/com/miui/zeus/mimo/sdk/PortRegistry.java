// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the ports of the SDK's local servers, by name.
package com.miui.zeus.mimo.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PortRegistry {
    private static final Map<String, Integer> ports = new ConcurrentHashMap<>();

    public static void register(String name, int port) {
        ports.put(name, port);
    }
}
