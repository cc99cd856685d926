// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): told how a card swipe goes.
package com.miui.zeus.mimo.sdk.view.card;

public interface OnSwipeListener {
    void onPageSwiping();

    void onPageSwipeStart();

    void onPageSwipeOver();

    void onPageSwiped();

    void onPageChanged(int index);
}
