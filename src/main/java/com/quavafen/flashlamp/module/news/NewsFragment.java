/*
 * Shows a news feed from the content SDK inside a status view that switches between loading, error
 * and content. Loading starts when the fragment becomes visible to the user, or when retry is
 * tapped on the error screen. Two flags keep at most one request running and stop further requests
 * once content is shown. On success the first tab's fragment from the SDK is placed in the content
 * container. On failure the flags are cleared so a retry can start again. While the page is
 * visible, a widget prompt is scheduled three seconds later and cancelled when the page is hidden.
 */
package com.quavafen.flashlamp.module.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.song.search.SearchConfig;

import com.quavafen.base.ui.BaseFragment;
import com.quavafen.base.utils.CommonUtils;
import com.quavafen.base.utils.ToastUtil;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.appwidget.WidgetPinHelper;
import com.tools.base.widgets.MultipleStatusView;
import com.xmiles.content.ContentSdk;
import com.xmiles.content.info.InfoListener;
import com.xmiles.content.info.InfoLoader;
import com.xmiles.content.info.InfoParams;

import java.util.List;

import unnamed.MainThreadUtils;
import unnamed.StatisticsUtils;

public class NewsFragment extends BaseFragment {

    // UI组件
    private View fakeStatusBar;
    private MultipleStatusView statusView;
    //数据
    private boolean loadingNews = false;
    /**
     * Set only after a successful load. While it is true, loadNews returns at once, so later
     * visibility changes never reload the feed.
     */
    private boolean newsLoaded = false;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = view.findViewById(R.id.multiple_status_view);
        // 添加对状态栏的遮盖view
        fakeStatusBar = view.findViewById(R.id.fake_status_bar);
        CommonUtils.setFakeStatusBarHeight(getContext(), fakeStatusBar);

        setupStatusView();
        initViews();
        initData();
    }

    /**
     * The loading state is shown first. If a request is already running, loadNews returns and the
     * view stays on loading until that request finishes.
     */
    private void onStatusViewRetry(View view) {
        statusView.showLoading();
        loadNews();
    }

    private void loadNews() {
        if (newsLoaded || loadingNews) {
            return;
        }
        // Without an activity the request is not started and neither flag changes, so a later call
        // can try again.
        FragmentActivity act = getActivity();
        if (act == null) {
            return;
        }
        loadingNews = true;
        // Page size 10 and a 10000 ms request timeout. The listener below receives the result of
        // the preload.
        InfoParams params = InfoParams.newBuilder(SearchConfig.getNewsContentId())
                .pageSize(10)
                .requestTimeout(10000)
                .listener(new InfoListener() {
                    @Override
                    public void onLoaded(@NonNull InfoLoader infoLoader, @Nullable List<String> tabs) {
                        // A missing loader or an empty tab list is treated like a failed load, so
                        // the flags are reset and the error screen is shown.
                        if (infoLoader == null || tabs == null || tabs.size() < 1) {
                            onLoadedError("");
                            return;
                        }

                        loadingNews = false;
                        newsLoaded = true;
                        Fragment fragment = infoLoader.loadFragment(tabs.get(0));
                        // The callback may arrive after this fragment's state was saved.
                        // commitAllowingStateLoss avoids the exception a plain commit throws in
                        // that case. Replace, so a content fragment restored with a recreated
                        // page is not stacked under the new one.
                        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, fragment, "content").commitAllowingStateLoss();
                        statusView.showContent();

                    }

                    @Override
                    public void onLoadedError(String s) {
                        loadingNews = false;
                        newsLoaded = false;
                        statusView.showError();
                        ToastUtil.show("加载资讯失败，请检查网络");
                    }
                }).build();

        //预加载
        ContentSdk.api().preloadInfo(act, params);
    }


    public void setupStatusView() {
        statusView.setOnRetryClickListener(v -> {
            onStatusViewRetry(v);
        });
        statusView.showLoading();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadNews();
            StatisticsUtils.trackPageView("资讯-tab页");
            // The prompt runs 3000 ms after the page becomes visible. Hiding the page before then
            // removes it, so a quick tab switch shows no prompt.
            MainThreadUtils.postDelayed(widgetPromptTask, 3000L);
        } else {
            MainThreadUtils.removeCallbacks(widgetPromptTask);
        }
    }

    Runnable widgetPromptTask = new Runnable() {
        @Override
        public void run() {
            WidgetPinHelper.showInsidePrompt("内部百度资讯");
        }
    };

    private void initViews() {

    }

    private void initData() {

    }

}
