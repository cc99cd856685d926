package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class Utils {

	// Switches the activity's window in or out of full screen, hiding or showing the system bars.
	public static void changeFullScreen(Activity activity, boolean fullScreen) {
		View decor = activity.getWindow().getDecorView();
		if (fullScreen) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// IMMERSIVE_STICKY lets a swipe show the bars for a moment, after which they hide
			// again without leaving full screen.
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every visibility flag, not only the ones
			// set above.
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
	}
}
