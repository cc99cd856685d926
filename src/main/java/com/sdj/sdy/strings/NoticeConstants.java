/*
 * Each string is decoded by StringDecoder once, when the class loads. NoticeHelper falls back to
 * TITLE, MESSAGE, CONTENT, DEFAULT_CLIENT_KEY and DEFAULT_NOTICE_URL when the matching meta-data
 * entry is absent. The CONTENT_SET and MESSAGE_SET groups run from 1 to 9, like NoticeHelper's
 * usesTextSet checks, while PREFIX_SET runs from 2 to 9 and CONTENT_PREFIX stands beside them
 * without a number.
 */
package com.sdj.sdy.strings;

// The notice's texts and defaults; the texts are kept encoded.
public class NoticeConstants {
    /**
     * An empty array, so no permissions are listed.
     */
    public static final String[] PERMISSIONS = new String[0];

    /**
     * The strings are static but not final, so any code can reassign them, and a reader sees the
     * last value assigned.
     */
    public static String TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Numbered to match the style numbers tested by NoticeHelper's usesTextSet1 to usesTextSet9.
     */
    public static String CONTENT_SET_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT_SET_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT_SET_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT_SET_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT_SET_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT_SET_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT_SET_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT_SET_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CONTENT_SET_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Message sets use the same numbers 1 to 9 as the content sets.
     */
    public static String MESSAGE_SET_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String MESSAGE_SET_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String MESSAGE_SET_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String MESSAGE_SET_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String MESSAGE_SET_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String MESSAGE_SET_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String MESSAGE_SET_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String MESSAGE_SET_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String MESSAGE_SET_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * There is no PREFIX_SET_1; prefix sets exist only for 2 to 9.
     */
    public static String PREFIX_SET_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PREFIX_SET_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PREFIX_SET_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PREFIX_SET_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PREFIX_SET_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PREFIX_SET_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PREFIX_SET_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PREFIX_SET_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Returned by NoticeHelper.clientKeyOf when its meta-data entry is absent.
     */
    public static String DEFAULT_CLIENT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Returned by NoticeHelper.urlOf when its meta-data entry is absent.
     */
    public static String DEFAULT_NOTICE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
}
