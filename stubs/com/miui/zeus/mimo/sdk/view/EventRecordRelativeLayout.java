// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a layout that records where it was touched.
package com.miui.zeus.mimo.sdk.view;

import com.miui.zeus.mimo.sdk.ViewEventInfo;

public class EventRecordRelativeLayout extends android.widget.RelativeLayout {
    public EventRecordRelativeLayout(android.content.Context context) {
        super(context);
    }

    private final ViewEventInfo eventInfo = new ViewEventInfo();

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        eventInfo.x = event.getX();
        eventInfo.y = event.getY();
        return super.dispatchTouchEvent(event);
    }

    public ViewEventInfo getViewEventInfo() {
        return eventInfo;
    }

}
