// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the pictures a template shows in turn.
package com.miui.zeus.mimo.sdk;

import java.util.ArrayList;
import java.util.List;

public class TemplateImageHolder {
    public final List<String> images = new ArrayList<>();
    public int type;

    public void setImages(List<String> images, int type) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        this.type = type;
    }

    public void destroy() {
        images.clear();
    }
}
