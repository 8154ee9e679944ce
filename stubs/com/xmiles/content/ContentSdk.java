package com.xmiles.content;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.xmiles.content.info.InfoLoader;
import com.xmiles.content.info.InfoParams;

import java.util.Collections;

/**
 * Stand-in for the content SDK's ContentSdk (the real SDK is not available). News comes from the
 * data file /content/news.json shipped with the stand-in; a load reports one channel, "推荐", to the
 * params' listener on the main thread, or onLoadedError when the data can't be read.
 */
public class ContentSdk {
    private static final ContentSdk API = new ContentSdk();
    private static ContentParams params;

    public static void init(Application application, ContentParams contentParams) {
        params = contentParams;
    }

    public static ContentSdk api() {
        return API;
    }

    public void load(Context context, InfoParams infoParams) {
        new Handler(Looper.getMainLooper()).post(() -> {
            InfoLoader loader;
            try {
                loader = new InfoLoader(infoParams);
            } catch (Exception e) {
                infoParams.getListener().onLoadedError("news data unreadable: " + e);
                return;
            }
            infoParams.getListener().onLoaded(loader, Collections.singletonList("推荐"));
        });
    }

    public void preloadInfo(FragmentActivity activity, InfoParams infoParams) {
        load(activity, infoParams);
    }
}
