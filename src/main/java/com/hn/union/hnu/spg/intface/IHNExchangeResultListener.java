/*
 * Callback for an exchange request; success delivers a list of message strings, failure a reason
 * string.
 */
package com.hn.union.hnu.spg.intface;

import java.util.List;

public interface IHNExchangeResultListener {
		
	void onFailure(String msgWhy);
	
	void onSuccess(List<String> message);
	
}
