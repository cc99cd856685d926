// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the values an ad event is tracked with.
package com.miui.zeus.mimo.sdk;

import java.util.Arrays;
import java.util.List;

public class AdEventParams {
    public final List<Object> values;

    private AdEventParams(Object[] values) {
        this.values = Arrays.asList(values);
    }

    public static AdEventParams create(Object... values) {
        return new AdEventParams(values);
    }

    public static AdEventParams of(Object... values) {
        return create(values);
    }
}
