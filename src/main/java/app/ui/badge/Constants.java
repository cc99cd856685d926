/*
 * Holds a zero constant and two strings produced by the package's byte decoder.
 */
package app.ui.badge;

class Constants {
    static final int NONE = 0;

    static final String DEFAULT_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String EXTRA_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
}
