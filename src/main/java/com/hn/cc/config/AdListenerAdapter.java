/*
 * Gives each AdListener callback shown here a default body that only writes a debug line through
 * Ut.logD. Subclasses can then override just the events they need.
 */
package com.hn.cc.config;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;

public abstract class AdListenerAdapter implements AdListener {
	@Override
	public void onAdReady() {
		Ut.logD(StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	@Override
	public void onAdFailed(HNAdError error) {
		// String concatenation prints a null error as "null" rather than throwing.
		Ut.logD(StringDecoder.decode(new byte[] {}, new byte[] {}) + error);
	}

	@Override
	public void onAdShow() {
		Ut.logD(StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	@Override
	public void onAdClick() {
		Ut.logD(StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	@Override
	public void onAdDismissed() {
		Ut.logD(StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	@Override
	public void onAdReward() {
		Ut.logD(StringDecoder.decode(new byte[] {}, new byte[] {}));
	}
}
