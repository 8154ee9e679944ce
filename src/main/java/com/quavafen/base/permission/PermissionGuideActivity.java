/*
 * A tip page that also acts as the permission requester. start stores the callback in a static
 * field and launches the page. onCreate shows the tip text on a semi-transparent black background
 * and asks the system once. onRequestPermissionsResult splits the answer into granted and denied
 * lists, closes the page and hands the lists to the stored callback, clearing the field. Because
 * the callback is static, a second start before the first answer replaces the first callback.
 */
package com.quavafen.base.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows why the app needs some permissions, asks the system for them, reports the answer to the
 * caller's callback and closes.
 */
public class PermissionGuideActivity extends Activity {

    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * A fixed code is enough because this activity makes one request at a time.
     * onRequestPermissionsResult does not check the code.
     */
    private static final int REQUEST_CODE = 1;

    /** The callback of the request under way (one guide shows at a time). */
    private static Callback pendingCallback;

    public interface Callback {
        void onResult(boolean isGrant, List<String> grantPermissions, List<String> notGrantPermissions);
    }

    public static void start(Activity activity, String tips, Callback callback, String... permissions) {
        // Stored before startActivity so it is in place when the answer arrives. The permissions
        // travel in the intent as a String array extra.
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class)
                .putExtra(EXTRA_TIPS, tips)
                .putExtra(EXTRA_PERMISSIONS, permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tipsView = new TextView(this);
        tipsView.setText(getIntent().getStringExtra(EXTRA_TIPS));
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setBackgroundColor(0xCC000000);
        tipsView.setTextColor(0xFFFFFFFF);
        setContentView(tipsView);
        // Skipped when the activity is recreated, for example on rotation while the system dialog
        // is open, so the user is not asked twice.
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> notGranted = new ArrayList<>();
        // grantResults pairs with permissions by index. For example, {CAMERA, READ_CONTACTS} with
        // {GRANTED, DENIED} gives granted=[CAMERA] and notGranted=[READ_CONTACTS].
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : notGranted).add(permissions[i]);
        }
        // finish only schedules the close, so the code below still runs on this instance.
        finish();
        Callback callback = pendingCallback;
        // Cleared before the call, so this answer cannot reach the callback twice and the static
        // field stops holding it.
        pendingCallback = null;
        if (callback != null) {
            // An interrupted request comes back with no permissions: not granted.
            callback.onResult(permissions.length > 0 && notGranted.isEmpty(), granted, notGranted);
        }
    }
}
