// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the red-packet promotion of a reward ad.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PromotionRedPacketView extends FrameLayout {
    public interface OnItemClickListener {
        void onItemClick(View view, ViewEventInfo eventInfo);
    }

    private final List<String> images = new ArrayList<>();
    private int duration;
    private boolean running;
    private OnItemClickListener listener;

    public PromotionRedPacketView(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImages(List<String> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
    }

    public void setRedPacketItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
