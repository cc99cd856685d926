package com.hn.cc.config;

import com.hn.union.hnu.spg.intface.IHNUserDataEventResultListener;

public interface ResultCallback2 extends IHNUserDataEventResultListener {
}
