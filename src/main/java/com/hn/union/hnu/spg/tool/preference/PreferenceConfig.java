/*
 * Holds package-private constants for the preference helpers: two integers and three strings that
 * StringDecoderAlt.decode produces once, when the class is initialized.
 */
package com.hn.union.hnu.spg.tool.preference;

import com.hn.cc.config.StringDecoderAlt;

/**
 *
 * <p> Preference辅助类 </p>
 * 类名称：PreferenceConfig <br>
 * 内容摘要：tool.preference <br>
 *
 */
class PreferenceConfig {
    static final int CLEAR_VALUE = 0;
    static final int DEFAULT_VERSION = 1;
    static final String CONFIG_TEXT = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    static final String STORE_TEXT = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    static final String LOOKUP_TEXT = StringDecoderAlt.decode(new byte[]{}, new byte[]{});

}
