/*
 * Opens CommonWebActivity through its ARouter route with a local HTML page, then plays the page's
 * script by calling the JS bridge object directly. The openAd call must set a preference, and
 * setVideoTipView must show and hide a text view. The lottery call starts LotteryAdActivity,
 * fetches a timestamp from StubServer and answers the page with an onAppMessage script whose signE
 * field is AES-encrypted JSON. StubServer is started before every test; after it the page is
 * destroyed and the server reset.
 */
package com.quavafen.web;

import static com.quavafen.web.WebPageTestSupport.findText;
import static com.quavafen.web.WebPageTestSupport.nextStarted;
import static com.quavafen.web.WebPageTestSupport.open;
import static com.quavafen.web.WebPageTestSupport.pageCalls;
import static com.quavafen.web.WebPageTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stubserver.StubServer;
import com.quavafen.web.handle.lottery.LotteryAdActivity;
import com.tools.base.R;
import com.tools.base.web.CommonWebActivity;
import com.xmiles.tool.router.RouteServiceManager;
import com.xmiles.tool.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.WebPages;

/** The web page's JS calls reach the app's handles, and the handles' results reach the page. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private ActivityController<CommonWebActivity> page;

    @Before
    public void openPage() throws Exception {
        StubServer.start(StubServer.PORT);
        // navigation starts the page from the application context; nextStarted then picks up that
        // intent and open builds the activity.
        ARouter.getInstance().build("/web/CommonWebViewPage")
                .withString("title", "活动")
                .withString("html", WebPages.PRIVACY_POLICY)
                .navigation();
        page = open(nextStarted());
    }

    @After
    public void closePage() {
        // The page is destroyed before the server's routes are reset for the next test.
        page.destroy();
        StubServer.reset();
    }

    @Test
    public void openAdCallSetsFlag() {
        pageCalls(page.get(), "{\"type\":\"openAd\"}");
        assertTrue(SpUtils.getBoolean("openAd"));
    }

    @Test
    public void setVideoTipViewShowsAndHidesTip() throws Exception {
        pageCalls(page.get(), "{\"type\":\"setVideoTipView\",\"param\":{\"isShowTip\":true,\"tipText\":\"t\"}}");
        // waitUntil runs the looper until the text "t" is shown. findText ignores hidden views, so
        // the second wait ends once the tip is hidden or removed.
        waitUntil(() -> findText(page.get().getWindow().getDecorView(), "t") != null);
        pageCalls(page.get(), "{\"type\":\"setVideoTipView\",\"param\":{\"isShowTip\":false}}");
        waitUntil(() -> findText(page.get().getWindow().getDecorView(), "t") == null);
    }

    @Test
    public void lotteryCallEndsWithSignedCode() throws Exception {
        // This exact timestamp must come back inside the encrypted payload.
        StubServer.put("/api/timestamp", "{\"timestamp\":1700000000123}");
        pageCalls(page.get(), "{\"type\":\"playVideoAndGetLotteryCode\",\"param\":{\"adId\":\"777\"}}");
        // The lottery call must have started an activity; its intent is taken and the ad page
        // built here.
        ActivityController<LotteryAdActivity> lottery = open(nextStarted());
        ShadowWebView web = shadowOf((WebView) page.get().findViewById(R.id.view_webview));
        // The result reaches the page as evaluated JavaScript, so the test waits until the shadow
        // WebView has recorded a script.
        waitUntil(() -> web.getLastEvaluatedJavascript() != null);
        // By then the ad page has finished itself.
        assertTrue(lottery.get().isFinishing());

        String script = web.getLastEvaluatedJavascript();
        // Takes the text between the last "onAppMessage(" (13 characters) and the final character.
        // For example, onAppMessage("K",{...}) yields "K",{...}; this relies on the script ending
        // with the closing parenthesis.
        String args = script.substring(script.lastIndexOf("onAppMessage(") + 13, script.length() - 1);
        // Wrapped in brackets, the two arguments parse as a JSON array: the message key, then the
        // message body.
        JSONArray keyAndValue = new JSONArray("[" + args + "]");
        assertEquals("AppReturnLotteryCode", keyAndValue.getString(0));
        // getString also accepts a nested object and returns its JSON text, so the body parses
        // whether it was sent as an object or as a string.
        JSONObject message = new JSONObject(keyAndValue.getString(1));
        assertEquals(0, message.getInt("code"));

        // signE is Base64-decoded, then decrypted with AES/CBC using the key and IV from the route
        // config, both taken as UTF-8 bytes.
        RouteServiceManager.CryptoConfig crypto = RouteServiceManager.getInstance().getCryptoConfig();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(crypto.getKey().getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(crypto.getIv().getBytes(StandardCharsets.UTF_8)));
        JSONObject signed = new JSONObject(new String(
                cipher.doFinal(Base64.getDecoder().decode(message.getString("signE"))), StandardCharsets.UTF_8));
        assertEquals("777", signed.getString("adId"));
        // The decrypted JSON must carry the ad id from the call and the exact stub timestamp.
        assertEquals(1700000000123L, signed.getLong("timestamp"));
    }
}
