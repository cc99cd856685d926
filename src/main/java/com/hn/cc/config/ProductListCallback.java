/*
 * Marker interface that only inherits the callbacks of IHNProductListResultListener and adds no
 * members of its own.
 */
package com.hn.cc.config;

import com.hn.union.hnu.spg.intface.IHNProductListResultListener;

public interface ProductListCallback extends IHNProductListResultListener {
}
