/*
 * Hosts a WebView game page and connects it to the HN union SDK for login, payment, analytics,
 * subscriptions, quitting and twelve ad objects. onCreate stores the instance in a static field
 * and starts the SDK. It then builds the ads through initAd, logs in, and finally loads the
 * bundled page with a JavaToJs bridge that the reward video listener uses to notify the page.
 * Nearly all helpers are static and reach the ads through mGameMainActivity, so they only work
 * after onCreate has set it. Interstitial and video ads preload and reload after each close, while
 * banner, feed and infeed ads keep a wanted-visibility flag that their onAdReady reapplies.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.solrivel.union.hnunionsdkdemo.R;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameMainActivity extends Activity {

	public static final String TAG = "GameMainActivity";

	/**
	 * Bridge object registered with the page; it is assigned only inside webview(), so it stays
	 * null until onCreate reaches that call, and the reward video listener calls send on it
	 * without a null check.
	 */
	public static JavaToJs j2j;
	/**
	 * Set at the start of onCreate and read by every static helper without a null check, so
	 * calling any of them before onCreate has run throws NullPointerException.
	 */
	public static GameMainActivity mGameMainActivity;
	/**
	 * Each HNAd is built once by initAd and kept for the life of the activity; a helper and its
	 * listener must pass the same id string to loadAd and showAd.
	 */
	public HNAd bannerAd;
	public HNAd bannerAd1;
	public HNAd feedAd;
	public HNAd feedAd2;
	public HNAd feedAd3;
	public HNAd infeedAd;
	public HNAd interstitialAd;
	public HNAd interstitialAd2;
	public HNAd interstitialAd3;
	public HNAd interstitialAd4;
	public HNAd rewardVideoAd;
	public HNAd fullVideoAd;

	/**
	 * Last visibility requested for each banner, feed and infeed ad. The set...Show helpers write
	 * these flags and onAdReady reads them back, so a show request made while the ad is still
	 * loading takes effect once it is ready; onAdDismissed resets them to false.
	 */
	public boolean mFeedIsShow;
	public boolean mFeedIsShow2;
	public boolean mFeedIsShow3;
	public boolean mBannerIsShow;
	public boolean mBannerIsShow1;
	public boolean mInfeedIsShow;
	/**
	 * Wall-clock milliseconds of the last accepted show request for each video type; 0 means none
	 * yet and lets the first call through.
	 */
	public static long mRewardVideoTime;
	public static long mFullVideoTime;

	/**
	 * The WebView found by id in webview(), kept statically; it is null until that method runs.
	 */
	public static WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_activity_main);

		// Must come first: initAd, login and every static helper reach this activity through this
		// field.
		mGameMainActivity = this;
		HNCUnionSDK.onMainActivityCreate(this);
		// The result only reaches the log; nothing in this class reads the custom data string.
		requestCustomData(this, new IHNCustomListener() {
			@Override
			public void onSuccess(String s) {
				Log.i(TAG, "custom data str : " + s);
			}

			@Override
			public void onFail(String s) {
				Log.i(TAG, s);
			}
		});
		//初始化广告
		initAd();
		//登录
		login();
		Utils.changeFullScreen(this, true);

		webview();
	}


	public static void requestCustomData(final Activity activity, final IHNCustomListener iHNCustomListener) {
		HNCUnionSDK.requestCustomData(activity, iHNCustomListener);
	}

	/**
	 * Builds each of the twelve HNAd objects with its own listener and skips any that already
	 * exist, so a second call creates nothing. Interstitial, reward video and full video ads start
	 * loading here and reload in onAdDismissed, which keeps one ad ready between shows. Banner,
	 * feed and infeed ads are not loaded here; they only fetch when their set...Show(true) helper
	 * falls back to showAd.
	 */
	public void initAd() {
		if (bannerAd == null) {
			bannerAd = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "banner onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "banner onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "banner onAdReady");
					// Reapplies the stored request rather than forcing true, so a banner that was
					// hidden while it loaded stays hidden.
					setBannerShow(mBannerIsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "banner onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "banner onAdDismissed");
					// Clearing the flag stops a later onAdReady from showing the dismissed banner
					// again.
					mBannerIsShow = false;
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "banner onAdReward");
				}
			}, HNAdType.BANNER);
		}

		if (bannerAd1 == null) {
			bannerAd1 = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "banner onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "banner onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "banner onAdReady");
					// Same reapply step as the first banner, using mBannerIsShow1.
					setBannerShow1(mBannerIsShow1);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "banner onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "banner onAdDismissed");
					mBannerIsShow1 = false;
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "banner onAdReward");
				}
			}, HNAdType.BANNER);
		}

		if (interstitialAd == null) {
			interstitialAd = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial onAdDismissed");
					// Reloading after each close means isReady is true by the next
					// showInterstitialAd call instead of that call only starting a load.
					if (interstitialAd != null) {
						interstitialAd.loadAd("1000002756");
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial onAdReward");
				}
			}, HNAdType.INTERSTITIAL);
			// Initial preload; without it the first showInterstitialAd call would start a load and
			// show nothing.
			interstitialAd.loadAd("1000002756");
		}

		if (interstitialAd2 == null) {
			interstitialAd2 = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial onAdDismissed");
					if (interstitialAd2 != null) {
						interstitialAd2.loadAd("1000002757");
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial onAdReward");
				}
			}, HNAdType.INTERSTITIAL);
			// Preload for the second interstitial; the same id is used by its dismissal reload and
			// by showInterstitialAd2.
			interstitialAd2.loadAd("1000002757");
		}

		if (interstitialAd3 == null) {
			interstitialAd3 = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial onAdDismissed");
					if (interstitialAd3 != null) {
						interstitialAd3.loadAd("1000002758");
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial onAdReward3");
				}
			}, HNAdType.INTERSTITIAL);
			interstitialAd3.loadAd("1000002758");
		}

		if (interstitialAd4 == null) {
			interstitialAd4 = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial onAdDismissed");
					if (interstitialAd4 != null) {
						interstitialAd4.loadAd("1000002645");
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial onAdReward4");
				}
			}, HNAdType.INTERSTITIAL);
			interstitialAd4.loadAd("1000002645");
		}

		if (rewardVideoAd == null) {
			rewardVideoAd = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "rewardVideo onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "rewardVideo onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "rewardVideo onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "rewardVideo onAdDismissed");
					// Code 10 is sent to the page before the reload starts; it comes from the
					// close callback, not from a finished video.
					j2j.send(10);//广告关闭回调,后再去请求视频广告;
					if (rewardVideoAd != null) {
						rewardVideoAd.loadAd("1000002755");
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
					// Code 11 is sent only from onAdReward, so the page should grant rewards on 11
					// and not on 10.
					j2j.send(11);//视频播放完成回调,可以发奖励了;
				}
			}, HNAdType.REWARDVIDEO);
			// Goes through the static helper, which reads the field via mGameMainActivity; this
			// works because onCreate set that field before calling initAd.
			loadRewardVideoAd();
		}

		if (fullVideoAd == null) {
			fullVideoAd = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "fullVideo onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "fullVideo onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "fullVideo onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "fullVideo onAdDismissed");
					if (fullVideoAd != null) {
						fullVideoAd.loadAd("1000002750");
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
				}
			}, HNAdType.FULLVIDEO);
			// Initial preload so showFullVideoAd can show on its first accepted call.
			fullVideoAd.loadAd("1000002750");
		}

		if (feedAd == null) {
			feedAd = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "feed onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "feed onAdReady");
					// Applies the visibility last requested through setFeedShow: a feed ad that
					// loads before any show request stays hidden.
					setFeedShow(mFeedIsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "feed onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "feed onAdDismissed");
					mFeedIsShow = false;
					// The reload follows the flag reset, so the fresh ad stays hidden when it
					// becomes ready until setFeedShow(true) is called again.
					feedAd.loadAd("1000002751");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "feed onAdReward");
				}
			}, HNAdType.FEED);
		}

		if (feedAd2 == null) {
			feedAd2 = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "feed onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "feed onAdReady");
					setFeedShow2(mFeedIsShow2);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "feed onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "feed onAdDismissed");
					mFeedIsShow2 = false;
					// Same reset-then-reload step as feedAd, with feedAd2's own id.
					feedAd2.loadAd("1000002759");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "feed onAdReward");
				}
			}, HNAdType.FEED);
		}

		if (feedAd3 == null) {
			feedAd3 = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "feed onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "feed onAdReady");
					setFeedShow3(mFeedIsShow3);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "feed onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "feed onAdDismissed");
					mFeedIsShow3 = false;
					feedAd3.loadAd("1000002751");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "feed onAdReward");
				}
			}, HNAdType.FEED);
		}

		if (infeedAd == null) {
			infeedAd = new HNAd(this, new IHNAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "infeed onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError hnAdError) {
					Log.i(TAG, "infeed onAdFailed: " + hnAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "infeed onAdReady");
					setInfeedShow(mInfeedIsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "infeed onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "infeed onAdDismissed");
					// Unlike the feed ads, dismissal here only clears the flag and starts no
					// reload; the next setInfeedShow(true) fetches again through showAd.
					mInfeedIsShow = false;
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "infeed onAdReward");
				}
			}, HNAdType.INFEED);
		}
	}

	/**
	 * Calls showAd, not loadAd; setFeedShow uses it as the fallback when the feed ad is not ready,
	 * and it does nothing if initAd has not built the ad.
	 */
	public static void loadFeedAd() {
		Log.i(TAG, "加载feed广告---->");
		if (mGameMainActivity.feedAd != null) {
			mGameMainActivity.feedAd.showAd("1000002751");
		}
	}

	public static void loadFeedAd2() {
		Log.i(TAG, "加载feed广告---->");
		if (mGameMainActivity.feedAd2 != null) {
			mGameMainActivity.feedAd2.showAd("1000002759");
		}
	}

	public static void loadFeedAd3() {
		Log.i(TAG, "加载feed广告---->");
		if (mGameMainActivity.feedAd3 != null) {
			mGameMainActivity.feedAd3.showAd("1000002751");
		}
	}

	/**
	 * Stores the requested state first so onAdReady can reapply it, then acts on it. A false
	 * request hides the ad right away, and a true request makes a ready ad visible or otherwise
	 * requests one through loadFeedAd. Example: setFeedShow(true) before loading finishes stores
	 * true and calls showAd; the later onAdReady calls setFeedShow(true), which now finds isReady
	 * and makes the ad visible. The flag is written even when feedAd is null.
	 */
	public static void setFeedShow(boolean isShow) {
		mGameMainActivity.mFeedIsShow = isShow;
		if (mGameMainActivity.feedAd != null) {
			Log.i(TAG, "设置feed广告Visibility：" + isShow);
			if (isShow) {
				if (mGameMainActivity.feedAd.isReady()) {
					mGameMainActivity.feedAd.setVisibility(true);
				} else {
					loadFeedAd();
				}
			} else {
				mGameMainActivity.feedAd.setVisibility(false);
			}
		}
	}

	/**
	 * Same store-then-apply flow as setFeedShow, for feedAd2 and mFeedIsShow2.
	 */
	public static void setFeedShow2(boolean isShow) {
		mGameMainActivity.mFeedIsShow2 = isShow;
		if (mGameMainActivity.feedAd2 != null) {
			Log.i(TAG, "设置feed广告Visibility：" + isShow);
			if (isShow) {
				if (mGameMainActivity.feedAd2.isReady()) {
					mGameMainActivity.feedAd2.setVisibility(true);
				} else {
					loadFeedAd2();
				}
			} else {
				mGameMainActivity.feedAd2.setVisibility(false);
			}
		}
	}

	/**
	 * Same store-then-apply flow as setFeedShow, for feedAd3 and mFeedIsShow3.
	 */
	public static void setFeedShow3(boolean isShow) {
		mGameMainActivity.mFeedIsShow3 = isShow;
		if (mGameMainActivity.feedAd3 != null) {
			Log.i(TAG, "设置feed广告Visibility：" + isShow);
			if (isShow) {
				if (mGameMainActivity.feedAd3.isReady()) {
					mGameMainActivity.feedAd3.setVisibility(true);
				} else {
					loadFeedAd3();
				}
			} else {
				mGameMainActivity.feedAd3.setVisibility(false);
			}
		}
	}

	/**
	 * Starts a fetch without showing; showFullVideoAd and the dismissal reload use the same id.
	 */
	public static void loadFullVideoAd() {
		if (mGameMainActivity.fullVideoAd != null) {
			Log.i(TAG, "加载全屏视频广告---->");
			mGameMainActivity.fullVideoAd.loadAd("1000002750");
		}
	}

	/**
	 * Drops any call made within 3000 ms of the last accepted one, even when that one found no
	 * ready ad.
	 */
	public static void showFullVideoAd() {
		long timeStamp = System.currentTimeMillis();
		// Example: a call accepted at 10000 ms stores that time; a call at 12500 gives 2500, which
		// is not over 3000, so it is ignored entirely; a call at 13001 gives 3001 and passes. The
		// stamp is written before the readiness check, so a not-ready attempt that only starts a
		// load also opens a new 3 s window.
		if (0 == mFullVideoTime || timeStamp - mFullVideoTime > 3000) {
			mFullVideoTime = timeStamp;
			if (mGameMainActivity.fullVideoAd != null) {
				if (mGameMainActivity.fullVideoAd.isReady()) {
					Log.i(TAG, "展示全屏视频广告...");
					mGameMainActivity.fullVideoAd.showAd("1000002750");
				} else {
					Log.i(TAG, "full video ad is not ready");
					mGameMainActivity.fullVideoAd.loadAd("1000002750");
				}
			}
		}
	}

	public static void loadRewardVideoAd() {
		if (mGameMainActivity.rewardVideoAd != null) {
			Log.i(TAG, "加载激励视频广告---->");
			mGameMainActivity.rewardVideoAd.loadAd("1000002755");
		}
	}

	/**
	 * Same 3000 ms gate as showFullVideoAd but with its own timestamp, so a recent full video call
	 * does not block a reward video call. The reward and close results reach the page through the
	 * listener's j2j codes, not through this method.
	 */
	public static void showRewardVideoAd() {
		long timeStamp = System.currentTimeMillis();
		if (0 == mRewardVideoTime || timeStamp - mRewardVideoTime > 3000) {
			mRewardVideoTime = timeStamp;
			if (mGameMainActivity.rewardVideoAd != null) {
				if (mGameMainActivity.rewardVideoAd.isReady()) {
					Log.i(TAG, "展示激励视频广告...");
					mGameMainActivity.rewardVideoAd.showAd("1000002755");
				} else {
					Log.i(TAG, "reward video ad is not ready");
					mGameMainActivity.rewardVideoAd.loadAd("1000002755");
				}
			}
		}
	}

	/**
	 * No time gate here, unlike the video helpers; when the ad is not ready the call only loads,
	 * so the caller must call again later to show anything.
	 */
	public static void showInterstitialAd() {
		if (mGameMainActivity.interstitialAd != null) {
			if (mGameMainActivity.interstitialAd.isReady()) {
				Log.i(TAG, "展示插屏---->");
				mGameMainActivity.interstitialAd.showAd("1000002756");
			} else {
				Log.i(TAG, "加载插屏---->");
				mGameMainActivity.interstitialAd.loadAd("1000002756");
			}
		}
	}

	/**
	 * Same ready-or-load pattern as showInterstitialAd, for the second interstitial and its id.
	 */
	public static void showInterstitialAd2() {
		if (mGameMainActivity.interstitialAd2 != null) {
			if (mGameMainActivity.interstitialAd2.isReady()) {
				Log.i(TAG, "展示插屏---->");
				mGameMainActivity.interstitialAd2.showAd("1000002757");
			} else {
				Log.i(TAG, "加载插屏---->");
				mGameMainActivity.interstitialAd2.loadAd("1000002757");
			}
		}
	}

	/**
	 * Same ready-or-load pattern, for the third interstitial.
	 */
	public static void showInterstitialAd3() {
		if (mGameMainActivity.interstitialAd3 != null) {
			if (mGameMainActivity.interstitialAd3.isReady()) {
				Log.i(TAG, "展示插屏---->");
				mGameMainActivity.interstitialAd3.showAd("1000002758");
			} else {
				Log.i(TAG, "加载插屏---->");
				mGameMainActivity.interstitialAd3.loadAd("1000002758");
			}
		}
	}

	/**
	 * Same ready-or-load pattern, for the fourth interstitial.
	 */
	public static void showInterstitialAd4() {
		if (mGameMainActivity.interstitialAd4 != null) {
			if (mGameMainActivity.interstitialAd4.isReady()) {
				Log.i(TAG, "展示插屏---->");
				mGameMainActivity.interstitialAd4.showAd("1000002645");
			} else {
				Log.i(TAG, "加载插屏---->");
				mGameMainActivity.interstitialAd4.loadAd("1000002645");
			}
		}
	}

	/**
	 * Calls showAd and is the fallback for setBannerShow when the banner is not ready; loadBanner1
	 * passes the same id.
	 */
	public static void loadBanner() {
		if (mGameMainActivity.bannerAd != null) {
			Log.i(TAG, "展示banner---->");
			mGameMainActivity.bannerAd.showAd("1000002752");
		}
	}

	/**
	 * Same store-then-apply flow as setFeedShow: the flag is written even when bannerAd is null,
	 * and the banner's onAdReady reads it back.
	 */
	public static void setBannerShow(boolean isShow) {
		mGameMainActivity.mBannerIsShow = isShow;
		if (mGameMainActivity.bannerAd != null) {
			Log.i(TAG, "设置banner广告Visibility：" + isShow);
			if (isShow) {
				if (mGameMainActivity.bannerAd.isReady()) {
					mGameMainActivity.bannerAd.setVisibility(true);
				} else {
					loadBanner();
				}
			} else {
				mGameMainActivity.bannerAd.setVisibility(false);
			}
		}
	}

	public static void loadBanner1() {
		if (mGameMainActivity.bannerAd1 != null) {
			Log.i(TAG, "展示banner---->");
			mGameMainActivity.bannerAd1.showAd("1000002752");
		}
	}

	/**
	 * Same store-then-apply flow for bannerAd1 and mBannerIsShow1.
	 */
	public static void setBannerShow1(boolean isShow) {
		mGameMainActivity.mBannerIsShow1 = isShow;
		if (mGameMainActivity.bannerAd1 != null) {
			Log.i(TAG, "设置banner广告Visibility：" + isShow);
			if (isShow) {
				if (mGameMainActivity.bannerAd1.isReady()) {
					mGameMainActivity.bannerAd1.setVisibility(true);
				} else {
					loadBanner1();
				}
			} else {
				mGameMainActivity.bannerAd1.setVisibility(false);
			}
		}
	}

	/**
	 * Fallback fetch for setInfeedShow when the infeed ad is not ready.
	 */
	public static void loadInfeedAd() {
		if (mGameMainActivity.infeedAd != null) {
			Log.i(TAG, "展示贴片广告---->");
			mGameMainActivity.infeedAd.showAd("");
		}
	}

	/**
	 * Same store-then-apply flow as setFeedShow, for infeedAd and mInfeedIsShow.
	 */
	public static void setInfeedShow(boolean isShow) {
		mGameMainActivity.mInfeedIsShow = isShow;
		if (mGameMainActivity.infeedAd != null) {
			Log.i(TAG, "设置infeed广告Visibility：" + isShow);
			if (isShow) {
				if (mGameMainActivity.infeedAd.isReady()) {
					mGameMainActivity.infeedAd.setVisibility(true);
				} else {
					loadInfeedAd();
				}
			} else {
				mGameMainActivity.infeedAd.setVisibility(false);
			}
		}
	}

	/**
	 * Builds an order with a new id from getOrderIdByTime and a fixed pay code, then leaves
	 * completion to the SDK; success and failure are only logged and cancel does nothing.
	 */
	public static void pay() {
		PayInfo payInfo = new PayInfo();
		payInfo.setCpOrderId(getOrderIdByTime());
		payInfo.setPayCode("test1");
		HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
			@Override
			public void onSuccess(PaymentResultInfo pInfo) {
				Log.i(TAG, "pay onSuccess " + pInfo.toString());
			}

			@Override
			public void onFailure(String errMsg) {
				Log.i(TAG, "pay onFailure errMsg=" + errMsg);
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * 使用时间戳生成订单
	 */
	public static String getOrderIdByTime() {
		// Seventeen digits of local time down to milliseconds; five random digits are appended
		// below.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		int rand = new SecureRandom().nextInt();
		// Java's % keeps the sign of the dividend, so the remainder lies in -99999..99999 and
		// negating it cannot overflow. Example: nextInt() = -123456789 gives -56789, then 56789.
		rand = rand % 100000;
		rand = rand < 0 ? -rand : rand;
		// %05d zero-pads short values, so 42 becomes 00042 and the id is always 22 characters.
		return String.format("%s%05d", sdf.format(new Date()), rand);
	}

	/**
	 * Asks the SDK for paid orders whose rewards were not delivered; each result passed to
	 * onSuccess is only logged here.
	 */
	public static void checkMissingOrders() {
		HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {

			@Override
			public void onFailure(String errMsg) {
				Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
			}

			@Override
			public void onSuccess(PaymentResultInfo payInfo) {
				Log.i(TAG, "checkMissingOrders onSuccess " + payInfo.toString());
			}
		});
	}

	/**
	 * Uses mGameMainActivity, which onCreate sets before calling login; userInfo is checked for
	 * null before it is read, and on failure only the message is logged.
	 */
	public static void login() {
		HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.i(TAG, "login onSuccess ");
				if (userInfo != null) {
					Log.i(TAG, userInfo.toString());
					String userId = "";
					if (!TextUtils.isEmpty(userInfo.getUserId())) {
						userId = userInfo.getUserId();
					}
					String userName = "";
					if (!TextUtils.isEmpty(userInfo.getUserId())) {
						userName = userInfo.getUserName();
					}
				}
			}

			@Override
			public void onFailure(String errMsg) {
				Log.i(TAG, "login onFailure errMsg=" + errMsg);

			}
		});
	}


	public static void jumpSpecialArea() {
		HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
	}

	/*
    上传用户所选择的角色相关信息
     */
	public static void reportUserGameInfoData() {
		Map<String, String> extendData = new HashMap<>();
		extendData.put("roleId", "");
		extendData.put("roleName", "");
		extendData.put("roleLevel", "");
		extendData.put("areaId", "");
		extendData.put("areaName", "");
		extendData.put("chapter", "");
		extendData.put("combatValue", "");
		extendData.put("pointValue", "");
		HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, extendData);
	}

	public static void onEvent(String eventId) {
		HNCUnionSDK.onEvent(mGameMainActivity, eventId);
	}

	/**
	 * Attaches the same single key-value pair to every event sent this way.
	 */
	public static void onEventObject(String eventId) {
		Map<String, String> mapData = new HashMap<>();
		mapData.put("ss", "1");
		HNCUnionSDK.onEventObject(mGameMainActivity, eventId, mapData);
	}

	/**
	 * Sends an empty attribute map together with the numeric value i.
	 */
	public static void onEventValue(String eventId, int i) {
		HashMap<String, String> map = new HashMap<>();
		HNCUnionSDK.onEventValue(mGameMainActivity, eventId, map, i);
	}

	public static void querySubscriptionStatus() {
		HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
			@Override
			public void onFailure(String errMsg) {
				Log.i(TAG, errMsg);
			}

			@Override
			public void onSuccess(List<EPSubscriptionInfo> epSubscriptionInfos) {
				// A null list passed to onSuccess is skipped instead of throwing.
				if (null != epSubscriptionInfos) {
					for (int i = 0; i < epSubscriptionInfos.size(); i++) {
						EPSubscriptionInfo epSubscriptionInfo = epSubscriptionInfos.get(i);
						String payCode = epSubscriptionInfo.getPayCode();//商品ID
						boolean isSubsValid = epSubscriptionInfo.isSubsValid();
						long purchaseTime = epSubscriptionInfo.getPurchaseTime();
						long expirationDate = epSubscriptionInfo.getExpirationDate();
					}
				}
			}
		});
	}

	/**
	 * Same flow as querySubscriptionStatus but through querySubscriptionRecords, and isSubsValid
	 * is not read.
	 */
	public static void querySubscriptionRecords() {
		HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
			@Override
			public void onFailure(String errMsg) {
				Log.i(TAG, errMsg);
			}

			@Override
			public void onSuccess(List<EPSubscriptionInfo> epSubscriptionInfos) {
				if (null != epSubscriptionInfos) {
					for (int i = 0; i < epSubscriptionInfos.size(); i++) {
						EPSubscriptionInfo epSubscriptionInfo = epSubscriptionInfos.get(i);
						String payCode = epSubscriptionInfo.getPayCode();//商品ID
						long purchaseTime = epSubscriptionInfo.getPurchaseTime();
						long expirationDate = epSubscriptionInfo.getExpirationDate();
					}
				}
			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the ACTION_DOWN of the back key is consumed; returning true keeps the default back
		// handling from finishing the activity, while the matching ACTION_UP and every other key
		// go to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i(TAG, "调用退出接口---->");

			// The SDK decides whether to quit; onCancel leaves the game running.
			HNCUnionSDK.quit(this, new IHNQuitResultListener() {
				@Override
				public void onCancel() {

				}

				@Override
				public void onQuit() {
					// Finishes and then ends the process itself, which also clears every static
					// field such as mGameMainActivity, j2j and the video timestamps.
					GameMainActivity.this.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			});
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onStart() {
		// Forwards the start to the SDK and to bannerAd, interstitialAd, rewardVideoAd,
		// fullVideoAd, feedAd and infeedAd. The other six ad objects are not passed this or the
		// later lifecycle calls, so a new ad that needs these calls must be added to each hook.
		super.onStart();
		HNCUnionSDK.onStart(this);
		if (bannerAd != null) {
			bannerAd.onStart();
		}
		if (interstitialAd != null) {
			interstitialAd.onStart();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onStart();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onStart();
		}
		if (feedAd != null) {
			feedAd.onStart();
		}
		if (infeedAd != null) {
			infeedAd.onStart();
		}
	}

	@Override
	protected void onRestart() {
		// Same forwarding list as onStart.
		super.onRestart();
		HNCUnionSDK.onRestart(this);
		if (bannerAd != null) {
			bannerAd.onRestart();
		}
		if (interstitialAd != null) {
			interstitialAd.onRestart();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onRestart();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onRestart();
		}
		if (feedAd != null) {
			feedAd.onRestart();
		}
		if (infeedAd != null) {
			infeedAd.onRestart();
		}
	}

	@Override
	protected void onResume() {
		// Same forwarding list as onStart, run after the framework's onResume.
		super.onResume();
		HNCUnionSDK.onResume(this);
		if (bannerAd != null) {
			bannerAd.onResume();
		}
		if (interstitialAd != null) {
			interstitialAd.onResume();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onResume();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onResume();
		}
		if (feedAd != null) {
			feedAd.onResume();
		}
		if (infeedAd != null) {
			infeedAd.onResume();
		}
	}

	@Override
	protected void onPause() {
		// Same forwarding list as onStart, run after the framework's onPause.
		super.onPause();
		HNCUnionSDK.onPause(this);
		if (bannerAd != null) {
			bannerAd.onPause();
		}
		if (interstitialAd != null) {
			interstitialAd.onPause();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onPause();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onPause();
		}
		if (feedAd != null) {
			feedAd.onPause();
		}
		if (infeedAd != null) {
			infeedAd.onPause();
		}
	}

	@Override
	protected void onStop() {
		// Same forwarding list as onStart, run after the framework's onStop.
		super.onStop();
		HNCUnionSDK.onStop(this);
		if (bannerAd != null) {
			bannerAd.onStop();
		}
		if (interstitialAd != null) {
			interstitialAd.onStop();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onStop();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onStop();
		}
		if (feedAd != null) {
			feedAd.onStop();
		}
		if (infeedAd != null) {
			infeedAd.onStop();
		}
	}

	@Override
	protected void onDestroy() {
		// Unlike the other hooks, the SDK and ads are released before super.onDestroy rather than
		// after it.
		HNCUnionSDK.onDestroy(this);
		if (bannerAd != null) {
			bannerAd.onDestroy();
		}
		if (interstitialAd != null) {
			interstitialAd.onDestroy();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onDestroy();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onDestroy();
		}
		if (feedAd != null) {
			feedAd.onDestroy();
		}
		if (infeedAd != null) {
			infeedAd.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The intent goes to the SDK first and then to the same six ads as the other hooks.
		HNCUnionSDK.onNewIntent(this, intent);
		if (bannerAd != null) {
			bannerAd.onNewIntent(intent);
		}
		if (interstitialAd != null) {
			interstitialAd.onNewIntent(intent);
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onNewIntent(intent);
		}
		if (fullVideoAd != null) {
			fullVideoAd.onNewIntent(intent);
		}
		if (feedAd != null) {
			feedAd.onNewIntent(intent);
		}
		if (infeedAd != null) {
			infeedAd.onNewIntent(intent);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The ads write into the same bundle after super has filled it; the SDK gets no call here.
		super.onSaveInstanceState(outState);
		if (bannerAd != null) {
			bannerAd.onSaveInstanceState(outState);
		}
		if (interstitialAd != null) {
			interstitialAd.onSaveInstanceState(outState);
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onSaveInstanceState(outState);
		}
		if (fullVideoAd != null) {
			fullVideoAd.onSaveInstanceState(outState);
		}
		if (feedAd != null) {
			feedAd.onSaveInstanceState(outState);
		}
		if (infeedAd != null) {
			infeedAd.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HNCUnionSDK.onConfigurationChanged(this, newConfig);
		if (bannerAd != null) {
			bannerAd.onConfigurationChanged(newConfig);
		}
		if (interstitialAd != null) {
			interstitialAd.onConfigurationChanged(newConfig);
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onConfigurationChanged(newConfig);
		}
		if (fullVideoAd != null) {
			fullVideoAd.onConfigurationChanged(newConfig);
		}
		if (feedAd != null) {
			feedAd.onConfigurationChanged(newConfig);
		}
		if (infeedAd != null) {
			infeedAd.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the SDK receives activity results; the ad objects are not told.
		HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the SDK receives permission results.
		HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * 获取Application标签内指定name的meta-data属性值
	 *
	 * @param defaultValue 没有搜到时默认返回的数值，为字符串格式
	 */
	public static String getMetaDataFromApplication(Context context, String metaKey, String defaultValue) {
		// The result stays empty when context is null, metaKey is empty or the lookup throws, so
		// defaultValue is returned only when the key is absent or maps to an empty string.
		String metaValue = "";
		if (context != null && !TextUtils.isEmpty(metaKey)) {
			try {
				ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					// metaData is null when the manifest declares none; the resulting
					// NullPointerException is caught below and leaves the empty string as the
					// result.
					Object object = applicationInfo.metaData.get(metaKey);
					// Non-string values are kept through String.valueOf, so an integer 5 yields
					// "5"; only a missing key or an empty string falls back to defaultValue.
					if (object != null && (!(object instanceof String) || !((String) object).isEmpty())) {
						metaValue = String.valueOf(object);
					} else {
						metaValue = defaultValue;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return metaValue;
	}

	public void onTestClick(View view) {
	}

	/**
	 * Sets up the page WebView for script, DOM storage and script-opened windows, loads the
	 * bundled page, sends navigations through overrideNavigation and exposes the JavaToJs bridge.
	 * It must run after setContentView because it finds the view by id.
	 */
	public void webview() {
		WebView wv = findViewById(R.id.wv);
		WebSettings settings = wv.getSettings();
		// 设置与Js交互的权限
		settings.setJavaScriptEnabled(true);
		// 开启DOM存储
		settings.setDomStorageEnabled(true);
		// 支持自动加载图片
		settings.setLoadsImagesAutomatically(true);
		// 支持通过JS打开新窗口
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		try {
			/**
			 * 设置可以访问文件
			 */
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// Looks the setter up by name at runtime; if the method is missing or the call
				// fails, the exception is only printed and setup continues with loading the page.
				Class<?> clazz = wv.getSettings().getClass();
				Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs",
						boolean.class);
				if (method != null) {
					method.invoke(wv.getSettings(), true);
				}

			} else {
				// Uses the static activity, which onCreate set before calling this method.
				Toast.makeText(mGameMainActivity, "sdk版本太低", Toast.LENGTH_LONG).show();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		wv.loadUrl("file:///android_asset/web/index.html");
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return overrideNavigation(view.getContext(), request.getUrl());
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A null URL string is passed on as a null Uri, which overrideNavigation blocks.
				return overrideNavigation(view.getContext(), url == null ? null : Uri.parse(url));
			}
		});
		// The assignment inside the call also fills the static j2j read by the reward video
		// listener; the page sees this object under the name JavaToJs.
		wv.addJavascriptInterface(j2j = new JavaToJs(), "JavaToJs");
		webview = wv;
	}

	private static boolean overrideNavigation(Context context, Uri uri) {
		if (uri == null) {
			return true;
		}
		String scheme = uri.getScheme();
		String path = uri.getPath();
		if ("file".equalsIgnoreCase(scheme) && path != null
				&& path.startsWith("/android_asset/") && !uri.getPathSegments().contains("..")) {
			return false;
		}
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// Starting an activity from a context that is not an activity requires
				// FLAG_ACTIVITY_NEW_TASK.
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// With no app to handle the link the error is only printed, and the return below
				// still blocks the navigation.
				e.printStackTrace();
			}
		}
		return true;
	}

}
