// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the rating of an app.
package com.miui.zeus.mimo.sdk.view;

public class MimoTemplateScoreView extends android.widget.FrameLayout {
    public MimoTemplateScoreView(android.content.Context context) {
        super(context);
    }

    public void setScore(float score, String comments) {
    }

}
