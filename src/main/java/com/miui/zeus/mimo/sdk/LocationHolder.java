/*
 * Provides a one-shot device location to a callback. getInstance lazily builds one shared holder
 * that looks up the system LocationManager. requestLocation stores the callback and answers at
 * once with the first cached fix from getLastLocation; otherwise startLocationUpdates registers up
 * to three listeners. The first update any listener receives goes to notifyLocation, which posts
 * delivery through MainThreadExecutor, then clears the stored callback and unregisters every
 * listener, so each request yields at most one result. Every method first calls PatchProxy.proxy,
 * and when that reports isSupported its result replaces the method body.
 */
package com.miui.zeus.mimo.sdk;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

public final class LocationHolder {
    /**
     * Redirect passed to each PatchProxy.proxy call in this class; the static getInstance passes
     * null as the target object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LocationHolder instance;
    /**
     * Callback of the pending request; each requestLocation call replaces it, and it is set to
     * null after one delivery, so a newer request silently drops an older callback.
     */
    private LocationCallback callback;
    private LocationManager locationManager;

    /**
     * The three listeners are built once and reused, so removeUpdates can unregister exactly the
     * instances earlier passed to requestLocationUpdates.
     */
    private final LocationListener gpsListener;
    private final LocationListener networkListener;
    private final LocationListener passiveListener;

    /**
     * Receives a MimoLocation holding latitude and longitude, or null when no location could be
     * obtained.
     */
    public interface LocationCallback {
        void onLocationResult(MimoLocation mimoLocation);
    }

