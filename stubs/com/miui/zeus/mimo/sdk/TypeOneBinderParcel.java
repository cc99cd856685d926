// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the binder parcel of version 1.
package com.miui.zeus.mimo.sdk;

import android.os.IInterface;
import android.os.Parcel;

public class TypeOneBinderParcel extends BinderParcel<IInterface> {
    public TypeOneBinderParcel(Parcel in) {
        super(in);
    }

    public TypeOneBinderParcel(ConfigInfo info, IInterface binder, boolean flag) {
        super(info, binder, flag);
    }

    @Override
    public int defaultVersion() {
        return 1;
    }
}
