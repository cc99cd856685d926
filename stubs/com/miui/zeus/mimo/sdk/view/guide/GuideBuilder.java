// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): builds a highlight guide over a view.
package com.miui.zeus.mimo.sdk.view.guide;

import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.Guide;
import com.miui.zeus.mimo.sdk.GuideComponent;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    private View target;
    private int alpha;
    private final List<GuideComponent> components = new ArrayList<>();
    private OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighlightPadding(int padding) {
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        return this;
    }

    public GuideBuilder setHighlightCorners(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        return this;
    }

    public GuideBuilder setHighlightOffset(int offset) {
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(GuideComponent component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        FrameLayout overlay = new FrameLayout(target.getContext());
        overlay.setBackgroundColor(alpha << 24);
        for (GuideComponent component : components) {
            overlay.addView(component.createView(overlay));
        }
        return new Guide(overlay, listener);
    }
}
