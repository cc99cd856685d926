/*
 * Null checks that throw NullPointerException, with or without a message, and return the checked
 * reference so a check can sit inside an assignment.
 */
package com.miui.zeus.mimo.sdk;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * Stops at the first null element. An empty array passes, and a null array throws from the
     * loop itself.
     */
    public static void checkAllNotNull(Object[] references) {
        for (Object reference : references) {
            checkNotNull(reference);
        }
    }
}
