package com.xmiles.tool.utils;

/** Stand-in for the tool SDK's PrefsUtils (the real SDK is not available): the same "xmiles_tool" preferences as PreferenceUtils. */
public class PrefsUtils extends PreferenceUtils {
}
