/*
 * Full-screen host for the widget's news page: it inflates a container layout and, on first
 * creation only, adds a WidgetNewsFragment to it synchronously.
 */
package com.quavafen.flashlamp.module.appwidget;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.flashlamp.R;

public class WidgetNewsActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_news);
        // A recreated page gets its news fragment back from the FragmentManager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_view_content,
                    new WidgetNewsFragment()).commitNowAllowingStateLoss();
        }
    }

    /**
     * Back presses are ignored, because super is not called, so the key does not close the page;
     * the fragment's close button and its load results finish it instead.
     */
    @Override
    public void onBackPressed() {
    }
}
