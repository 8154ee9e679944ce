package com.quavafen.flashlamp.scenead;

import android.app.Application;
import android.text.TextUtils;

import cn.song.search.h;

import com.quavafen.base.network.NetParams;
import com.quavafen.base.test.TestConfig;
import com.quavafen.flashlamp.R;
import com.quavafen.launch.SceneAdBaseModule;
import com.xmiles.content.ContentParams;
import com.xmiles.content.ContentSdk;
import com.xmiles.sceneadsdk.adcore.core.SceneAdParams;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;
import com.xmiles.sceneadsdk.adcore.core.r;
import com.xmiles.sceneadsdk.keeplive.d;

import org.json.JSONObject;

import unnamed.ChannelHelper;
import unnamed.LaunchState;
import unnamed.NotificationHelper;
import unnamed.SearchConfigHelper;
import unnamed.StatisticsHelper;
import unnamed.TabSwitchEvent;
import unnamed.ThreadHelper;

/**
 * 放广告的模块
 */
public class SceneAdModule extends SceneAdBaseModule {

    @Override
    public SceneAdParams createSdkParams(Application context) {
        return SceneAdParams.builder()
                .F(TestConfig.isDebug())
                .b0(!TestConfig.isTestEnvironment() ? 1 : 0)
                .A("YOUR_APP_ID_1")
                .q("YOUR_APP_ID_2")
                .I("YOUR_APP_ID_3")
                .J("")
                .K("")
                .j("YOUR_APP_KEY")
                .l("")
                .t("")
                .h0("YOUR_APP_ID_4")
                .p(ChannelHelper.getChannel(context))
                .e("1.0.5")
                .f(105)
                .c(context.getResources().getString(R.string.app_name))
                .a(LaunchState.getActivityChannel())
                // 锁屏的Activity类名
                .N("com.quavafen.flashpeace.YourLSActivityName")
                .Z(!TextUtils.isEmpty(LaunchState.getActivityChannel()) && !LaunchState.isNatureChannel())
                .z0("")
                .O("YOUR_APP_ID_5")
                .E0("")
                .s0("")
                .k0("现金豆")
                // 请求头
                .i0(new r() {
                    @Override
                    public JSONObject getRequestHeader() {
                        return NetParams.getRequestPheadJson(context);
                    }
                })
                .c0(context.getResources().getString(R.string.keep_notnotification_content))
                .d0(NotificationHelper.getNotificationConfig())
                // 常驻通知栏的展示与点击
                .e0(new d.e() {
                    @Override
                    public void b(String tabName, String moduleName) {
                        StatisticsHelper.trackShow("通知栏展示");
                    }

                    @Override
                    public void c(String tabName, String moduleName) {
                        StatisticsHelper.trackClick("通知栏点击", "首页");
                        TabSwitchEvent event = new TabSwitchEvent("首页");
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
                            }
                        }, 10 * 1000);
                    }

                    @Override
                    public void a(String tabName) {

                    }
                })
                .n(false)
                .k(BeforeLogoutHint.class)
                .w(true)
                .Y(true)
                .o(TestConfig.isDebug())
                .j0(new SceneAdSdk.e() {
                    @Override
                    public void a() {
                        if (!LaunchState.isNatureChannel()) {
                            h.i0();
                        }
                    }
                })
                .m();
    }

    @Override
    public void onAppCreate(Application application) {
        super.onAppCreate(application);

        configureSdkSwitches();
    }

    private void configureSdkSwitches() {
        h.u0(true);
        h.p0(true);
        h.n0("1");
        h.s0(applicationContext -> {
            return SearchConfigHelper.getConfig();
        });
    }

    @Override
    public void onAppAttach(Application application) {
        super.onAppAttach(application);
    }

    @Override
    public void onMainProcessInit(Application application, boolean isMainProcess) {
        super.onMainProcessInit(application, isMainProcess);
        if (isMainProcess) {
            StatisticsHelper.trackEvent("启动APP");
            // 初始化内容SDK
            ContentSdk.init(application, ContentParams.newBuilder().debug(TestConfig.isDebug()).build());
        }
    }

    @Override
    public void onPrivacyAgreed(Application application, String processName) {
        super.onPrivacyAgreed(application, processName);

        configureSdkSwitches();
        SceneAdSdk.preLoadAd();
    }
}
