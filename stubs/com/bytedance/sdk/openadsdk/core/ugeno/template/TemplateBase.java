// Stand-in for the outside ad SDK's template base class: a source of template texts.
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.model.UGenContext;

public abstract class TemplateBase {
    public abstract String getTemplate(UGenContext ctx, int type, int mode);
}
