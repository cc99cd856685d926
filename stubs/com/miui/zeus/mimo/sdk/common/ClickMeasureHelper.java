// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): measures a click on an ad: where it fell among the ad’s views.
package com.miui.zeus.mimo.sdk.common;

import android.view.View;

import com.miui.zeus.mimo.sdk.ClickMeasureResult;
import com.miui.zeus.mimo.sdk.ViewEventInfo;

public class ClickMeasureHelper {
    public static class Builder {
        private View view;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setClickView(View view) {
            return setView(view);
        }

        public Builder setContainer(View container) {
            return this;
        }

        public Builder setRootView(View root) {
            return this;
        }

        public Builder setCloseView(View close) {
            return this;
        }

        public Builder setExtraViews(View[] views) {
            return this;
        }

        public Builder setActionViews(View... views) {
            return this;
        }

        public Builder setEventInfo(ViewEventInfo info) {
            return this;
        }

        public Builder setViewEventInfo(ViewEventInfo info) {
            return setEventInfo(info);
        }

        public Builder setTrackClick(boolean track) {
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            return this;
        }

        public ClickMeasureHelper build() {
            return new ClickMeasureHelper();
        }
    }

    private final ClickMeasureResult result = new ClickMeasureResult();

    public ClickMeasureResult measure() {
        return result;
    }

    public ClickMeasureResult getResult() {
        return result;
    }
}