    private LocationHolder() {
        this.gpsListener = new LocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onLocationChanged(Location location) {
                // Each listener forwards only location changes; status and provider-enabled events
                // are ignored.
                if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1945, new Class[]{Location.class}, Void.TYPE).isSupported) return;
                LocationHolder.this.notifyLocation(location);
            }
            public void onStatusChanged(String provider, int status, Bundle extras) {}
            public void onProviderEnabled(String provider) {}
            public void onProviderDisabled(String provider) {}
        };
        this.networkListener = new LocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onLocationChanged(Location location) {
                if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1946, new Class[]{Location.class}, Void.TYPE).isSupported) return;
                LocationHolder.this.notifyLocation(location);
            }
            public void onStatusChanged(String provider, int status, Bundle extras) {}
            public void onProviderEnabled(String provider) {}
            public void onProviderDisabled(String provider) {}
        };
        this.passiveListener = new LocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onLocationChanged(Location location) {
                if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1947, new Class[]{Location.class}, Void.TYPE).isSupported) return;
                LocationHolder.this.notifyLocation(location);
            }
            public void onStatusChanged(String provider, int status, Bundle extras) {}
            public void onProviderEnabled(String provider) {}
            public void onProviderDisabled(String provider) {}
        };
        // The lookup may yield null; ensureLocationManager repeats it before each use, so a failed
        // lookup here is not final.
        this.locationManager = (LocationManager) AppContext.getContext().getSystemService(mimo_1011.text.codec.StringCodec.decode(new byte[0], ""));
    }

    public static LocationHolder getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1934, new Class[0], LocationHolder.class);
        if (proxy.isSupported) return (LocationHolder) proxy.result;
        // The unlocked test skips locking once the holder exists; the locked test stops two
        // threads that both saw null from building two holders.
        if (instance == null) {
            synchronized (LocationHolder.class) {
                if (instance == null) {
                    instance = new LocationHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the manager is missing, neither permission is granted, no enabled provider
     * has a cached fix, or any call throws.
     */
    public MimoLocation getLastLocation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1936, new Class[0], MimoLocation.class);
        if (proxy.isSupported) {
            return (MimoLocation) proxy.result;
        }
        try {
            if (!ensureLocationManager()) {
                return null;
            }
            // Either one of the two permissions is enough to read cached fixes.
            if (!hasPermission(mimo_1011.text.codec.StringCodec.decode(new byte[0], "")) && !hasPermission(mimo_1011.text.codec.StringCodec.decode(new byte[0], ""))) {
                return null;
            }
            // getProviders(true) lists only enabled providers and the loop stops at the first
            // non-null fix, so list order decides the winner: if the first provider has no fix and
            // the second does, the second's fix is returned.
            List providers = this.locationManager.getProviders(true);
            Location location = null;
            Iterator it = providers.iterator();
            while (true) {
                if (!it.hasNext()) break;
                location = this.locationManager.getLastKnownLocation((String) it.next());
                if (location != null) break;
            }
            if (location == null) {
                return null;
            }
            return new MimoLocation(location.getLatitude(), location.getLongitude());
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * A cached fix is delivered synchronously on the caller's thread; otherwise the answer arrives
     * later through notifyLocation, and when no listener could be registered the callback gets
     * null immediately.
     */
    public void requestLocation(LocationCallback locationCallback) {
        if (PatchProxy.proxy(new Object[]{locationCallback}, this, changeQuickRedirect, false, 1935, new Class[]{LocationCallback.class}, Void.TYPE).isSupported) return;
        this.callback = locationCallback;
        MimoLocation lastLocation = getLastLocation();
        if (lastLocation != null) {
            this.callback.onLocationResult(lastLocation);
        } else if (!startLocationUpdates()) {
            this.callback.onLocationResult(null);
        }
    }

    // Registers a listener for each usable provider; returns whether any listener was registered.
    private boolean startLocationUpdates() {
        boolean registered;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1938, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        if (!ensureLocationManager()) return false;
        // Unregistering first keeps a repeated request from leaving the same listeners registered
        // twice.
        removeListeners();
        try {
            // gpsListener is registered only when its provider is enabled and at least one of the
            // two permissions is granted.
            if (this.locationManager.isProviderEnabled(mimo_1011.text.codec.StringCodec.decode(new byte[]{93, 1, 70, 19, 10, 17, 91}, "")) && (hasPermission(mimo_1011.text.codec.StringCodec.decode(new byte[0], "")) || hasPermission(mimo_1011.text.codec.StringCodec.decode(new byte[0], "")))) {
                // The arguments ask for updates at most every 1000 ms and after at least 100 m of
                // movement; the network and passive registrations use the same limits.
                this.locationManager.requestLocationUpdates(mimo_1011.text.codec.StringCodec.decode(new byte[0], ""), 1000L, 100.0f, this.gpsListener);
                registered = true;
            } else {
                registered = false;
            }
            // networkListener and passiveListener both depend on this single permission, and each
            // is added only when its own provider is enabled.
            if (hasPermission(mimo_1011.text.codec.StringCodec.decode(new byte[0], ""))) {
                if (this.locationManager.isProviderEnabled(mimo_1011.text.codec.StringCodec.decode(new byte[0], ""))) {
                    this.locationManager.requestLocationUpdates(mimo_1011.text.codec.StringCodec.decode(new byte[0], ""), 1000L, 100.0f, this.networkListener);
                    registered = true;
                }
                if (this.locationManager.isProviderEnabled(mimo_1011.text.codec.StringCodec.decode(new byte[0], ""))) {
                    this.locationManager.requestLocationUpdates(mimo_1011.text.codec.StringCodec.decode(new byte[0], ""), 1000L, 100.0f, this.passiveListener);
                    // Registering passiveListener ends the method with true whatever the earlier
                    // registrations did.
                    return true;
                }
                return registered;
            }
            return registered;
        } catch (Exception unused) {
            // Any exception while registering counts as nothing registered, which makes
            // requestLocation deliver null.
            return false;
        }
    }

    /**
     * Conversion to MimoLocation and the callback happen inside the posted Runnable, not directly
     * inside onLocationChanged.
     */
    private void notifyLocation(final Location location) {
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1937, new Class[]{Location.class}, Void.TYPE).isSupported) return;
        MainThreadExecutor.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1948, new Class[0], Void.TYPE).isSupported) return;
                // Updates posted after the first find the callback already null and only repeat
                // the cleanup.
                if (LocationHolder.this.callback != null) {
                    if (location == null) {
                        LocationHolder.this.callback.onLocationResult(null);
                    } else {
                        LocationHolder.this.callback.onLocationResult(new MimoLocation(location.getLatitude(), location.getLongitude()));
                    }
                }
                // Clearing the callback and removing all listeners makes the first update the only
                // one delivered per request.
                LocationHolder.this.callback = null;
                LocationHolder.this.removeListeners();
            }
        });
    }

    /**
     * Repeats the service lookup only while the field is null, then reports whether a manager is
     * available.
     */
    private boolean ensureLocationManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1939, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        if (this.locationManager == null) {
            this.locationManager = (LocationManager) AppContext.getContext().getSystemService(mimo_1011.text.codec.StringCodec.decode(new byte[0], ""));
        }
        return this.locationManager != null;
    }

    private void removeListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1940, new Class[0], Void.TYPE).isSupported) return;
        // Without a manager no listener can have been registered, so there is nothing to remove.
        if (this.locationManager == null) return;
        removeListener(this.gpsListener);
        removeListener(this.networkListener);
        removeListener(this.passiveListener);
    }

    private void removeListener(LocationListener locationListener) {
        if (PatchProxy.proxy(new Object[]{locationListener}, this, changeQuickRedirect, false, 1941, new Class[]{LocationListener.class}, Void.TYPE).isSupported) return;
        try {
            // The null checks and the swallowed exception let cleanup run unconditionally, even
            // for listeners that were never registered.
            if (this.locationManager == null || locationListener == null) return;
            this.locationManager.removeUpdates(locationListener);
        } catch (Exception unused) {
        }
    }

    /**
     * True only when ContextCompat.checkSelfPermission returns PERMISSION_GRANTED.
     */
    private boolean hasPermission(String permission) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 1942, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return ContextCompat.checkSelfPermission(AppContext.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
