/*
 * Keeps a registry of ad SDK entries and forwards application and activity callbacks to them.
 * attachEntries builds each entry through AdFactory, parses its init config into a JSONObject,
 * attaches the entry with an HNAdInitListener and records it in initEntries. That listener later
 * moves the entry into readyEntries on success or into failedEntries on failure. Application and
 * activity creation reach every attached entry, while every other forward reaches only ready
 * entries, so attachEntries must run first. All of this state lives in static maps and a set
 * shared across the process.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.cc.config.AdCredentials;
import com.hn.cc.config.AdFactory;
import com.hn.cc.config.AdSdkInfo;
import com.hn.cc.config.StringDecoderOther;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNEntry;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.platform.InitListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class HNAdEntryMgr {

	/**
	 * Attached entries keyed by the entry name from AdSdkInfo; only attachEntries fills this map,
	 * and the first entry attached under a name is the one kept.
	 */
	private static Map<String, IHNEntry> initEntries = new HashMap<String, IHNEntry>();

	/**
	 * Entries whose init reported success, keyed by getSdkNm() rather than by the entry name used
	 * in initEntries, so one entry may sit under different keys in the two maps.
	 */
	private static Map<String, IHNEntry> readyEntries = new HashMap<String, IHNEntry>();

	/**
	 * Entries whose init reported failure, keyed by getSdkNm(); nothing here removes an entry from
	 * readyEntries, and the listener tracks success and failure with separate flags, so one entry
	 * can appear in both maps.
	 */
	private static Map<String, IHNEntry> failedEntries = new HashMap<String, IHNEntry>();

	/**
	 * Union of the permissions declared by every registered entry; the set drops duplicates, such
	 * as two SDKs asking for the same permission.
	 */
	private static Set<String> sdkPermissions = new HashSet<String>();

	/**
	 * Returns the live map rather than a copy, so callers see later failures as they arrive, and
	 * any change they make alters this registry.
	 */
	public static Map<String, IHNEntry> getFailedEntries() {
		return failedEntries;
	}

	/**
	 * Copies the set into a new array of matching size; the element order follows HashSet
	 * iteration and is not specified.
	 */
	public static String[] getSdkPermissions() {
		return sdkPermissions.toArray(new String[sdkPermissions.size()]);
	}

	public static Map<String, IHNEntry> getReadyEntries() {
		return readyEntries;
	}

	/**
	 * Builds a new name-and-version record for each ready entry; the result is an empty list, not
	 * null, when no entry has reported success yet.
	 */
	public static List<AdCredentials> getEntryInfos() {
		List<AdCredentials> results = new ArrayList<>();

		Map<String, IHNEntry> entries = getReadyEntries();
		if (entries != null) {
			Collection<IHNEntry> values = entries.values();
			if (values != null) {
				for (IHNEntry IHNEntry : values) {
					if (IHNEntry != null) {
						AdCredentials AdCredentials = new AdCredentials();
						AdCredentials.setSdkName(IHNEntry.getSdkNm());
						AdCredentials.setSdkVersion(IHNEntry.getSdkVer());
						results.add(AdCredentials);
					}
				}
			}
		}

		return results;
	}

	/**
	 * Uses initEntries, so every attached entry gets this call whether or not its init has
	 * succeeded; an exception thrown by one entry propagates and skips the remaining ones.
	 */
	public static void dispatchApplicationCreate() {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = initEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						IHNEntry.onApplicationCreate();
					}
				}
			}
		}
	}

	/**
	 * A null AdSdkInfo or a null factory result is skipped quietly; any exception during config
	 * parsing or attachment is logged, and that entry is left unregistered.
	 */
	public static void attachEntries(final Context context, List<AdSdkInfo> adInfos) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		if (adInfos != null) {
			for (AdSdkInfo adInfo : adInfos) {
				if (adInfo != null) {
					IHNEntry entry = AdFactory.createEntry(context, adInfo.getEntryName());
					if (entry != null) {
						try {
							// If getInitConfig() returns null, replace throws a
							// NullPointerException, which the catch below logs, and the entry is
							// skipped.
							String jsonString = adInfo.getInitConfig();
							String target = Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
							String replacement = Ut.deCode("");
							// Every occurrence of the text produced by Ut.deCode is replaced
							// before parsing, so JSONObject receives an edited copy of the config;
							// if parsing then fails, the entry is never attached.
							jsonString = jsonString.replace(target, replacement);
							JSONObject json = new JSONObject(jsonString);
							if (entry != null) {
								// attachBaseContext runs before the duplicate check, so a second
								// info with an already registered entry name still attaches a new
								// entry; only the first is kept in initEntries, yet the second
								// entry's own listener can still add it to readyEntries.
								entry.attachBaseContext(context, json, new HNAdInitListener(entry));
								if (!initEntries.containsKey(adInfo.getEntryName())) {
									initEntries.put(adInfo.getEntryName(), entry);

									// Permissions are collected only for newly registered entry
									// names, and only when getSdkPermission() returns a non-null
									// array.
									if (entry.getSdkPermission() != null) {
										sdkPermissions.addAll(Arrays.asList(entry.getSdkPermission()));
									}
								}
							}
						} catch (Exception e) {
							// A single catch covers config, JSON and attachment failures; the loop
							// then continues with the next info.
							e.printStackTrace();
							Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + e.getMessage());
						}
					}
				}
			}
		}
	}

	/**
	 * Reaches only ready entries; each lookup runs inside its own try, so an entry that lacks the
	 * callback, or one that throws, does not stop the rest.
	 */
	public static void dispatchApplicationTerminate(Context context) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						try {
							// Forwarded only to entries that declare the callback themselves; otherwise the lookup throws
							Method method = IHNEntry.getClass().getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), Context.class);
							if (method != null) {
								IHNEntry.onApplicationTerminate(context);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Plain forwarders like this one have no try block, so an exception thrown by an entry leaves
	 * the method, and the entries after it in HashMap order are not called; restart, resume,
	 * start, stop and destroy behave the same way.
	 */
	public static void dispatchPause(Activity activity) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						IHNEntry.onPause(activity);
					}
				}
			}
		}
	}

	public static void dispatchRestart(Activity activity) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						IHNEntry.onRestart(activity);
					}
				}
			}
		}
	}

	public static void dispatchResume(Activity activity) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						IHNEntry.onResume(activity);
					}
				}
			}
		}
	}

	public static void dispatchStart(Activity activity) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						IHNEntry.onStart(activity);
					}
				}
			}
		}
	}

	public static void dispatchStop(Activity activity) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						IHNEntry.onStop(activity);
					}
				}
			}
		}
	}

	/**
	 * Returns false for any name that Ut.isStringEmpty rejects; otherwise it returns true only
	 * once that SDK's listener has reported success, since readyEntries is keyed by getSdkNm().
	 */
	public static boolean isEntryReady(String sdkNm) {
		boolean isReady = false;

		if (!Ut.isStringEmpty(sdkNm)) {
			isReady = readyEntries.containsKey(sdkNm);
		}
		return isReady;
	}

	public static void dispatchDestroy(Activity activity) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						IHNEntry.onDestroy(activity);
					}
				}
			}
		}
	}

	/**
	 * Like dispatchApplicationCreate, this targets initEntries, so entries still waiting on init
	 * also receive the activity; the other activity callbacks go only to ready entries.
	 */
	public static void dispatchActivityCreate(Activity activity) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = initEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						IHNEntry.onActivityCreate(activity);
					}
				}
			}
		}
	}

	/**
	 * The lookup needs the exact parameter list Activity, int, int, Intent on the entry's own
	 * class; an entry that only inherits the method from a superclass fails the lookup and is
	 * skipped.
	 */
	public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						try {
							Method method = IHNEntry.getClass().getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), Activity.class, int.class, int.class, Intent.class);
							if (method != null) {
								IHNEntry.onActivityResult(activity, requestCode, resultCode, data);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * The same declared-method gate as the other reflective forwarders, here matched on Context
	 * and Configuration.
	 */
	public static void dispatchApplicationConfigurationChanged(Context context, Configuration newConfig) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						try {
							Method method = IHNEntry.getClass().getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), Context.class, Configuration.class);
							if (method != null) {
								IHNEntry.onApplicationConfigurationChanged(context, newConfig);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Entries whose own class does not declare a handler with a Context parameter under the
	 * looked-up name are skipped through the caught lookup exception.
	 */
	public static void dispatchApplicationLowMemory(Context context) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						try {
							Method method = IHNEntry.getClass().getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), Context.class);
							if (method != null) {
								IHNEntry.onApplicationLowMemory(context);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	public static void dispatchConfigurationChanged(Activity activity, Configuration newConfig) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						try {
							Method method = IHNEntry.getClass().getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), Activity.class, Configuration.class);
							if (method != null) {
								IHNEntry.onConfigurationChanged(activity, newConfig);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	public static void dispatchNewIntent(Activity activity, Intent intent) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						try {
							Method method = IHNEntry.getClass().getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), Activity.class, Intent.class);
							if (method != null) {
								IHNEntry.onNewIntent(activity, intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * The permissions and grantResults arrays are passed through as received, and every ready
	 * entry gets the same array references.
	 */
	public static void dispatchRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						try {
							Method method = IHNEntry.getClass().getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), Activity.class, int.class, String[].class, int[].class);
							if (method != null) {
								IHNEntry.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * A null json only logs; otherwise the object is logged in full and passed to each ready entry
	 * whose own class declares a method that takes a JSONObject.
	 */
	public static void dispatchGameInfo(JSONObject json) {
		if (json != null) {
			Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + json.toString());

			Collection<IHNEntry> values = readyEntries.values();
			if (values != null) {
				Iterator<IHNEntry> iterator = values.iterator();
				if (iterator !=null) {
					while (iterator.hasNext()) {
						IHNEntry IHNEntry = iterator.next();
						if (IHNEntry != null) {
							try {
								Method method = IHNEntry.getClass().getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), JSONObject.class);
								if (method != null) {
									IHNEntry.setGameInfo(json);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		} else {
			Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * There is no reflective gate here: every ready entry is called, and each call has its own
	 * try, so a throwing entry is logged and the loop moves on. The success log runs once per
	 * entry.
	 */
	public static void dispatchPersonalRecommend(boolean personalRecommend) {
		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						try {
							IHNEntry.setPersonalRecommend(personalRecommend);
							Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + personalRecommend);
						} catch (Exception e) {
							e.printStackTrace();
							Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + e.getMessage());
						}
					}
				}
			}
		}
	}

	/**
	 * Looks for the ready entry whose getSdkNm() equals a decoded name; readyEntries is keyed by
	 * that same name, so only the entry stored under it shows the exit ad, and the method returns
	 * at once.
	 */
	public static void showExitAd(IHNExitAdListener adLsn) {

		Collection<IHNEntry> values = readyEntries.values();
		if (values != null) {
			Iterator<IHNEntry> iterator = values.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					IHNEntry IHNEntry = iterator.next();
					if (IHNEntry != null) {
						if (IHNEntry.getSdkNm().equals(StringDecoderOther.decode(new byte[]{}, new byte[]{}))) {
							IHNEntry.showExitAd(adLsn);

							return;
						}
					}
				}
			}
		}

		// Reached when no ready entry matches, including when readyEntries is empty, so the
		// listener gets a failure rather than no reply.
		adLsn.onFail();
	}

	/**
	 * Carries one entry's init outcome into the shared maps: success adds the entry to
	 * readyEntries and failure adds it to failedEntries, both keyed by getSdkNm().
	 */
	private static class HNAdInitListener implements InitListener {

		private IHNEntry entry;
		/**
		 * Separate guards mean a repeated onSuccess or a repeated onFail is ignored after the
		 * first call, but one of each is still recorded.
		 */
		private boolean succeeded;
		private boolean failed;

		public HNAdInitListener(IHNEntry IHNEntry) {
			this.entry = IHNEntry;
		}

		@Override
		public void onFail(HNAdError error) {
			if (failed) {
				return;
			}
			failed = true;
			Ut.logI(Ut.deCode((StringDecoderOther.decode(new byte[]{}, new byte[]{}))) + this.entry.getSdkNm() + " " + this.entry.getSdkVer() + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{})) + error.getErrorMsg());
			// The containsKey check keeps the first entry stored under a name; a later entry that
			// reports the same getSdkNm() is logged but not stored.
			if (!failedEntries.containsKey(this.entry.getSdkNm())) {
				failedEntries.put(this.entry.getSdkNm(), this.entry);
			}
		}

		@Override
		public void onSuccess() {
			if (succeeded) {
				return;
			}
			succeeded = true;
			Ut.logI(Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{})) + this.entry.getSdkNm() + " " + this.entry.getSdkVer() + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{})));
			// The same first-wins rule as failedEntries; once stored, the entry starts receiving
			// the lifecycle and other forwards that read readyEntries.
			if (!readyEntries.containsKey(this.entry.getSdkNm())) {
				readyEntries.put(this.entry.getSdkNm(), this.entry);
			}
		}
	}

}
