/*
 * Inflates view_setting_switch_item into this row and keeps its subtitle text and its switch; the
 * title comes from the layout. Callers set the subtitle and the state in code. Taps reach a single
 * click listener on the switch, and setting a new one replaces the one before.
 */
package com.quavafen.flashlamp.module.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quavafen.flashlamp.R;

/**
 * Settings row: a title, a subtitle and an on/off switch. The listener hears the user's taps
 * only, not {@link #setChecked(boolean)}.
 */
public class SettingSwitchItem extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(boolean checked);
    }

    private final TextView subtitleView;
    private final Switch switchView;

    public SettingSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_setting_switch_item, this);
        subtitleView = findViewById(R.id.tv_switch_subtitle);
        switchView = findViewById(R.id.sw_switch);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        // The Switch has already toggled itself when its click listener runs, so isChecked() gives
        // the new state: a tap on a switch that was off passes true.
        switchView.setOnClickListener(v -> listener.onSwitch(switchView.isChecked()));
    }
}
