package com.xmiles.content.info;

import java.util.List;

/** Stand-in for the content SDK's InfoListener (the real SDK is not available). */
public interface InfoListener {
    void onLoaded(InfoLoader loader, List<String> channels);

    void onLoadedError(String message);
}
