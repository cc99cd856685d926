// Stand-in for the ad SDK's hidden-string decoder: decodes nothing and returns "" for every text.
package mimo_1011.text.decoder;

public final class StringDecoder {
    public static String decode(byte[] data, String key) {
        return "";
    }
}
