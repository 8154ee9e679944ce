/*
 * Click listener that swallows repeated taps: a click counts only if more than clickInterval ms
 * (default 2000) have passed since the last accepted click, and other clicks go to onRepeatClick.
 */
package com.quavafen.flashlamp.widget;

import android.view.View;

public abstract class OnCoverClickListener implements View.OnClickListener {


    public OnCoverClickListener() {

    }

    long lastClickTime = 0;
    /**
     * 最小的点击间隔（毫秒）
     */
    int clickInterval = 2000;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Strictly greater than, so a click exactly 2000 ms later is still a repeat. Because
        // lastClickTime starts at 0, the very first click always passes. Rejected clicks leave
        // lastClickTime untouched, so rapid tapping cannot keep extending the blocked window.
        if ((currentTime - lastClickTime) > clickInterval) {
            lastClickTime = currentTime;
            onCoverClick(v);
        } else {
            onRepeatClick(v);
        }

    }


    /**
     * 设置 两次点击事件的 最小间隔
     *
     * @param intervalMs
     * @return
     */
    public OnCoverClickListener setClickInterval(int intervalMs) {
        // Returns this so the call can be chained right after the anonymous subclass is created.
        clickInterval = intervalMs;
        return this;
    }

    /**
     * 超过最小间隔的点击事件的回调
     *
     * @param v
     */
    public abstract void onCoverClick(View v);

    /**
     * 重复点击事件的回调，默认不实现
     *
     * @param v
     */
    public void onRepeatClick(View v) {
    }
}
