/*
 * Shows a full-screen splash and then forwards to GameAdSpActivity. onCreate applies the
 * orientation workaround, goes fullscreen and builds the splash view. If
 * SplashAdManager.checkMetaData passes, it loads the entry class by reflection, starts it and
 * finishes. onResume runs the same check and launch again, so a launch that failed is retried each
 * time the screen returns. A launch failure is logged and shown as a long Toast, and the splash
 * stays on screen.
 */
package com.ks.actv.bbc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import pl.droidsonroids.gif.GifDrawable;

import app.splash.ActivityInitializer;
import app.splash.ActivityOrientationHelper;
import app.splash.ResourceIds;
import app.splash.SplashAdManager;
import app.ui.badge.StringDecoder;

public class Game3dXStartActivity extends Activity {

	public String logTag = StringDecoder.decode(new byte[] {}, new byte[]{}); 
	/**
	 * Taken from the class literal, so it always holds GameAdSpActivity's real fully qualified
	 * name.
	 */
	public static final String entryClassName = GameAdSpActivity.class.getName();

	// 显示错误提示Toast
	public final void showToast() {
		String errorMsg = StringDecoder.decode(new byte[] {}, new byte[]{});
		Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
	}

	// 启动目标Activity
	public final void launchActivity(Context context, String className) {
		try {
			Log.e(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}));
			// Loads and initializes the class through this activity's own loader. A missing class
			// here, or an undeclared activity in startActivity, throws into the catch below.
			Class<?> clazz = Class.forName(className, true, getClassLoader());
			Intent intent = new Intent(context, clazz);
			startActivity(intent);
			// Reached only after startActivity returned without throwing, so a failed launch
			// leaves this screen open.
			finish();
		} catch (Exception e) {
			// Logs entryClassName rather than the className argument.
			Log.e(StringDecoder.decode(new byte[] {}, new byte[]{}), entryClassName);
			showToast();
		}
	}

	public final void showSplashImage() {
		Class<?> jClass = null;
		try {
			// This is the first statement in the try, so jClass stays null only when this lookup
			// throws. That alone selects the drawable fallback below; a GIF failure after a
			// successful lookup does not.
			jClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[]{}));
			
			String gifAsset = StringDecoder.decode(new byte[] {}, new byte[]{});
			// Any IOException from reading the asset lands in the catch.
			GifDrawable drawable = new GifDrawable(getAssets(), gifAsset);
			
			ImageView logoImage = new ImageView(this);
			logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
			logoImage.setImageDrawable(drawable);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);  
			RelativeLayout rootLayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);  
			RelativeLayout contentLayout = new RelativeLayout(this);
			// The GIF view fills an inner RelativeLayout, which fills the root. Both use
			// MATCH_PARENT, and FIT_XY stretches the image to the screen.
			contentLayout.addView(logoImage, contentLayoutParams);
			rootLayout.addView(contentLayout, layoutParams);
			setContentView(rootLayout);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(jClass==null ){
			ImageView colorLogo = new ImageView(this);
			String logo = StringDecoder.decode(new byte[] {}, new byte[]{});
			colorLogo.setBackgroundResource(ResourceIds.getDrawableId(this, logo));
			colorLogo.setScaleType(ImageView.ScaleType.FIT_XY);
			// Replaces any content set earlier with a single stretched background image.
			setContentView(colorLogo);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.e(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}) + newConfig.orientation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityOrientationHelper.applyOrientationWorkaround(this);
		Log.e(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}));
		super.onCreate(savedInstanceState);
		ActivityInitializer.setFullscreen(this);
		ActivityInitializer.setupActivity(this);
		showSplashImage();
		
		// Launches only when the metadata check passes. Otherwise the splash simply stays visible.
		if( SplashAdManager.checkMetaData(this) ){
			launchActivity(this, entryClassName);
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}));
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}));
		ActivityInitializer.setFullscreen(this);
		// If onCreate already launched and called finish, Android skips onResume, so this only
		// retries after a failed or skipped launch.
		if( SplashAdManager.checkMetaData(this) ){
			launchActivity(this, entryClassName);
		}
	}

	
}
