/*
 * Sends a quit_app event carrying the page title each time the system reports a user-initiated
 * leave. Subclasses give a readable title by overriding getPageTitle.
 */
package com.quavafen.flashlamp.module.other;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.StatisticsUtils;

/**
 * Base of pages that report it when the user leaves the app from them (home key, recent apps).
 */
public class BaseTrackQuitAppEventActivity extends AppCompatActivity {

    public CharSequence getPageTitle() {
        // By default the runtime class's simple name, so each subclass reports its own.
        return getClass().getSimpleName();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        StatisticsUtils.trackEvent("quit_app", String.valueOf(getPageTitle()));
    }
}
