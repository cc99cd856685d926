/*
 * Supplies configuration text, connection settings and ad placement IDs, each computed once during
 * class initialization by StringDecoderOther.decode over a pair of byte arrays. Connection and app
 * values then pass through Ut.deCode as a second step, while placement IDs and the secret key do
 * not. Static initializers run in source order, so the final fields are set first and the mutable
 * text fields last. If any decode call throws, class initialization fails and every later use of
 * this class fails too.
 */
package com.hn.cc.config;

import com.hn.union.ad.sdk.Ut;

// String constants decoded from byte arrays when the class loads.
public class EncodedStrings {

    /**
     * A compile-time constant, so callers inline the value, and reading it neither loads the class
     * nor runs any decode call.
     */
    public static final int SIZE_LIMIT = 200;
    public static final String SECRET_KEY = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded in two stages: the decode result is passed to Ut.deCode, and only that second result
     * is stored.
     */
    public static final String APP_NAME = Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

    public static final String HOST_NAME = Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
    public static final String PORT_TEXT = Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
    public static final String USER_AGENT = Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
    public static final String CHARSET_NAME = Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
    public static final String CONTENT_TYPE = Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
    /**
     * Placement IDs come in landscape and portrait pairs for each ad format and keep the decode
     * output without the Ut.deCode step.
     */
    public static final String BANNER_LANDSCAPE_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String BANNER_PORTRAIT_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String FEED_LANDSCAPE_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String FEED_PORTRAIT_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String SPLASH_LANDSCAPE_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String SPLASH_PORTRAIT_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String FULLVIDEO_LANDSCAPE_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String FULLVIDEO_PORTRAIT_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String INTERSTITIAL_LANDSCAPE_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String INTERSTITIAL_PORTRAIT_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String REWARDVIDEO_LANDSCAPE_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    public static final String REWARDVIDEO_PORTRAIT_ID = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    /**
     * These are declared without initializers and are not final, so they get their values in the
     * static block below and other code can overwrite them.
     */
    public static String titleText;

    public static String footerText;
    public static String menuText;
    public static String buttonText;
    public static String hintText;
    public static String errorText;
    public static String noticeText;
    public static String promptText;
    public static String labelText;
    public static String headerText;
    public static String summaryText;
    public static String detailText;
    public static String extraText;

    static {
        // This block runs after every field initializer above, so code reached during those
        // initializers would see these fields as null.
        titleText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        footerText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        menuText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        buttonText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        hintText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        errorText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        noticeText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        promptText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        labelText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        headerText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        summaryText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        detailText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
        extraText = StringDecoderOther.decode(new byte[]{}, new byte[]{});
    }

}
