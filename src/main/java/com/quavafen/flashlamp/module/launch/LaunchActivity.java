/*
 * Runs the launch screen. onCreate wires the StartupView and a sticky push listener. navigateNext
 * starts a config fetch and a storage-then-phone-state permission chain; the end of that chain
 * asks the StartupView to show its splash ad, or goes straight to MainActivity in review mode.
 * When the StartupView reports it is done, the activity either opens the live wallpaper chooser
 * and returns to MainActivity from onActivityResult, or goes to MainActivity at once. configReady
 * and startupFinished form a handshake between the config fetch and the end of the splash, and
 * whichever arrives second calls onReadyToProceed.
 */
package com.quavafen.flashlamp.module.launch;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quavafen.base.utils.PreferenceUtils;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.appwidget.WidgetPinHelper;
import com.quavafen.flashlamp.module.home.FlashSettingStore;
import com.quavafen.flashlamp.module.launch.widgets.StartupView;
import com.quavafen.flashlamp.module.main.MainActivity;
import com.quavafen.flashlamp.module.wallpaper.MyWallpaperService;
import com.quavafen.flashlamp.module.wallpaper.WallpaperSettingHelper;
import com.quavafen.launch.BaseLaunchActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AnalyticsReporter;
import unnamed.AppEnv;
import unnamed.ConfigManager;
import unnamed.LaunchFlags;
import unnamed.PermissionHelper;
import unnamed.PushJumpEvent;
import unnamed.StatTracker;

public class LaunchActivity extends BaseLaunchActivity {

    /**
     * Set by the config callback. It stays false in review mode, because no fetch is started then.
     */
    private boolean configReady = false;
    private boolean startupFinished = false;

    private StartupView startupView;
    /**
     * Negation of the old_user preference, used only to pick the new-user or returning-user label
     * in wallpaper statistics.
     */
    private boolean newUser = false;
    /**
     * Read from the launch intent extra, defaulting to false; it is passed to StartupView and
     * forwarded to MainActivity.
     */
    private boolean autoLaunch;

    private void returnToMain() {
        goToMain();
    }

