// Stand-in for the outside ad SDK's template rendering context (used here only as a type).
package com.bytedance.sdk.openadsdk.core.model;

public class UGenContext {
}
