// Stand-in for the ad SDK's hidden-string decoder: decodes nothing and returns "" for every text.
package mimo_1011.s.s;

public final class s {
    public static String d(byte[] data, String key) {
        return "";
    }
}
