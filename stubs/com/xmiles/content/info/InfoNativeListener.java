package com.xmiles.content.info;

import java.util.List;

/** Stand-in for the content SDK's InfoNativeListener (the real SDK is not available). */
public interface InfoNativeListener {
    void onLoadedContent(String channel, List<InfoData> data);

    void onLoadedContentError(String message);
}
