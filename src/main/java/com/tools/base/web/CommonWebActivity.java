/*
 * Sets up one WebView page from the intent extras and joins it to the app in both directions. From
 * page to app, the JsBridge object's postMessage passes the JSON to BaseModuleProtocolHandle,
 * which dispatches it to the three handles registered once when the class loads. From app to page,
 * a listener registered with SceneAdSdk for the activity's lifetime turns each message into a
 * JavaScript call. The listener and the tip view are attached in onCreate and released in
 * onDestroy, in matching pairs.
 */
package com.tools.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.utils.CommonUtils;
import com.quavafen.web.handle.CommonWebMethodHandle;
import com.quavafen.web.handle.WebProtocolHandle;
import com.quavafen.web.handle.lottery.LotteryHandle;
import com.tools.base.databinding.ActivityCommonWebActivityBinding;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;
import com.xmiles.tool.web.BaseModuleProtocolHandle;

import org.json.JSONObject;

import unnamed.StatisticsUtils;
import unnamed.TipViewManager;
import unnamed.WebViewUtils;

/**
 * The app's web page (route /web/CommonWebViewPage). Extras: title, html (the URL to load),
 * pageViewLog (page-view event name) and appBarColor (a color resource id for the title bar).
 * The page's script calls {@code window.AppBridge.postMessage(json)}, which goes to the app's
 * protocol handles; the SDK's page messages reach the script as {@code onAppMessage(key, value)}.
 */
@Route(path = "/web/CommonWebViewPage")
public class CommonWebActivity extends AppCompatActivity {

    /** Name of the bridge object that the page's script sees. */
    public static final String JS_BRIDGE_NAME = "AppBridge";

    static {
        // In a static block, so the handles are registered once per process however many pages
        // open, and before any page can dispatch.
        BaseModuleProtocolHandle.register(new CommonWebMethodHandle());
        BaseModuleProtocolHandle.register(new WebProtocolHandle());
        BaseModuleProtocolHandle.register(new LotteryHandle());
    }

    private ActivityCommonWebActivityBinding binding;

    /**
     * JSONObject.quote turns key and value into JavaScript string literals with quotes and
     * backslashes escaped. The leading check skips the call on pages that define no onAppMessage.
     */
    private final SceneAdSdk.WebMessageListener messageListener = (key, value) ->
            binding.viewWebview.evaluateJavascript("window.onAppMessage && window.onAppMessage("
                    + JSONObject.quote(key) + "," + JSONObject.quote(value) + ")", null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommonWebActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        CommonUtils.setFakeStatusBarHeight(this, binding.barStatusBar);
        binding.tvTitle.setText(intent.getStringExtra("title"));
        int appBarColor = intent.getIntExtra("appBarColor", 0);
        // 0 is the default for a missing extra and is never a valid resource id, so it means the
        // layout's colours stay.
        if (appBarColor != 0) {
            binding.barStatusBar.setBackgroundColor(ContextCompat.getColor(this, appBarColor));
            binding.barTitle.setBackgroundColor(ContextCompat.getColor(this, appBarColor));
        }
        String pageViewLog = intent.getStringExtra("pageViewLog");
        if (!TextUtils.isEmpty(pageViewLog)) {
            StatisticsUtils.trackPageView(pageViewLog);
        }
        binding.btnBack.setOnClickListener(v -> finish());

        WebView webView = binding.viewWebview;
        WebViewUtils.setup(this, webView, false);
        webView.addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading overlay goes once the first page finishes, and nothing here shows it
                // again for later loads.
                binding.layoutCommonLoading.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressbarProgress.setProgress(newProgress);
                binding.progressbarProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Registered before loadUrl, so messages sent while the page loads are already forwarded.
        SceneAdSdk.registerWebMessageListener(messageListener);
        TipViewManager.getInstance().attach(binding.getRoot());
        webView.loadUrl(intent.getStringExtra("html"));
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the WebView is destroyed, so no message is evaluated on a
        // destroyed view; super.onDestroy runs last.
        SceneAdSdk.unregisterWebMessageListener(messageListener);
        TipViewManager.getInstance().detach(binding.getRoot());
        WebViewUtils.destroy(binding.viewWebview);
        super.onDestroy();
    }

    /**
     * What the page's script may call.
     */
    public class JsBridge {

        /**
         * Hands the page's JSON call ({"type": ..., "param": {...}}) to the protocol handles.
         */
        @JavascriptInterface
        public void postMessage(String json) {
            // JavascriptInterface methods run on the WebView's own background thread, not the UI
            // thread; the activity is passed along so the handles have a context.
            BaseModuleProtocolHandle.dispatch(CommonWebActivity.this, json);
        }
    }
}
