/*
 * A lazily made singleton that holds the app's launch modules and passes each app stage to them in
 * list order. attach must come first, since it fills the list and keeps the Application. create,
 * onPrivacyAgreed and initModules then walk that list, so before attach they do nothing.
 * requestConfig and requestAuditStatus are separate one-shot server calls.
 */
package com.quavafen.launch;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Process;

import com.quavafen.base.BaseConfig;
import com.quavafen.base.network.CommonServerError;
import com.quavafen.base.network.NetParams;
import com.quavafen.base.network.NetworkResultHelper;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConfigManager;

/**
 * The launch base: runs the app's launch modules at each stage of the app's start, and asks the
 * servers for the config and the audit (review) status.
 */
public class LaunchApi {

    private static LaunchApi instance;

    private final List<SceneAdBaseModule> modules = new ArrayList<>();
    private Application application;

    public static LaunchApi getInstance() {
        if (instance == null) {
            instance = new LaunchApi();
        }
        return instance;
    }

    /**
     * From Application.attachBaseContext: takes the app's modules and runs their onAppAttach.
     */
    public void attach(Application app, SceneAdBaseModule... appModules) {
        application = app;
        // A second attach replaces the modules rather than adding to them.
        modules.clear();
        modules.addAll(Arrays.asList(appModules));
        for (SceneAdBaseModule module : modules) {
            module.onAppAttach(app);
        }
    }

    /**
     * From Application.onCreate.
     */
    public void create(Application app) {
        // If this process is missing from the running list, processName gives null and the process
        // counts as not the main one.
        boolean mainProcess = app.getPackageName().equals(processName(app));
        for (SceneAdBaseModule module : modules) {
            module.onAppCreate(app);
            // Each module gets both calls back to back, onAppCreate before onMainProcessInit,
            // before the next module starts.
            module.onMainProcessInit(app, mainProcess);
        }
    }

    public static void onPrivacyAgreed() {
        LaunchApi api = getInstance();
        for (SceneAdBaseModule module : api.modules) {
            // Needs attach to have run; the current process name is looked up again for every
            // module.
            module.onPrivacyAgreed(api.application, processName(api.application));
        }
    }

    /** The name of this process, as the system lists the app's processes. */
    private static String processName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // Matched by pid, since one app can run several processes with different names.
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Once a paid channel is known: the modules' SDK parameters are built again with it and the
     * SDK gets them.
     */
    public void initModules(Application app) {
        for (SceneAdBaseModule module : modules) {
            // With several modules, each one's parameters replace the previous ones in BaseConfig
            // and the SDK is attached once per module, so the last module's parameters are the
            // ones left.
            BaseConfig.getInstance().setSceneAdParams(module.createSdkParams(app));
            SceneAdSdk.applicationAttach(app, BaseConfig.getInstance().getSceneAdParams());
        }
    }

    /**
     * Fetches (and keeps, see {@link ConfigManager}) the config for this install's channel.
     */
    public void requestConfig(Context context, boolean debug, String activityChannel, boolean isNature,
                              NetworkResultHelper<JSONObject> callback) {
        // Channel "a b" on a natural install without debug gives
        // api/config?activityChannel=a%20b&nature=true&debug=false; Uri.encode keeps the channel
        // from breaking the query.
        ConfigManager.getInstance().fetch("api/config?activityChannel=" + Uri.encode(activityChannel)
                + "&nature=" + isNature + "&debug=" + debug, callback);
    }

    /**
     * Hands the audit server's answer (true = in review) to the callback.
     */
    public void requestAuditStatus(Context context, NetworkResultHelper<Boolean> callback) {
        NetParams.getJson("api/audit", new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // optBoolean gives false when "audit" is missing or not a boolean, so a reply
                // without it reads as not in review.
                callback.onSuccess(result.optBoolean("audit"));
            }

            @Override
            public void onFail(CommonServerError error) {
                callback.onFail(error);
            }
        });
    }
}
