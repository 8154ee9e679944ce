package com.xmiles.tool.utils;

/** Stand-in for the tool SDK's ThreadUtils (the real SDK is not available): the same main-looper posting as HandlerUtil. */
public class ThreadUtils extends HandlerUtil {
}
