/*
 * Plays a rewarded video for the adId passed in the intent, then reports a lottery result to the
 * web page as JSON under "AppReturnLotteryCode". onCreate binds the views, loads the rewarded ad
 * behind a loading animation and subscribes to foreground changes. A loaded ad is shown at least
 * 1.5 s after its load started, or deferred while the app is in the background. Closing the ad
 * leads either to a splash ad with a countdown or straight to requestSignAndFinish, which signs
 * encryptBean and finishes. The result code is 0 on success, 1 for a failed sign request, 2 for a
 * load failure, 3 for a show failure and 4 for a repeated signature.
 */
package com.quavafen.web.handle.lottery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.quavafen.web.handle.ecpm.model.EcpmModel;
import com.xmiles.sceneadsdk.adcore.ad.listener.AdEventListener;
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;
import com.xmiles.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;
import com.xmiles.sceneadsdk.base.utils.log.LogUtils;
import com.xmiles.tool.core.bus.EventBus;
import com.xmiles.tool.network.response.IResponse;
import com.xmiles.tool.router.RouteServiceManager;
import com.xmiles.tool.utils.CryptoUtils;
import com.xmiles.tool.utils.HandlerUtil;
import com.xmiles.tool.web.R;

public class LotteryAdActivity extends AppCompatActivity {
    //广告ID
    private String adId;
    //激励广告
    private AdWorker lotteryAdWorker;
    //容器
    private ViewGroup adContainer;
    //是否播放视频中
    private boolean videoPlaying;
    //倒计时秒数
    private int countdownSeconds = 3;
    //切到后台时视频正在播放，回到前台需恢复提示
    private boolean pendingRewardCheck;
    //倒计时
    private TextView countdownText;
    //标题
    private TextView titleView;
    //拿奖码信息回调（包括错误回调信息）
    private LotteryCallbackBean callbackBean = new LotteryCallbackBean();
    //参与加密签名的信息
    private EncryptBean encryptBean = new EncryptBean();
    //上次回调的签名，用于判断重复回调
    private String lastSignE;
    //开屏广告
    private AdWorker splashAdWorker;
    //倒计时结束后显示的图片
    private ImageView loadingImage;
    //开屏广告是否加载完成
    private boolean splashAdLoaded;
    //开屏广告是否加载失败
    private boolean splashAdFailed;
    //激励广告是否已关闭
    private boolean adClosed;
    //开屏中间loading加载动画
    private LottieAnimationView splashloadingView;
    //激励中间loading加载动画
    private LottieAnimationView lotteryLoadingView;
    //失败后关闭页面的延迟
    private static final int FINISH_DELAY_MS = 1500;
    //激励加载时间最小时间
    private static final int MIN_LOADING_MS = 1500;
    //开屏加载最大时长，超时不加载了
    private static final int SPLASH_TIMEOUT_MS = 15000;
    private static boolean sSplashEnabled;
    //关闭激励广告，是否立刻展示开屏（等待加载或直接展示）
    private static boolean sShowSplashOnClose;
    //激励开始加载的时间
    private long lastLoadStartTime;
    //在后台加载完成，回到前台再展示
    private boolean pendingShowAd;
    //应用是否在后台
    private boolean inBackground = false;
    private int rewardedAdShowLimit = 5;
    private String rewardedAdShowCountKey = "KEY_REWARDED_AD_SHOW_COUNT";
    //日志TAG
    private static final String LOG_TAG = "PLAY_VIDEO_AND_GET_LOTTERY_CODE";

