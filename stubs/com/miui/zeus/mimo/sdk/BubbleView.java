// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the promotion bubbles view.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BubbleView extends BubbleViewHolder {
    public final List<String> images = new ArrayList<>();
    public final int orientation;

    public BubbleView(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
    }

    @Override
    public void setOnBubbleClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public void setImageList(List<String> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
    }

}
