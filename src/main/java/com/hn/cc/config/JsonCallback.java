/*
 * Alias of the union SDK's key-control result listener that adds no methods.
 */
package com.hn.cc.config;

import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;

public interface JsonCallback extends IHNKeyControlResultListener {
}
