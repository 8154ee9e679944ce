/*
 * Shows the about page: the app version, links to the user agreement and privacy policy, and a
 * hidden device-info line unlocked by repeated taps on the app name. onCreate inflates the layout,
 * binds the annotated views and then fills in the status bar and version text. Taps on five views
 * are routed through one onClick switch. Tapping the revealed info line copies its text to the
 * clipboard.
 */
package com.quavafen.flashlamp.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.base.test.DeviceInfo;
import com.quavafen.base.utils.CommonUtils;
import com.quavafen.base.utils.StatusBarUtils;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.other.BaseTrackQuitAppEventActivity;
import com.xmiles.sceneadsdk.base.services.IModuleSceneAdService;
import com.xmiles.sceneadsdk.base.services.ServiceManager;

import unnamed.ActivityChannelUtils;
import unnamed.ChannelUtils;
import unnamed.WebUrls;

public class AboutActivity extends BaseTrackQuitAppEventActivity {


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;

    @BindView(R.id.about_app_version)
    TextView appVersionText;

    @BindView(R.id.about_proto)
    ViewGroup protoView;

    @BindView(R.id.about_privacy)
    ViewGroup privacyView;
    @BindView(R.id.app_info)
    TextView appInfo;

    /**
     * Remaining taps on the app name before the info line is revealed. It is never reset, so once
     * it reaches zero every later tap refreshes the info text.
     */
    private int tapCountdown = 8;


    @OnClick({R.id.about_back, R.id.about_proto, R.id.about_privacy, R.id.app_info, R.id.about_app_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_back: {
                finish();
                break;
            }

            // Both document entries open the same web page route, differing only in title,
            // page-view log label and URL.
            case R.id.about_proto: {
                ARouter.getInstance()
                    .build("/web/CommonWebViewPage")
                    .withString("title", "用户协议")
                    .withString("pageViewLog", "用户协议")
                    .withString("html", WebUrls.USER_AGREEMENT)
                    .navigation();

                break;
            }
            case R.id.about_privacy: {
                ARouter.getInstance()
                    .build("/web/CommonWebViewPage")
                    .withString("title", "隐私政策")
                    .withString("pageViewLog", "隐私政策")
                    .withString("html", WebUrls.PRIVACY_POLICY)
                    .navigation();
                break;
            }
            // Copies only when the line already holds text, which is set by the app-name branch
            // below.
            case R.id.app_info:
                copyText(appInfo);
                break;
            case R.id.about_app_name: {
                // 连续点击应用名，计数归零后展示设备信息
                if (tapCountdown == 0) {
                    appInfo.setVisibility(View.VISIBLE);
                    String adsdkVersionName = ServiceManager.getService(IModuleSceneAdService.class).getSDKVersionName();
                    appInfo.setText(String.format("渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                        ChannelUtils.getChannel(this),ChannelUtils.getOriginalChannel(this), ActivityChannelUtils.getActivityChannel(), DeviceInfo.getDeviceId(this),adsdkVersionName));

                } else {
                    tapCountdown--;
                    if (tapCountdown <= 3) {
                        ToastUtils.showShort(String.format("还有%s展示设备信息", tapCountdown));
                    }
                }
                break;
            }

        }

    }

    private void copyText(TextView view){
        CharSequence copyText = "";
        // A null view or empty text skips both the copy and the success toast, so the tap has no
        // visible effect.
        if(view != null && !TextUtils.isEmpty(view.getText())){
            copyText = view.getText();
            CommonUtils.copyToClipboard(this, copyText.toString());
            ToastUtils.showShort("复制成功");
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, since the bound fields are looked up in the inflated layout.
        // Must precede setupViews, which uses those fields.
        ButterKnife.bind(this);
        setupViews();

    }

    public void setupViews(){
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.def_background_color));
        CommonUtils.setFakeStatusBarHeight(this, fakeStatusBar);
        appVersionText.setText(String.format("Version %s",AppUtils.getAppVersionName()));
    }


    @Override
    public CharSequence getPageTitle() {
        return "关于我们";
    }
}
