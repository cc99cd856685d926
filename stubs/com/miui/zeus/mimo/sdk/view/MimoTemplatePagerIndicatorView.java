// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the page dots of a picture pager.
package com.miui.zeus.mimo.sdk.view;

public class MimoTemplatePagerIndicatorView extends android.widget.FrameLayout {
    public MimoTemplatePagerIndicatorView(android.content.Context context) {
        super(context);
    }

    private int count;
    private int position;

    public void init(int count, int position) {
        this.count = count;
        this.position = position;
    }

    public void setOrientation(boolean vertical) {
    }

    public void setCurrentPosition(int position) {
        this.position = position;
    }

}
