/*
 * Callback with two data-free outcomes for a quit request: onCancel or onQuit.
 */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
	
	void onCancel();
	
	void onQuit();
	
}
