// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the kinds of clickable area.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_CPM_BUTTON, TYPE_FULL_VIDEO, TYPE_NATIVE_SHAKE, TYPE_PICTURE;

    public String getTag() {
        return name();
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.getTag().equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
