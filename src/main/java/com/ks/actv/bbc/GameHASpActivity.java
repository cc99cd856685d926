/*
 * Shows a timed splash screen and then launches a target activity. The first creation inflates a
 * layout and fills title and version text from SplashConfig. It loads a splash image, then waits
 * 4000 ms before resolveTarget. resolveTarget builds a class name from getSplashId and starts it.
 * The static initialized flag is shared by every instance, so later creations skip the UI and
 * resolve at once. Delayed work runs on a main-looper Handler that onDestroy clears.
 */
package com.ks.actv.bbc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.recy.sloit.BBNoticeUtil;

import java.io.IOException;
import java.io.InputStream;

import app.splash.ActivityInitializer;
import app.splash.ResourceIds;
import app.splash.SplashConfig;
import app.ui.badge.StringDecoder;

public class GameHASpActivity extends Activity {

	public String label = StringDecoder.decode(new byte[] {}, new byte[]{});
	public String title = StringDecoder.decode(new byte[] {}, new byte[]{});
	public String hint = StringDecoder.decode(new byte[] {}, new byte[]{});
	public String tagName = StringDecoder.decode(new byte[] {}, new byte[]{});

	/**
	 * Static, so it lasts for the process. It is set once the first instance has built its UI.
	 */
	public static boolean initialized = false;
	public Activity activity;
	public String targetClassName;
	/**
	 * Bound to the main looper so the delayed resolveTarget runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	// 显示错误提示Toast
	public final void showToast() {
		Toast.makeText(this, StringDecoder.decode(new byte[] {}, new byte[]{}), Toast.LENGTH_LONG)
				.show();
	}

	// 启动目标Activity
	public final void launchActivity(Context context, String className) {
		try {
			Log.e(tagName, StringDecoder.decode(new byte[] {}, new byte[]{}));
			// When hasAc returns true, nothing is started, but finish below still closes this
			// screen.
			if(BBNoticeUtil.hasAc(className)){
			}else{
				Class<?> clazz = Class.forName(className, true, getClassLoader());
				Intent intent = new Intent(context, clazz);
				startActivity(intent);
			}
			finish();
		} catch (Exception e) {
			// Logs the targetClassName field, not the className argument.
			Log.e(StringDecoder.decode(new byte[] {}, new byte[]{}), targetClassName);
			showToast();
		}
	}

	public final void resolveTarget() {
		targetClassName = ActivityInitializer
				.getSplashId(activity, StringDecoder.decode(new byte[] {}, new byte[]{}),
						StringDecoder.decode(new byte[] {}, new byte[]{}));
		
		// A name beginning with the decoded prefix gets getPackageName() prepended before it
		// reaches Class.forName.
		if (targetClassName.startsWith(StringDecoder.decode(new byte[] {}, new byte[]{}))) {
			targetClassName = getPackageName() + targetClassName;
		}
	
		String notTargetName = StringDecoder.decode(new byte[] {}, new byte[]{});
		// A match with this decoded value shows the Toast and returns without finishing, leaving
		// the splash open.
		if (notTargetName.equals(targetClassName)) {
			showToast();
			return;
		}
		launchActivity(activity, targetClassName);
		
	}

	public final void loadSplashImage() {
		try {
			String targetImageId = StringDecoder.decode(new byte[] {}, new byte[]{});		

			// The view id is looked up through ResourceIds. A missing view logs and ends the
			// method before any image work.
			ImageView splashImage = findViewById(ResourceIds.getViewId(this, targetImageId));
			if (splashImage == null) {
				Log.e(tagName, StringDecoder.decode(new byte[] {}, new byte[]{}));
				return;
			}

			InputStream is;
			try {
				is = getAssets().open(StringDecoder.decode(new byte[] {}, new byte[]{}));
			} catch (IOException e) {
				is = null;
			}
			// The asset bitmap wins when the asset opens. The stream is closed after decoding.
			if (is != null) {
				Bitmap image = BitmapFactory.decodeStream(is);
				splashImage.setImageBitmap(image);
				splashImage.setVisibility(View.VISIBLE);
				is.close();
			}

			// Without the asset, tries the named drawable, then the fallback drawable. Only a
			// positive id is applied, so if both lookups fail the view keeps its layout state.
			if (is == null) {
				splashImage.setScaleType(ImageView.ScaleType.CENTER);
				String splashId = StringDecoder.decode(new byte[] {}, new byte[]{});
				int drawableId = ResourceIds.getDrawableId(this, splashId);
				if (drawableId > 0) {
					splashImage.setBackgroundResource(drawableId);
					splashImage.setVisibility(View.VISIBLE);
				}else{
					drawableId = ResourceIds.getFallbackDrawableId(this,
							StringDecoder.decode(new byte[] {}, new byte[]{}));
					if (drawableId > 0) {
						splashImage.setBackgroundResource(drawableId);
						splashImage.setVisibility(View.VISIBLE);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// A later instance sets no content view and resolves at once. For example, a rotation
		// during the 4-second wait recreates the activity, and it launches immediately.
		if (initialized) {
			resolveTarget();
			return;
		}

		ActivityInitializer.setFullscreen(this);
		ActivityInitializer.setupActivity(this);

		setContentView(ResourceIds.getLayoutId(this, StringDecoder.decode(new byte[] {}, new byte[]{})));

		TextView titleText = findViewById(ResourceIds.getViewId(this,
				StringDecoder.decode(new byte[] {}, new byte[]{})));
		if (titleText != null) {
			titleText.setVisibility(View.VISIBLE);
			// An empty or null appName yields an empty title instead of a formatted one.
			if (!TextUtils.isEmpty(SplashConfig.appName)) {
				String appTitle = String.format(StringDecoder.decode(new byte[] {}, new byte[]{}),
						SplashConfig.appName);
				titleText.setText(appTitle);
			} else {
				titleText.setText("");
			}
		}

		TextView versionText = findViewById(ResourceIds.getViewId(this,
				StringDecoder.decode(new byte[] {}, new byte[]{})));
		if (versionText != null) {
			// An empty or null appVersion clears the text. Otherwise the decoded pattern is
			// formatted with it.
			if (!TextUtils.isEmpty(SplashConfig.appVersion)) {
				String fmt = StringDecoder.decode(new byte[] {}, new byte[]{});
				String appVersion = String.format(fmt, SplashConfig.appVersion);
				versionText.setText(appVersion);
			} else {
				versionText.setText("");
			}

		}

		// Set before the image load and the delay, so any recreation from here on takes the early
		// path above.
		initialized = true;
		loadSplashImage();
		
		
		// Holds the splash on screen for 4000 ms before resolving and launching the target.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				resolveTarget();
			}
		}, 4000);
		
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback, so the delayed resolveTarget never runs
		// after this instance is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
