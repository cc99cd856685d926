/*
 * Alias of the ad SDK's listener interface that adds no methods of its own.
 */
package com.hn.cc.config;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public interface AdListener extends IHNAdListener {
}
