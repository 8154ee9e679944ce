package cn.song.search;

import android.content.Context;

/**
 * Stand-in for the search SDK's switch holder `h` (the real SDK is not available). Each setter
 * stores its value; i0() records that it was called; Q() reports the flag last given to A0
 * (false until then).
 */
public class h {

    /** Supplies the SDK's configuration object for a context. */
    public interface ConfigProvider {
        Object get(Context applicationContext);
    }

    private static boolean a0;
    private static boolean i0;
    private static boolean u0;
    private static boolean p0;
    private static String n0;
    private static ConfigProvider s0;

    public static boolean Q() {
        return a0;
    }

    public static void A0(boolean value) {
        a0 = value;
    }

    public static void i0() {
        i0 = true;
    }

    public static void u0(boolean value) {
        u0 = value;
    }

    public static void p0(boolean value) {
        p0 = value;
    }

    public static void n0(String value) {
        n0 = value;
    }

    public static void s0(ConfigProvider provider) {
        s0 = provider;
    }
}
