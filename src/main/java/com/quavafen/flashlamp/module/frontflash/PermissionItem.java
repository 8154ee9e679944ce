/*
 * A plain data holder for a row's label, icon resource, granted state and tap action, all set by
 * callers.
 */
package com.quavafen.flashlamp.module.frontflash;

import android.view.View;

/**
 * One row of the front-flash permission dialog.
 */
public class PermissionItem {
    public String title;
    public int iconRes;
    public boolean granted;
    public View.OnClickListener clickListener;
}
