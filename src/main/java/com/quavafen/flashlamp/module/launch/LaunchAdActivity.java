/*
 * Lays out activity_launch and finds its StartupView. The view's end is wired to finish this
 * activity before the load starts, so the listener is in place however soon the ad ends. Back
 * presses keep the stock AppCompatActivity behaviour.
 */
package com.quavafen.flashlamp.module.launch;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.launch.widgets.StartupView;

/**
 * The startup ad again when the app comes back after a while (LaunchAdManager opens it): shows
 * StartupView's ad at once and closes when it is over.
 */
@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        StartupView startupView = findViewById(R.id.startupview);
        startupView.setFinishListener(this::finish);
        startupView.loadAdAndShowImmediately();
    }
}
