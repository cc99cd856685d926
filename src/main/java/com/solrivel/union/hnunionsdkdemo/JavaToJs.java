/*
 * Receives commands from a web page's JavaScript and runs each one on the main thread by posting
 * it to a Handler bound to the main looper. Only the methods marked @JavascriptInterface are
 * callable from the page. Each of those calls the static method of GameMainActivity with the same
 * name and arguments. send goes the other way, pushing an integer back into the page through
 * GameMainActivity.webview.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The page's bridge ("JavaToJs"): its commands run GameMainActivity's static commands on the main thread, and
 * send(code) passes a code to the page's onJavaCode(code).
 */
public class JavaToJs {

	/**
	 * Built on the main looper explicitly, so posted commands run on the UI thread even though
	 * WebView delivers JavaScript calls on a background thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Only queues the command, so the caller returns before it runs and no result can flow back to
	 * the page from here.
	 */
	private void onMain(Runnable command) {
		mainHandler.post(command);
	}

	public void send(final int code) {
		onMain(new Runnable() {
			@Override
			public void run() {
				// Checked inside the posted task, when it runs, so a webview that is null by then
				// makes the code be dropped instead of throwing.
				if (GameMainActivity.webview != null) {
					// For code 3 the page runs onJavaCode(3); the null callback discards the
					// script's return value.
					GameMainActivity.webview.evaluateJavascript("onJavaCode(" + code + ")", null);
				}
			}
		});
	}

	@JavascriptInterface
	public void showRewardVideoAd() {
		onMain(GameMainActivity::showRewardVideoAd);
	}

	@JavascriptInterface
	public void showFullVideoAd() {
		onMain(GameMainActivity::showFullVideoAd);
	}

	@JavascriptInterface
	public void loadFullVideoAd() {
		onMain(GameMainActivity::loadFullVideoAd);
	}

	@JavascriptInterface
	public void showInterstitialAd() {
		onMain(GameMainActivity::showInterstitialAd);
	}

	@JavascriptInterface
	public void showInterstitialAd2() {
		onMain(GameMainActivity::showInterstitialAd2);
	}

	@JavascriptInterface
	public void showInterstitialAd3() {
		onMain(GameMainActivity::showInterstitialAd3);
	}

	@JavascriptInterface
	public void showInterstitialAd4() {
		onMain(GameMainActivity::showInterstitialAd4);
	}

	@JavascriptInterface
	public void setBannerShow(final boolean isShow) {
		onMain(() -> GameMainActivity.setBannerShow(isShow));
	}

	@JavascriptInterface
	public void setBannerShow1(final boolean isShow) {
		onMain(() -> GameMainActivity.setBannerShow1(isShow));
	}

	@JavascriptInterface
	public void setFeedShow(final boolean isShow) {
		onMain(() -> GameMainActivity.setFeedShow(isShow));
	}

	@JavascriptInterface
	public void setFeedShow2(final boolean isShow) {
		onMain(() -> GameMainActivity.setFeedShow2(isShow));
	}

	@JavascriptInterface
	public void setFeedShow3(final boolean isShow) {
		onMain(() -> GameMainActivity.setFeedShow3(isShow));
	}

	@JavascriptInterface
	public void setInfeedShow(final boolean isShow) {
		onMain(() -> GameMainActivity.setInfeedShow(isShow));
	}

	@JavascriptInterface
	public void pay() {
		onMain(GameMainActivity::pay);
	}

	@JavascriptInterface
	public void checkMissingOrders() {
		onMain(GameMainActivity::checkMissingOrders);
	}

	@JavascriptInterface
	public void jumpSpecialArea() {
		onMain(GameMainActivity::jumpSpecialArea);
	}

	@JavascriptInterface
	public void querySubscriptionStatus() {
		onMain(GameMainActivity::querySubscriptionStatus);
	}

	@JavascriptInterface
	public void querySubscriptionRecords() {
		onMain(GameMainActivity::querySubscriptionRecords);
	}

	@JavascriptInterface
	public void reportUserGameInfoData() {
		onMain(GameMainActivity::reportUserGameInfoData);
	}

	@JavascriptInterface
	public void onEvent(final String eventId) {
		onMain(() -> GameMainActivity.onEvent(eventId));
	}

	@JavascriptInterface
	public void onEventObject(final String eventId) {
		onMain(() -> GameMainActivity.onEventObject(eventId));
	}

	@JavascriptInterface
	public void onEventValue(final String eventId, final int value) {
		onMain(() -> GameMainActivity.onEventValue(eventId, value));
	}
}
