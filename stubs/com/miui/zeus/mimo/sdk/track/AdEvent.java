// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the ad events that are tracked.
package com.miui.zeus.mimo.sdk.track;

public enum AdEvent {
    PIC_START, PIC_FINISH, VIDEO_START, VIDEO_PAUSE, VIDEO_RESUME, VIDEO_FINISH, VIDEO_Q1, VIDEO_Q2, VIDEO_Q3,
    CLICK, CLOSE, SKIP, END_PAGE_VIEW, POPUP_WINDOW_VIEW, POPUP_WINDOW_QUIT, POPUP_WINDOW_CONTINUE,
    CONFIRM_POPUP_WINDOW_VIEW, CONFIRM_POPUP_WINDOW_QUIT
}
