// Stand-in for part of the outside ad SDK: one ad's server data.
package com.miui.zeus.mimo.sdk.server.api;

public class BaseAdInfo {
    private String packageName;
    private long downloadStartTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }
}
