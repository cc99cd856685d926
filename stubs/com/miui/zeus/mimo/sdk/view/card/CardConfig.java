// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the layout of a card stack.
package com.miui.zeus.mimo.sdk.view.card;

public class CardConfig {
    public int showItemCount = 3;
    public int marginRight;
    public int marginTop;
    public int orientationType;

    public void setOrientationType(int orientationType) {
        this.orientationType = orientationType;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
