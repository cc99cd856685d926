/*
 * Carries a configuration record, an interface binder and a boolean across a Parcel. writeToParcel
 * writes an int version, the record as a JSON string, the binder as a strong interface, then the
 * flag as 1 or 0. Reading goes through CREATOR to ParcelableFactory, which consumes that leading
 * int and builds a subclass; the BinderParcel(Parcel) constructor then reads the remaining three
 * values in the same order. ConfigInfo turns its eight string fields into a JSONObject and back.
 */
package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import mimo_1011.text.codec.StringDecoder;

public class BinderParcel<T extends IInterface> implements Parcelable {
    private static final String TAG = StringDecoder.decode(new byte[0], "");
    /**
     * Unmarshalling does not call the BinderParcel(Parcel) constructor directly: the factory first
     * reads the leading int and chooses which subclass to construct, and may return null.
     */
    public static final Parcelable.Creator<BinderParcel> CREATOR = new Parcelable.Creator<BinderParcel>() {
        public BinderParcel parseParcel(Parcel in) {
            return ParcelableFactory.readFromParcel(in);
        }

        @Override
        public BinderParcel createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        public BinderParcel[] createArray(int size) {
            return new BinderParcel[size];
        }

        @Override
        public BinderParcel[] newArray(int size) {
            return createArray(size);
        }
    };
    public ConfigInfo info;
    public T binder;
    public boolean flag = false;
    /**
     * Set from the overridable defaultVersion() hook and written first by writeToParcel, so it is
     * the int the factory switches on; with the base value 0 the factory logs and returns null on
     * read.
     */
    public int version = defaultVersion();

    public ConfigInfo getInfo() {
        return this.info;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public T getBinder() {
        return this.binder;
    }

    public int defaultVersion() {
        return 0;
    }

    /**
     * The base version returns null, so a parcel read through this class leaves binder null unless
     * a subclass overrides it.
     */
    public T castBinder(IBinder binder) {
        return null;
    }

    /**
     * Any positive int reads as true, and 0 or a negative value reads as false, so the 1 or 0
     * written by booleanToInt round-trips.
     */
    public boolean intToBoolean(int flag) {
        return flag > 0;
    }

    public int booleanToInt(boolean flag) {
        return !flag ? 0 : 1;
    }

    public BinderParcel(ConfigInfo info, T binder, boolean flag) {
        this.info = info;
        this.binder = binder;
        this.flag = flag;
    }

    /**
     * Expects the leading int to be consumed already by the factory. With a null parcel nothing is
     * read, and info and binder stay null while flag stays false.
     */
    public BinderParcel(Parcel in) {
        if (in != null) {
            this.version = defaultVersion();
            this.info = parseInfo(in.readString());
            this.binder = castBinder(in.readStrongBinder());
            this.flag = intToBoolean(in.readInt());
        }
    }

    /**
     * Any exception, not only a JSON error, is logged and becomes null. Example: a null info is
     * written as "", parsing "" fails inside fromJson, which returns null, so a null info reads
     * back as null.
     */
    public final ConfigInfo parseInfo(String jsonStr) {
        try {
            return ConfigInfo.fromJson(jsonStr);
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[0], ""), e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        ConfigInfo configInfo = this.info;
        dest.writeString(configInfo == null ? "" : configInfo.toJson());
        // The order of these writes must match the reads in the Parcel constructor and the
        // factory: int, string, binder, int.
        dest.writeStrongInterface(this.binder);
        dest.writeInt(booleanToInt(this.flag));
    }

    /**
     * The constructor's parameter order (deviceId before imei, channel last) differs from the
     * field declaration order, and fromJson passes values in constructor order, so new fields must
     * be added to both consistently.
     */
    public static class ConfigInfo {
        private String appId;
        private String appName;
        private String appVersion;
        private String channel;
        private String deviceId;
        private String imei;
        private String model;
        private String osVersion;
        private static final String KEY_APP_ID = StringDecoder.decode(new byte[0], "");
        private static final String KEY_APP_NAME = StringDecoder.decode(new byte[0], "");
        private static final String KEY_APP_VERSION = StringDecoder.decode(new byte[0], "");
        private static final String KEY_DEVICE_ID = StringDecoder.decode(new byte[0], "");
        private static final String KEY_MODEL = StringDecoder.decode(new byte[0], "");
        private static final String KEY_IMEI = StringDecoder.decode(new byte[0], "");
        private static final String KEY_OS_VERSION = StringDecoder.decode(new byte[0], "");
        private static final String KEY_CHANNEL = StringDecoder.decode(new byte[0], "");

        public ConfigInfo(String appId, String appName, String appVersion, String deviceId, String imei, String model, String osVersion, String channel) {
            this.appId = appId;
            this.appName = appName;
            this.appVersion = appVersion;
            this.deviceId = deviceId;
            this.imei = imei;
            this.model = model;
            this.osVersion = osVersion;
            this.channel = channel;
        }

        public String getAppId() {
            return this.appId;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getModel() {
            return this.model;
        }

        public String getOsVersion() {
            return this.osVersion;
        }

        public String getAppName() {
            return this.appName;
        }

        public String getChannel() {
            return this.channel;
        }

        public String getAppVersion() {
            return this.appVersion;
        }

        public String getImei() {
            return this.imei;
        }

        /**
         * A JSONException is only printed, and whatever was put before it is still serialized.
         * With Android's JSONObject, putting a null value removes the key, so null fields are left
         * out of the string.
         */
        public String toJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put(KEY_APP_ID, this.appId);
                obj.put(KEY_APP_NAME, this.appName);
                obj.put(KEY_APP_VERSION, this.appVersion);
                obj.put(KEY_DEVICE_ID, this.deviceId);
                obj.put(KEY_IMEI, this.imei);
                obj.put(KEY_MODEL, this.model);
                obj.put(KEY_OS_VERSION, this.osVersion);
                obj.put(KEY_CHANNEL, this.channel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj.toString();
        }

        /**
         * Missing keys become "" through optString, so a field that was null before toJson comes
         * back as "". Malformed input prints the stack trace and returns null instead of throwing.
         */
        public static ConfigInfo fromJson(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return new ConfigInfo(jsonObject.optString(KEY_APP_ID), jsonObject.optString(KEY_APP_NAME), jsonObject.optString(KEY_APP_VERSION), jsonObject.optString(KEY_DEVICE_ID), jsonObject.optString(KEY_IMEI), jsonObject.optString(KEY_MODEL), jsonObject.optString(KEY_OS_VERSION), jsonObject.optString(KEY_CHANNEL));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
