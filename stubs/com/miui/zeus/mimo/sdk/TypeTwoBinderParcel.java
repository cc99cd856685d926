// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the binder parcel of version 2.
package com.miui.zeus.mimo.sdk;

import android.os.IInterface;
import android.os.Parcel;

public class TypeTwoBinderParcel extends BinderParcel<IInterface> {
    public TypeTwoBinderParcel(Parcel in) {
        super(in);
    }

    public TypeTwoBinderParcel(ConfigInfo info, IInterface binder, boolean flag) {
        super(info, binder, flag);
    }

    @Override
    public int defaultVersion() {
        return 2;
    }
}
