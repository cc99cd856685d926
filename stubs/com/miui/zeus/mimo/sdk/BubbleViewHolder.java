// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the promotion bubbles.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public abstract class BubbleViewHolder extends FrameLayout {
    public BubbleViewHolder(Context context) {
        super(context);
    }

    public abstract void setOnBubbleClickListener(View.OnClickListener listener);

    public abstract void setImageList(List<String> images);
}
