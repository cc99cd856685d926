/*
 * Forwards every decode request to one shared ByteStringDecoder created when the class loads.
 */
package app.ui.badge;

public final class StringDecoder {
    private static final ByteStringDecoder decoder;

    static {
        decoder = new ByteStringDecoder();
    }

    public static String decode(byte[] key,byte[] data) {
        return decoder.decode(key,data);
    }
}
