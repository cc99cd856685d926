package com.hn.union.hnu.spg.intface;

import android.app.Activity;

/**
 * Single-method hook that receives the Activity from which jumpToComment is started.
 */
public interface IJumpComment {

	void jumpToComment(Activity activity);
	
}
