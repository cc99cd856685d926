// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the binder parcel of version 3.
package com.miui.zeus.mimo.sdk;

import android.os.IInterface;
import android.os.Parcel;

public class TypeThreeBinderParcel extends BinderParcel<IInterface> {
    public TypeThreeBinderParcel(Parcel in) {
        super(in);
    }

    public TypeThreeBinderParcel(ConfigInfo info, IInterface binder, boolean flag) {
        super(info, binder, flag);
    }

    @Override
    public int defaultVersion() {
        return 3;
    }
}
