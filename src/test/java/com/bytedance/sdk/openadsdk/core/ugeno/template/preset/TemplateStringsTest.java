/*
 * Checks which layout template TemplateStrings.getTemplate returns for each mode number. 3, 5 and
 * 16 share one FlexLayout template, 15 gives a FrameLayout one and 4 a row template. Unknown
 * numbers such as 99 and -1 share a fallback, and every template contains template_info.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateStringsTest {

    @Test
    public void eachModeHasItsTemplate() throws Exception {
        TemplateStrings templates = new TemplateStrings();
        // The first argument is null in every call; second argument 2 instead of 1 gives the same
        // template for 5 and 16.
        String flex = templates.getTemplate(null, 1, 3);
        assertTrue(flex.contains("FlexLayout"));
        assertEquals(flex, templates.getTemplate(null, 2, 5));
        assertEquals(flex, templates.getTemplate(null, 2, 16));
        assertTrue(templates.getTemplate(null, 1, 15).contains("FrameLayout"));
        String row = templates.getTemplate(null, 1, 4);
        String fallback = templates.getTemplate(null, 1, 99);
        assertNotEquals(row, fallback);
        assertEquals(fallback, templates.getTemplate(null, 1, -1));
        // the templates come from the slots built at class load
        Field rows = TemplateStrings.class.getDeclaredField("rowTemplates");
        rows.setAccessible(true);
        // assertSame shows the row template is the very string held in rowTemplates[1], not a
        // copy.
        assertSame(((String[]) rows.get(null))[1], row);
        for (String t : new String[]{flex, row, fallback}) {
            assertTrue(t.contains("template_info"));
        }
    }
}
