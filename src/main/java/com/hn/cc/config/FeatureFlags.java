/*
 * Boolean compile-time constants, inlined by the compiler wherever they are referenced.
 */
package com.hn.cc.config;

public class FeatureFlags {

    public static final boolean FLAG_ENABLED = true;
    public static final boolean FLAG_DISABLED = false;
}