    /**
     * 视频播放中每5秒提示一次
     */
    private final Runnable rewardCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Once videoPlaying is cleared (on close, on video finish, on show failure or in
            // requestSignAndFinish), the loop stops instead of rescheduling itself.
            if (!videoPlaying) {
                HandlerUtil.removeCallbacks(this);
                return;
            }

            Toast.makeText(LotteryAdActivity.this, "看完视频可获得抽奖码", Toast.LENGTH_SHORT).show();
            // Each run posts itself again 5000 ms later, so a single post starts a repeating
            // reminder. onForegroundChanged removes it when the app goes to the background and
            // posts it again on return.
            HandlerUtil.postDelayed(this, 5000L);
        }
    };
    //倒计时任务
    private CountDownTimer countdownTimer = new CountDownTimer(5000, 1500) {
        // The 5000 ms timer is started only after the splash ad is shown. When it ends, the page
        // closes through the sign request unless the page is already going away.
        @Override
        public void onFinish() {
            if (isDestroyed() || isFinishing() || countdownText == null) {
                return;
            }
            requestSignAndFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (countdownText == null || isDestroyed() || isFinishing()) {
                return;
            }

            // countdownSeconds starts at 3 and is never reset, so successive ticks show "3s", "2s"
            // and "1s". The tick that finds it at 0 swaps in the second loading image, hides the
            // countdown and sets the finished title.
            if (countdownSeconds > 0) {
                countdownText.setText(String.format("%ds", countdownSeconds));
            } else {
                loadingImage.setImageResource(R.drawable.huyi_ecpm_splash_loading_2);
                countdownText.setVisibility(View.GONE);
                titleView.setText("奖励计算完成");
            }
            countdownSeconds--;
        }
    };
    //开屏加载超时
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted by startSplashFlow when the splash ad is not ready yet. It fires after
            // SPLASH_TIMEOUT_MS (15000 ms) unless a splash load result removes it first, and then
            // ends the page without a splash ad.
            requestSignAndFinish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huyi_activity_lottery_ad);
        // getStringExtra gives null when the extra is absent. The same value is used for the
        // rewarded ad request and inside the signed payload.
        adId = getIntent().getStringExtra("adId");
        encryptBean.setAdId(adId);

        initView();
        // The views must be bound first, because loadLotteryAd uses adContainer and
        // lotteryLoadingView.
        loadLotteryAd();
        initHooks();
        // Until the first background event arrives, inBackground stays false and a loaded ad is
        // shown at once.
        subscribeEvents();
    }

    private void initView() {
        // 广告的容器
        adContainer = findViewById(R.id.fl_ad_container);
        //标题
        titleView = findViewById(R.id.tv_title);
        //倒计时
        countdownText = findViewById(R.id.tv_countdown);
        //开屏loading
        splashloadingView = findViewById(R.id.splash_loading_lottie_view);
        //倒计时结束后显示的图片
        loadingImage = findViewById(R.id.imageview);
        //激励中间loading加载图片
        lotteryLoadingView = findViewById(R.id.lottery_loading_lottie_view);
    }

    /**
     * LotteryHandle calls this only with an Activity context.
     */
    public static void startActivity(Context context, String adId) {
        Intent intent = new Intent(context, LotteryAdActivity.class);
        intent.putExtra("adId", adId);
        context.startActivity(intent);
    }

    private void loadSplashAd() {
        // Releases the earlier splash worker before a new one replaces the field, as happens when
        // startSplashFlow retries after a failed load.
        if (splashAdWorker != null) {
            splashAdWorker.destroy();
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        // The splash request always uses the fixed position id "50009" and renders into the same
        // container as the rewarded ad.
        splashAdWorker = new AdWorker(this, new SceneAdRequest("50009"), params);
        splashAdWorker.setListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                //广告关闭
                requestSignAndFinish();
            }

            @Override
            public void onAdFailed(String msg) {
                //加载失败;
                splashAdFailed = true;
                // A failure while the rewarded ad is still open only sets splashAdFailed, and
                // startSplashFlow later reloads because of it. After the close, a failure ends the
                // page at once.
                if (adClosed) {
                    //取消超时任务，直接退出
                    HandlerUtil.removeCallbacks(timeoutRunnable);
                    requestSignAndFinish();
                }
            }

            @Override
            public void onAdLoaded() {
                // If the rewarded ad is still open, the loaded splash waits for startSplashFlow,
                // which shows it straight away when the close arrives.
                splashAdLoaded = true;
                //取消超时任务
                HandlerUtil.removeCallbacks(timeoutRunnable);
                //激励广告已关闭时才展示开屏
                if (adClosed && splashAdWorker != null) {
                    //停止开屏 loading
                    splashloadingView.cancelAnimation();
                    findViewById(R.id.group_splash_loading).setVisibility(View.GONE);
                    //显示开屏广告
                    findViewById(R.id.background).setBackgroundColor(Color.parseColor("#b3000000"));
                    findViewById(R.id.group).setVisibility(View.VISIBLE);
                    splashAdWorker.show(LotteryAdActivity.this);
                    // The countdown starts only once the splash ad is on screen, and its onFinish
                    // ends the page.
                    countdownTimer.start();
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                super.onAdShowFailed(errorInfo);
                //广告播出失败
                requestSignAndFinish();
            }
        });

        splashAdWorker.load();
    }


    /**
     * Hides the loading text and resizes the rewarded loading animation to a height of 192dp with
     * 30dp of horizontal padding.
     */
    private void adjustLotteryLoadingView() {
        if (lotteryLoadingView != null) {
            findViewById(R.id.tv_lottery_loading).setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = lotteryLoadingView.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.base_dp_192);
            lotteryLoadingView.setPadding(getResources().getDimensionPixelSize(R.dimen.base_dp_30), 0, getResources().getDimensionPixelSize(R.dimen.base_dp_30), 0);
            lotteryLoadingView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Reached from the rewarded onAdClosed when sShowSplashOnClose is set. A splash ad that is
     * already loaded is shown at once over a dimmed background, together with the countdown.
     * Otherwise a looping loading animation plays until the splash onAdLoaded shows the ad or the
     * 15 s timeout ends the page.
     */
    private void startSplashFlow() {
        //开屏已加载好，直接显示
        if (splashAdLoaded) {
            //显示开屏广告
            findViewById(R.id.background).setBackgroundColor(Color.parseColor("#b3000000"));
            findViewById(R.id.group).setVisibility(View.VISIBLE);
            splashAdWorker.show(LotteryAdActivity.this);
            countdownTimer.start();
        } else {
            //开屏加载失败过则重新加载
            if (splashAdFailed) {
                // A new load is requested here only after an earlier load failed. Otherwise the
                // flow waits for the result of the load already running.
                loadSplashAd();
            }
            //开屏打开loading显示
            findViewById(R.id.group_splash_loading).setVisibility(View.VISIBLE);
            splashloadingView.setAnimation("lottie/ecpm/loading.json");
            splashloadingView.setRepeatCount(LottieDrawable.INFINITE);
            splashloadingView.setRepeatMode(LottieDrawable.RESTART);
            splashloadingView.playAnimation();
            //超时后直接走签名流程
            HandlerUtil.postDelayed(timeoutRunnable, SPLASH_TIMEOUT_MS);
        }
    }

    private void loadLotteryAd() {
        // The worker and its listener are built once, so later calls only reload the same worker.
        if (lotteryAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            lotteryAdWorker = new AdWorker(this, new SceneAdRequest(adId), params, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    //广告加载完成
                    LogUtils.logd(LOG_TAG, "onAdLoaded");
                    //计算广告展示时机；保证菊花最少显示1.5s；
                    long waitTime = 0;
                    // For example, a load that started at t=0 and finished at t=400 ms gives
                    // waitTime 1500 - 400 = 1100 ms, so the ad appears at about 1500 ms. A load
                    // that took 2000 ms gives -500.
                    if ((System.currentTimeMillis() - lastLoadStartTime) > 0) {
                        waitTime = MIN_LOADING_MS - (System.currentTimeMillis() - lastLoadStartTime);
                    }
                    HandlerUtil.postDelayed(() -> onDelayedAdReady(), waitTime);
                }

                @Override
                public void onAdClicked() {
                    //点击广告
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logd(LOG_TAG, "onAdClosed ");
                    // Clearing videoPlaying makes any queued reminder stop itself.
                    videoPlaying = false;
                    //标记完成
                    adClosed = true;
                    //广告关闭需要开屏
                    if (sShowSplashOnClose) {
                        //不手动结束当前页，给开屏以加载时间
                        startSplashFlow();
                    } else {
                        //直接请求签名并关闭
                        requestSignAndFinish();
                    }
                }

                @Override
                public void onVideoFinish() {
                    //激励播放完成
                    videoPlaying = false;
                }

                @Override
                public void onAdFailed(String msg) {
                    //激励加载失败，延迟关闭页面
                    HandlerUtil.postDelayed(() -> finishAfterDelay(), FINISH_DELAY_MS);
                    //拿奖码回调
                    callbackBean.setCode(2);
                    callbackBean.setError_message(msg);
                    SceneAdSdk.notifyWebPageMessage("AppReturnLotteryCode", new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                }

                @Override
                public void onAdShowed() {
                    //广告正常播出
                    videoPlaying = true;
                    // Clearing pendingShowAd keeps onForegroundChanged from showing the same ad a
                    // second time.
                    pendingShowAd = false;
                    //开始轮询提示
                    HandlerUtil.post(rewardCheckRunnable);
                }

                @Override
                public void onAdShowFailed() {
                    //广告播放失败
                    videoPlaying = false;
                    pendingShowAd = false;
                    //手动关闭页面
                    HandlerUtil.postDelayed(() -> finishAfterShowFailure(), FINISH_DELAY_MS);
                    //拿奖码回调
                    callbackBean.setCode(3);
                    callbackBean.setError_message("广告播放失败");
                    SceneAdSdk.notifyWebPageMessage("AppReturnLotteryCode", new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                }

                /**
                 * 处理加载广告返回的逻辑
                 */
                private void onDelayedAdReady() {
                    if (lotteryAdWorker == null) {
                        return;
                    }
                    //在后台则等回到前台再展示
                    if (inBackground) {
                        // The ad is shown later by onForegroundChanged when the foreground state
                        // 11 arrives.
                        pendingShowAd = true;
                    } else {
                        lotteryAdWorker.show(LotteryAdActivity.this);
                    }
                    //记录广告源id
                    if (lotteryAdWorker.getBidInfo() != null) {
                        LogUtils.logd(LOG_TAG, "onAdLoaded ecpm=" + lotteryAdWorker.getBidInfo().getEcpm());
                        // Records the bid's source id for the signed payload. requestSignAndFinish
                        // reads it again before signing.
                        encryptBean.setSourceId(lotteryAdWorker.getBidInfo().getSourceId());
                    }
                }

                /**
                 * 手动关闭页面
                 */
                private void finishAfterDelay() {
                    finish();
                }

                /**
                 * 播出失败关闭页面逻辑
                 */
                private void finishAfterShowFailure() {
                    finish();
                }
            });
        }

        //激励加载
        lotteryAdWorker.load();

        //广告加载起始时间
        lastLoadStartTime = System.currentTimeMillis();

        //显示loading
        showLotteryLoading();
    }

    /**
     * 监听前后台切换
     *
     * @param backgroundState 11 回到前台，12 切到后台
     */
    private void onForegroundChanged(Integer backgroundState) {
        // Per the Javadoc, 11 means back in the foreground and 12 means moved to the background.
        // Any other value changes nothing.
        if (backgroundState.equals(11)) {
            //应用从后台切到前台
            inBackground = false;
            if (pendingRewardCheck) {
                pendingRewardCheck = false;
                HandlerUtil.post(rewardCheckRunnable);
            }
            // Shows the ad that onDelayedAdReady deferred while the app was in the background.
            if (pendingShowAd && null != lotteryAdWorker) {
                lotteryAdWorker.show(LotteryAdActivity.this);
            }
        } else if (backgroundState.equals(12)) {
            //应用处于后台
            inBackground = true;
            // The reminder loop pauses only if a video was playing. pendingRewardCheck makes the
            // return to the foreground resume it.
            if (videoPlaying) {
                pendingRewardCheck = true;
                HandlerUtil.removeCallbacks(rewardCheckRunnable);
            }
        }
    }

    /**
     * 显示激励广告加载动画
     */
    private void showLotteryLoading() {
        // Shows the loading group with the rewarded loading animation looping from the start until
        // the page changes it.
        findViewById(R.id.group_lottery_loading).setVisibility(View.VISIBLE);
        lotteryLoadingView.setAnimation("lottie/lottery/lottery_loading.json");
        lotteryLoadingView.setRepeatCount(LottieDrawable.INFINITE);
        lotteryLoadingView.setRepeatMode(LottieDrawable.RESTART);
        lotteryLoadingView.playAnimation();
    }


    private void initHooks() {
    }

    /**
     * 请求签名并退出activity
     */
    private void requestSignAndFinish() {
        //停止轮询
        HandlerUtil.removeCallbacks(rewardCheckRunnable);
        // Clearing videoPlaying makes any reminder already queued exit without reposting.
        videoPlaying = false;

        // Takes the current bid's source id, so the signature uses it even when onDelayedAdReady
        // recorded none.
        if (null != lotteryAdWorker && null != lotteryAdWorker.getBidInfo()) {
            encryptBean.setSourceId(lotteryAdWorker.getBidInfo().getSourceId());
        }

        // The Long returned by requestSign becomes the timestamp inside encryptBean, next to adId
        // and sourceId.
        new EcpmModel(Utils.getApp()).requestSign(new IResponse<Long>() {
            @Override
            public void onFailure(String code, String msg) {
                // A failed request sends code 1 without a new signature.
                callbackBean.setCode(1);
                callbackBean.setError_message("请求网络接口失败");
                SceneAdSdk.notifyWebPageMessage("AppReturnLotteryCode", new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
            }

            @Override
            public void onSuccess(Long response) {
                try {
                    encryptBean.setTimestamp(response);
                    //取配置
                    String key = RouteServiceManager.getInstance().getCryptoConfig().getKey();
                    String iv = RouteServiceManager.getInstance().getCryptoConfig().getIv();
                    // Without a key or iv, or when encryption fails, nothing is sent to the page
                    // for this request.
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
                        LogUtils.loge(LOG_TAG, "加密key或iv为空，请在Starbaba初始化参数传入");
                        return;
                    }
                    // signE is the encryption of encryptBean's JSON form, using UTF-8 and the
                    // configured key and iv. Code 0 marks a fresh signature.
                    callbackBean.setSignE(CryptoUtils.getInstance().encrypt(new GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean), "utf-8", key, iv));
                    callbackBean.setCode(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // lastSignE belongs to this activity instance, so code 4 marks a signature that
                // matches the one this page sent just before.
                if (callbackBean.getSignE().equals(lastSignE)) {
                    LogUtils.loge(LOG_TAG, "重复回调");
                    callbackBean.setCode(4);
                }
                SceneAdSdk.notifyWebPageMessage("AppReturnLotteryCode", new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                // lastSignE is stored after sending, so the next successful response is compared
                // against it.
                lastSignE = callbackBean.getSignE();
            }
        });

        // finish() does not wait for the sign response, and the response callbacks still post the
        // result to the page.
        finish();
    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        //订阅前后台切换，页面销毁时解除
        EventBus.subscribe(this, backgroundState -> onForegroundChanged(backgroundState));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lotteryAdWorker != null) {
            lotteryAdWorker.destroy();
        }
        if (splashAdWorker != null) {
            splashAdWorker.destroy();
        }
    }

    /**
     * With the back key ignored, the page closes only through the sign flow or the delayed finish
     * after a load or show failure.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
