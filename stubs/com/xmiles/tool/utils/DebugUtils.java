package com.xmiles.tool.utils;

/** Stand-in for the tool SDK's DebugUtils (the real SDK is not available). */
public class DebugUtils {
    /** Debug mode of the tool SDK: off (the stand-in has no debug build). */
    public static boolean debug;

    public static boolean isDebug() {
        return debug;
    }
}
