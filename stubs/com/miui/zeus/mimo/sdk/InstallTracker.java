// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the ads whose apps are being downloaded, by package.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallTracker {
    private static final InstallTracker instance = new InstallTracker();
    private final Map<String, BaseAdInfo> downloads = new ConcurrentHashMap<>();
    private final Map<String, Long> installed = new ConcurrentHashMap<>();

    public static InstallTracker getInstance() {
        return instance;
    }

    public void track(String packageName, BaseAdInfo adInfo) {
        downloads.put(packageName, adInfo);
    }

    public BaseAdInfo getAdInfo(String packageName) {
        return downloads.get(packageName);
    }

    public void onPackageInstalled(BaseAdInfo adInfo, long time) {
        installed.put(adInfo.getPackageName(), time);
    }

    public Long installTime(String packageName) {
        return installed.get(packageName);
    }
}
