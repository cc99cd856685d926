// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the download count and size of an app.
package com.miui.zeus.mimo.sdk.view;

public class MimoTemplateAppInfoView extends android.widget.FrameLayout {
    public MimoTemplateAppInfoView(android.content.Context context) {
        super(context);
    }

    public void setInfo(String downloads, String size) {
    }

}
