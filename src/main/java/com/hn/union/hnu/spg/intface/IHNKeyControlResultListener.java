/*
 * Callback that delivers a JSONObject on success or a reason string on failure.
 */
package com.hn.union.hnu.spg.intface;

import org.json.JSONObject;

public interface IHNKeyControlResultListener {
	
	void onSuccess(JSONObject info);
	
	void onFailure(String msgWhy);
	
}
