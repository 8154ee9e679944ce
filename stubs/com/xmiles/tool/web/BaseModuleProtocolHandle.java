package com.xmiles.tool.web;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the tool SDK's BaseModuleProtocolHandle (the real SDK is not available): a handler
 * of web page calls. Handles are registered in a chain; dispatch offers a call to each in
 * registration order until one handles it.
 */
public abstract class BaseModuleProtocolHandle {
    private static final List<BaseModuleProtocolHandle> HANDLES = new CopyOnWriteArrayList<>();

    /** @return true if this handle dealt with the call */
    public abstract boolean doLaunchSelf(Context context, String params);

    public static void register(BaseModuleProtocolHandle handle) {
        HANDLES.add(handle);
    }

    /** @return true if a registered handle dealt with the call */
    public static boolean dispatch(Context context, String params) {
        for (BaseModuleProtocolHandle handle : HANDLES) {
            if (handle.doLaunchSelf(context, params)) {
                return true;
            }
        }
        return false;
    }
}
