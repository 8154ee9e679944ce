/*
 * Lists permission setup guides for specific phone makers, each opening the shared web page route
 * with a guide URL. The layout is inflated through view binding, the status bar is recoloured and
 * the fake status bar view is sized. Each of the five guide entries then gets a listener, and back
 * simply finishes. A page view is logged as the page opens.
 */
package com.quavafen.flashlamp.module.permission.summary;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.network.NetParams;
import com.quavafen.base.utils.CommonUtils;
import com.quavafen.base.utils.StatusBarUtils;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.databinding.ActivityAppPermissionGuideSummaryBinding;
import com.quavafen.flashlamp.module.other.BaseTrackQuitAppEventActivity;

import unnamed.StatisticsUtils;

public class PermissionSummaryActivity extends BaseTrackQuitAppEventActivity {

    @Override
    protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtils.trackPageView("权限设置教程汇总页");
        // The generated binding class follows the layout name, and its fields, such as
        // fakeStatusBar and the guide entries, come from view ids in that layout.
        ActivityAppPermissionGuideSummaryBinding binding = ActivityAppPermissionGuideSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 沉浸式
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.def_background_color));
        CommonUtils.setFakeStatusBarHeight(this, binding.fakeStatusBar);
        // Back only finishes this activity; nothing is tracked on this path.
        binding.back.setOnClickListener(this::onBackClicked);
        // 选择查看哪个厂商教程
        binding.huaweiGuide.setOnClickListener(v -> {
            // Every guide passes the same app bar colour, title and funid to the web page. Only
            // the type query value (1 to 5) and the page-view log label differ between them.
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withInt("appBarColor", R.color.def_background_color)
                    .withString("title", "应用使用帮助")
                    .withString("pageViewLog", "华为机型教程页面")
                    .withString("html", NetParams.getWebUrl("huyi_frontend_service/common?funid=167&appid=1&type=1"))
                    .navigation();
        });
        binding.oppoGuide.setOnClickListener(v -> {
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withInt("appBarColor", R.color.def_background_color)
                    .withString("title", "应用使用帮助")
                    .withString("pageViewLog", "OPPO机型教程页面")
                    .withString("html", NetParams.getWebUrl("huyi_frontend_service/common?funid=167&appid=1&type=2"))
                    .navigation();
        });
        binding.vivoGuide.setOnClickListener(v -> {
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withInt("appBarColor", R.color.def_background_color)
                    .withString("title", "应用使用帮助")
                    .withString("pageViewLog", "VIVO机型教程页面")
                    .withString("html", NetParams.getWebUrl("huyi_frontend_service/common?funid=167&appid=1&type=3"))
                    .navigation();
        });
        binding.xiaomiGuide.setOnClickListener(v -> {
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withInt("appBarColor", R.color.def_background_color)
                    .withString("title", "应用使用帮助")
                    .withString("pageViewLog", "小米机型教程页面")
                    .withString("html", NetParams.getWebUrl("huyi_frontend_service/common?funid=167&appid=1&type=4"))
                    .navigation();
        });
        // The catch-all entry for makers not listed above uses type 5.
        binding.otherGuide.setOnClickListener(v -> {
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withInt("appBarColor", R.color.def_background_color)
                    .withString("title", "应用使用帮助")
                    .withString("pageViewLog", "其他机型教程页面")
                    .withString("html", NetParams.getWebUrl("huyi_frontend_service/common?funid=167&appid=1&type=5"))
                    .navigation();
        });
    }

    /**
     * Takes a View parameter so it matches OnClickListener and can be passed as a method
     * reference.
     */
    private void onBackClicked(View v) {
        finish();
    }


    /**
     * Same text as the page-view event logged in onCreate.
     */
    @Override
    public CharSequence getPageTitle() {
        return "权限设置教程汇总页";
    }


}
