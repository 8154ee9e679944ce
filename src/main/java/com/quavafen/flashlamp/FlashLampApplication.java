/*
 * Sets up the process in a fixed order. attachBaseContext gives the launch module its ad module as
 * early as possible. onCreate then registers the Application with both Utils holders, routing and
 * the launch module, and finally installs a lifecycle monitor that reports to LaunchAdManager.
 */
package com.quavafen.flashlamp;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.utils.Utils;
import com.quavafen.flashlamp.module.launch.LaunchAdManager;
import com.quavafen.flashlamp.scenead.SceneAdModule;
import com.quavafen.launch.LaunchApi;

import unnamed.AppLifecycleMonitor;

/**
 * The app: sets up what the code reads as the app, routing and the launch modules, and lets
 * LaunchAdManager hear when the app leaves and comes back.
 */
public class FlashLampApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LaunchApi.getInstance().attach(this, new SceneAdModule());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the app's own Utils.init and the later calls, so code that reaches
        // Utils.getApp during them gets the Application through either path.
        com.blankj.utilcode.util.Utils.init(this);
        Utils.init(this);
        ARouter.init(this);
        LaunchApi.getInstance().create(this);
        registerActivityLifecycleCallbacks(new AppLifecycleMonitor(LaunchAdManager.getInstance()));
    }
}
