package com.hn.union.hnu.spg.intface;

/**
 * Callback for reporting user data, with no payload on success and a reason string on failure.
 */
public interface IHNUserDataEventResultListener {
	
	void onFailure(String msgWhy);
	
	void onSuccess();
	
}
