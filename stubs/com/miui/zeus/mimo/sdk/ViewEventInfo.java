// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): where on a view an event happened.
package com.miui.zeus.mimo.sdk;

public class ViewEventInfo {
    public float x;
    public float y;
}
