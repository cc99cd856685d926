/*
 * Creates one PayAgent on the first request, subscribes it with Ut.addSub, and returns that same
 * delegate afterwards; the context overload ignores its argument.
 */
package com.hn.cc.config;

import android.content.Context;

import com.hn.adap.PayAgent;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.hnu.spg.intface.ITargetDelegate;

/**
 * 渠道代理：本程序的渠道是 PayAgent，首次使用时创建并订阅 SDK 消息
 */
public class DelegateProvider {

    private static ITargetDelegate delegate;

    /**
     * Synchronized, so concurrent first calls create and subscribe only one agent.
     */
    public static synchronized ITargetDelegate find() {
        if (delegate == null) {
            PayAgent agent = new PayAgent();
            Ut.addSub(agent);
            delegate = agent;
        }
        return delegate;
    }

    public static ITargetDelegate find(Context context) {
        return find();
    }
}
