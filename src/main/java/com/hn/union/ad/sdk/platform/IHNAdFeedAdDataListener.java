/*
 * Declares no methods and serves only as a type.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNAdFeedAdDataListener {
}
