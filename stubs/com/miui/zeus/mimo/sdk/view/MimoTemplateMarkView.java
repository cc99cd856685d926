// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the tags of an app.
package com.miui.zeus.mimo.sdk.view;

public class MimoTemplateMarkView extends android.widget.FrameLayout {
    public MimoTemplateMarkView(android.content.Context context) {
        super(context);
    }

    public void setMark(java.util.List<String> tags) {
    }

}
