// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the reward end-page templates.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.EndPageTemplateView;

public enum RewardTemplateEType {
    END_PAGE_DEFAULT;

    public EndPageTemplateView newTemplateView(ViewGroup parent) {
        return new EndPageTemplateView(parent.getContext());
    }
}
