// Stand-in for the hidden-string decoder: decodes nothing and returns "" for every text.
package app.ui.badge;

public class ByteStringDecoder {
    public String decode(byte[] key, byte[] data) {
        return "";
    }
}
