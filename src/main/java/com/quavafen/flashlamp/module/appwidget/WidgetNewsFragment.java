/*
 * Shows a splash screen with a live clock while news is fetched from the content SDK, then swaps
 * the splash for the first news item's fragment. onActivityCreated starts the clock, the load and
 * a per-minute time receiver. The load callbacks, hideSplash and the close button all share the
 * splashDone and loadFailed flags and end in finishHostActivity when nothing can be shown.
 * onDestroy releases the ad worker and unregisters the receiver from the host activity.
 */
package com.quavafen.flashlamp.module.appwidget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.song.search.SearchConfig;

import com.quavafen.base.utils.ToastUtils;
import com.quavafen.flashlamp.R;
import com.xmiles.content.ContentSdk;
import com.xmiles.content.info.InfoListener;
import com.xmiles.content.info.InfoLoader;
import com.xmiles.content.info.InfoParams;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.StatisticsUtils;

public class WidgetNewsFragment extends Fragment {

    public AdWorker adWorker;

    public TextView hourView;
    public TextView timeView;
    public TextView dateView;
    public TextView weekView;

    /**
     * Formats with the default locale; for example, 2:05 pm becomes "14:05".
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public boolean splashDone; // 启动开屏页是否已经消失
    /**
     * Set when the news load fails; hideSplash reads it to finish the page instead of showing
     * news.
     */
    public boolean loadFailed;

    public ViewGroup adContainer;
    public View rootView;
    public BroadcastReceiver timeReceiver;
    public InfoLoader infoLoader; // 加载器
    public List<String> newsIds; // 数据id列表

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up once here and kept in fields that refreshTime and hideSplash use
        // later.
        rootView = inflater.inflate(R.layout.song_fragment_splash_and_news, container, false);
        adContainer = rootView.findViewById(R.id.fl_ad_container);
        hourView = rootView.findViewById(R.id.tv_hour);
        timeView = rootView.findViewById(R.id.tv_time);
        dateView = rootView.findViewById(R.id.tv_date);
        weekView = rootView.findViewById(R.id.tv_week);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The clock is filled before the asynchronous load starts, so the splash never shows empty
        // time fields.
        refreshTime();
        preloadNews();
        registerTimeReceiver();

        // 关闭按钮点击事件
        rootView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    /**
     * Sets splashDone, then returns early if the splash group is already gone, so a second call
     * changes nothing. Otherwise it hides the splash and either reveals the news area, when
     * onLoaded stored a loader, or finishes the host, when loading failed.
     */
    private void hideSplash() {
        splashDone = true;
        if (rootView.findViewById(R.id.splash_group).getVisibility() == View.GONE) {
            return;
        }
        rootView.findViewById(R.id.splash_group).setVisibility(View.GONE);
        if (infoLoader != null) {
            rootView.findViewById(R.id.news_content).setVisibility(View.VISIBLE);
        } else if (loadFailed) {
            finishHostActivity();
        }
    }

    private void refreshTime() {
        // Hour of day is 0 to 23; at 14:05 this shows "14点实时快讯".
        hourView.setText(String.format("%d点实时快讯", Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        timeView.setText(timeFormat.format(new Date()));
        // Calendar.MONTH is zero-based, hence the +1: March 7 shows as "3/7".
        dateView.setText((Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DATE));
        // Full weekday name in Simplified Chinese, whatever the device locale.
        weekView.setText(Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.SIMPLIFIED_CHINESE));
    }

    private void onCloseClick(View view) {
        finishHostActivity();
    }

    /**
     * Starts the asynchronous news load; it does nothing when the fragment has no activity,
     * because the SDK call needs one.
     */
    private void preloadNews() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // An empty configured content id falls back to slot "1".
        String slotId = TextUtils.isEmpty(SearchConfig.getContentId()) ? "1" : SearchConfig.getContentId();

        // Asks for up to 10 ids and gives the request 10000 ms.
        InfoParams params = InfoParams.newBuilder(slotId).
                pageSize(10).
                requestTimeout(10000).
                listener(new InfoListener() {
                    @Override
                    public void onLoaded(@NonNull InfoLoader infoLoader, @Nullable List<String> ids) {
                        // A page closed before the news arrived has nothing to show it in.
                        if (!isAdded()) {
                            return;
                        }
                        // A null or empty list counts as failure. It finishes now if the splash
                        // is already gone; otherwise hideSplash hides it and finishes.
                        if (infoLoader == null || ids == null || ids.size() < 1) {
                            loadFailed = true;
                            if (splashDone)
                                finishHostActivity();
                            else
                                hideSplash();
                            return;
                        }
                        WidgetNewsFragment.this.newsIds = ids;
                        WidgetNewsFragment.this.infoLoader = infoLoader;
                        // Only the first id gets a content fragment; the whole list stays in
                        // newsIds.
                        Fragment fragment = infoLoader.loadFragment(ids.get(0));

                        // Allows state loss because the callback can arrive after the host has
                        // saved its state. Replace, so a content fragment restored with a
                        // recreated page is not stacked under the new one.
                        getChildFragmentManager().beginTransaction().replace(
                                R.id.fl_content,
                                fragment,
                                "content").commitAllowingStateLoss();

                        // infoLoader is set above, so hideSplash reveals the news area rather than
                        // finishing.
                        hideSplash();
                        if (splashDone) {

                        }
                    }

                    @Override
                    public void onLoadedError(String msg) {
                        // Errors finish at once without calling hideSplash, then a toast asks the
                        // user to check the network.
                        loadFailed = true;
                        finishHostActivity();
                        ToastUtils.showShort("加载资讯失败，请检查网络");
                    }
                })
                .build();

        ContentSdk.api().preloadInfo(activity, params);
    }

    private void registerTimeReceiver() {
        // ACTION_TIME_TICK arrives once a minute and reaches only receivers registered at runtime,
        // so the clock is refreshed from here.
        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    refreshTime();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            // Registered on the activity, not the fragment, so onDestroy unregisters it through
            // getActivity.
            activity.registerReceiver(timeReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only if something assigned it; this class never creates one.
        if (adWorker != null) {
            adWorker.destroy();
        }
        if (getActivity() != null && timeReceiver != null) {
            getActivity().unregisterReceiver(timeReceiver);
        }
    }

    /**
     * Shared exit for the close button and failed loads. It returns when the activity is missing,
     * destroyed or already finishing, so repeated calls do nothing.
     */
    public void finishHostActivity() {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // From API 21, finishAndRemoveTask also drops the task from the recents list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.finishAndRemoveTask();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page view on every resume, including a return from the background.
        StatisticsUtils.trackPageView("资讯-widget页");
    }

}
