/*
 * Base activity that caps enlarged system font scaling, drops the title bar, and lets subclasses
 * supply their layout through getLayoutId and their setup through initData. Inside onCreate the
 * steps run in a fixed order: window feature, then content view, then receiver registration, then
 * initData. It registers a receiver for the close-system-dialogs broadcast in onCreate and
 * unregisters it in onDestroy. When that broadcast carries the reason "recentapps" and
 * homeKeyCloseEnabled is true, the activity closes itself through closeSafely. It also offers
 * helpers to push every tracked activity's task to the background and to read the app label.
 */
package com.quavafen.toolwidget.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public abstract class BaseOutSideActivity extends AppCompatActivity {

    private HomeKeyReceiver homeKeyReceiver=new HomeKeyReceiver();
    private boolean homeKeyCloseEnabled=true;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only scales above 1.0 are touched, and then the whole configuration is replaced by
        // defaults with fontScale 1.15. A user scale of 1.3 becomes 1.15, while 0.85 or 1.0 passes
        // through unchanged.
        if (configuration.fontScale > 1.0f) {
            final Configuration temp = new Configuration();
            temp.setToDefaults();
            temp.fontScale = 1.15f;
            resources.updateConfiguration(temp, resources.getDisplayMetrics());
        }

        return resources;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int layId = getLayoutId();
        // A subclass that returns -1 gets no layout inflated here and must set its content itself.
        if (layId != -1) {
            setContentView(layId);
        }

        IntentFilter intentFilter=new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver,intentFilter);


        // Runs last, so subclasses can look up views from the inflated layout and already have the
        // receiver active.
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; each created instance registers exactly once, so
        // it unregisters exactly once.
        unregisterReceiver(homeKeyReceiver);
    }

    public void closeSafely(){
        // Skips activities that are already finishing or destroyed, so repeated broadcasts do not
        // finish twice. On API 21 and later the task is also removed from the recents list.
        if (!isDestroyed() && !isFinishing()){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                finishAndRemoveTask();
            }else{
                finish();
            }
        }
    }

    public void moveAllToBackground(){
        List<Activity> activityList=ActivityUtils.getActivityList();
        if (CollectionUtils.isNotEmpty(activityList)){
            for (Activity item:activityList){
                if (item!=null){//then moveToBackground
                    // With true, moveTaskToBack works even when this activity is not the root of
                    // its task.
                    item.moveTaskToBack(true);
                }
            }
        }
    }

    /**
     * Returns the application label, or an empty string when package info or application info is
     * unavailable.
     */
    protected String getAppName(){
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(),0);
            if (packageInfo!=null){
                ApplicationInfo applicationInfo=  packageInfo.applicationInfo;
                if (applicationInfo!=null){
                    return applicationInfo.loadLabel(packageManager).toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    public Activity getActivity(){
        return this;
    }

    class HomeKeyReceiver extends BroadcastReceiver{
        final String reasonKey="reason";
        final String  recentAppsValue="recentapps";


        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            String reason=intent.getStringExtra(reasonKey);
            // Both the action and the reason must be present. Any other reason for closing system
            // dialogs is ignored.
            if (action!=null && reason!=null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                    && reason.equals(recentAppsValue)
                    && homeKeyCloseEnabled){
                closeSafely();
            }
        }
    }
}
