/*
 * Builds a class name by formatting a provider type string and an ad-type string into one pattern,
 * then creates an instance of that class by reflection through the context's class loader.
 * getAdClassName only returns the name. createAd uses adType.getAdType() as the second part.
 * createEntry uses a fixed decoded string as the second part.
 */
package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNEntry;

public class AdFactory {
	/**
	 * The pattern is given type first and the ad-type string second, so every name built here
	 * depends on that argument order.
	 */
	private static final String CLASS_NAME_FORMAT = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static String getAdClassName(String type, HNAdType adType) {
		if (Ut.isStringEmpty(type) || null == adType || Ut.isStringEmpty(type))
			return null;
		return formatClassName(type, adType.getAdType());
	}
	public static IHNEntry createEntry(Context context, String type) {
		if (Ut.isStringEmpty(type))
			return null;
		String className = formatClassName(type, StringDecoderOther.decode(new byte[] {}, new byte[] {}));
		// Empty parameter-type and argument arrays are passed, so the target class needs a
		// no-argument constructor, and the cast throws if the object is not an IHNEntry.
		return (IHNEntry) Ut.newInstance(context.getClassLoader(), className, new Class[] {}, new Object[] {});
	}
	public static IHNAd createAd(Context context, String type, HNAdType adType) {
		if (null == context || Ut.isStringEmpty(type) || null == adType || Ut.isStringEmpty(type))
			return null;
		String className = formatClassName(type, adType.getAdType());
		// As in createEntry, the result is cast straight to IHNAd, so the class named by the
		// pattern must implement that interface.
		return (IHNAd) Ut.newInstance(context.getClassLoader(), className, new Class[] {}, new Object[] {});
	}
	private static String formatClassName(String type, String adType) {
		return String.format(CLASS_NAME_FORMAT, type, adType);
	}
}
