/*
 * Reads the leading int of a parcel and builds the matching BinderParcel subclass, which then
 * reads the rest.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Parcel;
import android.util.Log;

import mimo_1011.text.codec.StringDecoder;

public class ParcelableFactory {
    private static final String TAG = StringDecoder.decode(new byte[0], "");
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    // Reads the leading type code and builds the matching BinderParcel subclass.
    public static BinderParcel readFromParcel(Parcel in) {
        // This int is the version that BinderParcel.writeToParcel writes first. 0 and unknown
        // codes are logged and give null, so CREATOR can return null.
        int type = in.readInt();
        switch (type) {
            case 0:
                Log.d(TAG, StringDecoder.decode(new byte[0], ""));
                return null;
            case 1:
                return new TypeOneBinderParcel(in);
            case 2:
                return new TypeTwoBinderParcel(in);
            case 3:
                return new TypeThreeBinderParcel(in);
            default:
                Log.d(TAG, StringDecoder.decode(new byte[0], "") + type);
                return null;
        }
    }
}
