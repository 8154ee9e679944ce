package com.xmiles.tool.utils;

/** Stand-in for the tool SDK's SystemBarUtils (the real SDK is not available): the same as StatusBarUtils. */
public class SystemBarUtils extends StatusBarUtils {
}
