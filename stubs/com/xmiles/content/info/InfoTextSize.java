package com.xmiles.content.info;

/** Stand-in for the content SDK's InfoTextSize (the real SDK is not available). */
public enum InfoTextSize {
    NORMAL
}
