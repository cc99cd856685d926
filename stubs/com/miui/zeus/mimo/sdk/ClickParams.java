// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the values an ad event is tracked with.
package com.miui.zeus.mimo.sdk;

import java.util.Arrays;
import java.util.List;

public class ClickParams {
    public final List<Object> values;

    private ClickParams(Object[] values) {
        this.values = Arrays.asList(values);
    }

    public static ClickParams create(Object... values) {
        return new ClickParams(values);
    }

    public static ClickParams of(Object... values) {
        return create(values);
    }
}
