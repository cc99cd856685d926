/*
 * Callback for a login attempt: failure carries a reason string, success carries a UserInfo.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
	
	
	void onFailure(String msgWhy);
	
	void onSuccess(UserInfo userInfo);
	
}
