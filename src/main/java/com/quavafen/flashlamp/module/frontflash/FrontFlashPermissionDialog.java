/*
 * Shows a permission sheet with three rows, in order: overlay window, phone, and
 * battery-optimization exemption. Each row's button sends the user to grant that permission.
 * Results come back through PermissionX's callback or onActivityResult and are pushed into the
 * adapter by row title, so each title here must equal the string later passed to setItemGranted.
 * The close button finishes the activity. FrontFlashFragment then re-checks all permissions on
 * resume.
 */
package com.quavafen.flashlamp.module.frontflash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.permissionx.guolindev.PermissionX;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.databinding.DialogFrontFlashPermissionBinding;
import com.quavafen.flashlamp.widget.OnCoverClickListener;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomUtils;
import com.xmiles.tool.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;

/**
 * 开启权限的弹窗
 */
public class FrontFlashPermissionDialog extends AppCompatActivity {
    /**
     * These request codes tell onActivityResult which settings screen the user is returning from.
     */
    private static int floatWindowRequestCode = 2001;
    private static int batteryRequestCode = 2000;

    private final String pageTitle = "曲面闪光权限弹窗";

    FrontFlashPermissionAdapter adapter;
    DialogFrontFlashPermissionBinding binding;

    /**
     * 构建权限列表项
     */
    private List<PermissionItem> buildPermissionItems(Activity activity) {
        List<PermissionItem> permissionItems = new ArrayList<>();

        PermissionItem itemWindow = new PermissionItem();
        itemWindow.title = "显示悬浮窗";
        itemWindow.iconRes = R.mipmap.icon_front_flash_permission_float_windows;
        // Each row's granted flag is read once here. After that, only the callbacks below change
        // it.
        itemWindow.granted = FrontFlashPermissionUtils.hasFloatWindowPermission(activity);
        itemWindow.clickListener = new OnCoverClickListener() {
            @Override
            public void onCoverClick(View v) {
                EventTracker.trackDialogClick(pageTitle, "悬浮窗权限设置按钮");

                // On devices matched by the ROM check, the vendor's own permission screen opens.
                // On all other devices, RomPermissionManager opens the overlay setting under the
                // same request code.
                if (RomUtils.isVivo()) {
                    openVivoPermissionPage(FrontFlashPermissionDialog.this);
                } else {
                    RomPermissionManager.getInstance().openPermissionSetting(activity, floatWindowRequestCode, 1);
                }
            }
        };
        permissionItems.add(itemWindow);

        PermissionItem itemPhone = new PermissionItem();
        itemPhone.title = "拨打和管理电话";
        itemPhone.iconRes = R.mipmap.icon_front_flash_permission_call_phone;
        itemPhone.granted = FrontFlashPermissionUtils.hasPhonePermission(activity);
        itemPhone.clickListener = new OnCoverClickListener() {
            @Override
            public void onCoverClick(View v) {
                EventTracker.trackDialogClick(pageTitle, "拨打和管理通知权限设置按钮");

                PermissionX.init(FrontFlashPermissionDialog.this)
                        .permissions(FrontFlashPermissionUtils.PHONE_PERMISSIONS)
                        .request((allGranted, grantedList, deniedList) -> {
                            // The row is marked only when every phone permission is granted. A
                            // partial or full denial leaves the row unchanged.
                            if (allGranted) {
                                adapter.setItemGranted("拨打和管理电话", true);
                            }
                        });
            }
        };
        permissionItems.add(itemPhone);

        PermissionItem itemBattery = new PermissionItem();
        itemBattery.title = "忽略电池优化";
        itemBattery.iconRes = R.mipmap.icon_front_flash_permission_battery;
        itemBattery.granted = FrontFlashPermissionUtils.isIgnoringBatteryOptimizations(activity);
        itemBattery.clickListener = new OnCoverClickListener() {
            @Override
            @SuppressLint("BatteryLife")
            public void onCoverClick(View v) {
                EventTracker.trackDialogClick(pageTitle, "忽略电池优化权限设置按钮");

                // Below API 23 the button does nothing, because this settings action is
                // unavailable there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The package: URI makes the system dialog ask about this app specifically.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, batteryRequestCode);
                }
            }
        };
        permissionItems.add(itemBattery);

        return permissionItems;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Picks one of two vendor permission screens by Build.MODEL: a tabbed screen for some model
     * names and a detail screen for all others. Both are started under floatWindowRequestCode, so
     * onActivityResult re-checks the overlay permission afterwards.
     */
    private static void openVivoPermissionPage(Activity activity) {
        Intent intent;
        String model = Build.MODEL;
        if ((model.contains("Y85") && !model.contains("Y85A")) || model.contains("vivo Y53L")) {
            intent = new Intent();
            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
            intent.putExtra("packagename", activity.getPackageName());
            intent.putExtra("tabId", "1");
        } else {
            intent = new Intent();
            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            intent.setAction("secure.intent.action.softPermissionDetail");
            intent.putExtra("packagename", activity.getPackageName());
        }
        activity.startActivityForResult(intent, floatWindowRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从设置界面返回
        if (requestCode == batteryRequestCode) {
            // The battery row is marked granted only on RESULT_OK. This method never sets it back
            // to false.
            if (resultCode == RESULT_OK) {
                adapter.setItemGranted("忽略电池优化", true);
            }
        }

        else if (requestCode == floatWindowRequestCode) {
            // The overlay row is set from a fresh permission check whatever result code arrives,
            // so it follows the real state.
            adapter.setItemGranted("显示悬浮窗", FrontFlashPermissionUtils.hasFloatWindowPermission(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventTracker.trackDialogShow(pageTitle);

        StatusBarUtils.setLightStatusBar(this, false);
        binding = DialogFrontFlashPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The row callbacks use the adapter field, so it must be assigned before any row can be
        // tapped.
        adapter = new FrontFlashPermissionAdapter(buildPermissionItems(this));
        // A grid with one span lays the rows out in a single column.
        binding.permissionList.setLayoutManager(new GridLayoutManager(this, 1));
        binding.permissionList.setAdapter(adapter);

        binding.closeButton.setOnClickListener((v) -> onBackClick(v));
    }
}