    /**
     * First permission step. Its onFinish ignores the result, so the phone-state request follows
     * whether or not storage was granted.
     */
    private void requestStoragePermission() {
        PermissionHelper.request(this, true, getResources().getString(R.string.external_storage_permission_tips), new PermissionHelper.Callback() {
            @Override
            public void onShow() {
                StatTracker.trackEvent("获取存储权限系统弹窗展示");
            }

            @Override
            public void onFinish(boolean result) {
                requestPhoneStatePermission();
            }

            @Override
            public void onResult(boolean granted) {
                StatTracker.trackPermissionResult("存储权限", granted,
                        "单权限手动授权");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Second step. Its onFinish ends the permission chain whatever the outcome.
     */
    private void requestPhoneStatePermission() {
        PermissionHelper.request(this, true, getResources().getString(R.string.phone_state_permission_tips), new PermissionHelper.Callback() {

            @Override
            public void onShow() {
                StatTracker.trackEvent("获取设备权限系统弹窗展示");
            }

            @Override
            public void onFinish(boolean result) {
                onPhonePermissionRequestDone();
            }

            @Override
            public void onResult(boolean granted) {
                // A grant turns on the "call" flash setting, while a denial leaves that setting
                // unchanged.
                if(granted){
                    FlashSettingStore.setEnabled("call",true);
                }
                StatTracker.trackPermissionResult("设备权限", granted,
                        "单权限手动授权");
                AnalyticsReporter.reportResult("授权业务权限", granted);
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Called from the StartupView finish listener. The current wallpaper state is recorded
     * whenever the wallpaper feature is enabled, whether or not the guide is then shown.
     */
    private void checkWallpaperAndEnter() {

        // 检查壁纸设置
        if (ConfigManager.getInstance().isWallpaperEnabled()) {
            String contentTypeName = newUser ? "新手流程" : "非新手流程进入APP";
            StatTracker.trackWallpaperState("读取当前壁纸状态", contentTypeName, WallpaperSettingHelper.INSTANCE.isAppWallpaperActive());
        }


        // The chooser opens only when the feature is on and the helper says the guide is due; in
        // every other case, including the feature being off, the activity goes straight to main.
        if (ConfigManager.getInstance().isWallpaperEnabled()
                && WallpaperSettingHelper.INSTANCE.shouldShowWallpaperGuide()) {
            StatTracker.trackEvent("壁纸设置页面展示");
            StatTracker.trackWallpaperState("壁纸设置页面展示", newUser ? "新手流程" : "非新手流程进入APP", false);


            // The request code must match onActivityResult, which goes to main. This branch
            // therefore does not call goToMain() itself.
            WallpaperSettingHelper.INSTANCE.openWallpaperChooser(this, MyWallpaperService.LIVE_WALLPAPER_REQUEST_CODE);
            WallpaperSettingHelper.INSTANCE.recordWallpaperSetting();
        } else {
            goToMain();
        }
    }

    private void onReadyToProceed() {
    }

    /**
     * Review builds skip the splash ad entirely. Otherwise StartupView decides from its load state
     * whether to show the ad, wait for it or skip it.
     */
    private void onPhonePermissionRequestDone() {

        /** 审核版本直接进入 */
        if (AppEnv.isReviewMode()) {
            goToMain();
        } else {
            showStartupAd();
        }
    }

    private void showStartupAd() {
        startupView.showAd();
    }

    @Override
    protected void loadSplashAd() {
        startupView.loadAd();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition for every finish, including
        // the one in goToMain.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void navigateNext(boolean isReviewState) {

        // The config fetch runs alongside the permission chain started below. Its callback only
        // sets configReady and completes the handshake if the splash has already finished.
        if (!AppEnv.isReviewMode()) {
            ConfigManager.getInstance().fetch(new ConfigManager.Callback() {
                @Override
                public void onReady() {
                    configReady = true;
                    if (startupFinished) {
                        onReadyToProceed();
                    }
                }
            });
        }

        requestStoragePermission();
    }

    /**
     * Reached from the no-wallpaper path, from the permission chain in review mode and, through
     * returnToMain, after the chooser.
     */
    public void goToMain() {

        // In lite mode the entered-main flag is left untouched.
        if(!AppEnv.isLiteMode()){
            LaunchFlags.setEnteredMain(true);
        }

        Intent intent = new Intent(this, MainActivity.class);
        // The extra is added only when true, so for normal launches MainActivity finds it absent
        // rather than false.
        if(autoLaunch) {
            intent.putExtra("LAUNCH_FORM_AUTO_LAUNCH", autoLaunch);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the default handling, so they never leave this screen.
        if (requestCode == MyWallpaperService.LIVE_WALLPAPER_REQUEST_CODE) {
            StatTracker.trackEvent(resultCode == RESULT_OK ? "壁纸设置点击应用" :
                    "壁纸设置点击返回");

            String contentTypeName = resultCode == RESULT_OK ? "壁纸设置点击应用" :
                    "壁纸设置点击返回";

            StatTracker.trackWallpaperState(contentTypeName, newUser ? "新手流程" : "非新手流程进入APP", WallpaperSettingHelper.INSTANCE.isAppWallpaperActive());



            // The success report reads the live wallpaper state after the chooser rather than
            // relying on resultCode.
            AnalyticsReporter.reportResult("设置壁纸", WallpaperSettingHelper.INSTANCE.isAppWallpaperActive());
            returnToMain();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);

        newUser = !PreferenceUtils.getBoolean("old_user");
        autoLaunch = getIntent().getBooleanExtra("LAUNCH_FORM_AUTO_LAUNCH", false);

        startupView = findViewById(R.id.startupview);
        // Must be set before any ad callback, because onAdShowed reports this flag and then clears
        // it.
        startupView.setAutoLaunch(autoLaunch);
        // When ads run, this listener is the only way the activity leaves the splash. It also
        // supplies startupFinished to the config handshake.
        startupView.setFinishListener(new StartupView.OnFinishListener() {
            @Override
            public void onFinished() {
                startupFinished = true;
                if (configReady) {
                    onReadyToProceed();
                }

                checkWallpaperAndEnter();
            }
        });

        showSplash();

        // Registration comes after startupView is assigned, because a sticky PushJumpEvent already
        // posted is delivered during register and the handler writes to startupView.
        EventBus.getDefault().register(this);

        WidgetPinHelper.resetInsideShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears LaunchAdManager's ignore window, so leaving and returning to the app are timed
        // again from here on.
        LaunchAdManager.getInstance().setInIgnoreWindow(false);
    }

    /**
     * Because the subscription is sticky, a push posted before this activity existed still reaches
     * it. The event is handed to StartupView so it can be attributed when an ad shows.
     */
    @Subscribe(sticky = true)
    public void preNotificationJumpEvent(PushJumpEvent pushData){
        StatTracker.trackAppPulledUp("拉起APP-展示启动页", pushData.source);
        startupView.setPendingPush(pushData);
    }
}
