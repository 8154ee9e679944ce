package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Stand-in for ARouter's Postcard (arouter-api can't find routes on a JVM): a route path plus
 * extras; navigation starts the activity whose @Route has that path.
 */
public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /** Starts the route's activity from the application given to ARouter.init. */
    public Object navigation() {
        return navigation(null);
    }

    /** Starts the route's activity; from a context that is not an Activity it starts in a new task. */
    public Object navigation(Context context) {
        Context from = context != null ? context : ARouter.getApplication();
        String activity = ARouter.getInstance().findActivity(from, path);
        if (activity == null) {
            Log.w("ARouter", "no route for " + path);
            return null;
        }
        Intent intent = new Intent().setClassName(from, activity).putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Real ARouter first passes the postcard through its interceptors and starts the activity
        // on the main thread; here neither happens, and startActivity runs on the calling thread.
        from.startActivity(intent);
        return null;
    }
}
