package com.xmiles.sceneadsdk.keeplive;

import android.app.Application;

/**
 * Stand-in for the ad SDK's keep-alive module `d` (the real SDK is not available): h(app) records
 * that keep-alive was asked for; nothing is kept alive.
 */
public class d {

    /** Resident-notification callbacks given to the params builder (e0); never called here. */
    public interface e {
        void a(String tabName);

        void b(String tabName, String moduleName);

        void c(String tabName, String moduleName);
    }

    private static Application started;

    public static void h(Application application) {
        started = application;
    }
}
