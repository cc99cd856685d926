/*
 * Callback for subscription queries, returning EPSubscriptionInfo entries on success or a reason
 * string on failure.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IHNQuerySubsResultListener {
	
	void onFailure(String msgWhy);
	
	void onSuccess(List<EPSubscriptionInfo> list);
	
}
