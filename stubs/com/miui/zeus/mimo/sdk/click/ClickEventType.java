// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): what a click does.
package com.miui.zeus.mimo.sdk.click;

public enum ClickEventType {
    CLICK_DISABLE, CLICK_AUTO_DOWNLOAD, CLICK_NO_AUTO_DOWNLOAD, CLICK_OTHER
}
