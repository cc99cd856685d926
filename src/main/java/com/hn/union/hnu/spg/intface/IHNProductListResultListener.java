/*
 * Callback for a product list query, returning EPProductInfo entries on success or a reason string
 * on failure.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPProductInfo;

import java.util.List;

public interface IHNProductListResultListener {
	
	void onFailure(String msgWhy);
	
	void onSuccess(List<EPProductInfo> list);
	
}
