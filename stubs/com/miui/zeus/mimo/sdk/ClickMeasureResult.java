// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): what a click measurement found.
package com.miui.zeus.mimo.sdk;

public class ClickMeasureResult {
}
