/*
 * Covers the 我的 tab rows, AboutActivity and PermissionSummaryActivity. Row clicks are checked
 * through the intent each one records, read by nextStarted, without running the target pages. The
 * guide test starts StubServer and opens each CommonWebActivity with open. It compares the loaded
 * URL with one built from base_url, and the bytes served at that URL with the matching help page
 * bundled beside StubServer.
 */
package com.quavafen.flashlamp.module.mine;

import static com.quavafen.web.WebPageTestSupport.nextStarted;
import static com.quavafen.web.WebPageTestSupport.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;


import com.quavafen.flashlamp.AppHost;
import com.quavafen.base.test.DeviceInfo;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.permission.summary.PermissionSummaryActivity;
import com.quavafen.stubserver.StubServer;
import com.tools.base.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.WebPages;

/** The mine tab's rows, the about page and the permission guide index. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Test
    public void mineRowsOpenWhatTheySay() {
        View root = AppHost.openMainOnTab("我的").get().getCurrentTab().requireView();

        root.findViewById(R.id.setting_private).performClick();
        Intent privacy = nextStarted();
        assertEquals(CommonWebActivity.class.getName(), privacy.getComponent().getClassName());
        // The html extra carries the WebPages constant the web page shows.
        assertEquals(WebPages.PRIVACY_POLICY, privacy.getStringExtra("html"));
        root.findViewById(R.id.setting_protocol).performClick();
        assertEquals(WebPages.USER_PROTOCOL, nextStarted().getStringExtra("html"));
        root.findViewById(R.id.setting_about).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logout only shows a toast; counting before the click keeps earlier toasts out of the
        // check.
        int toasts = ShadowToast.shownToastCount();
        root.findViewById(R.id.setting_logout).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aboutNinthTapShowsDeviceLineAndTapCopiesIt() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0.5", ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());
        TextView info = about.findViewById(R.id.app_info);
        // Before each of the nine taps the line is still hidden; it shows only after the ninth.
        // Idling after each tap lets posted work run.
        for (int tap = 1; tap <= 9; tap++) {
            assertEquals(View.GONE, info.getVisibility());
            about.findViewById(R.id.about_app_name).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, info.getVisibility());
        assertTrue(info.getText().toString().contains(DeviceInfo.getDeviceId(about)));

        // Tapping copies the whole shown line, which is compared in full with the first clip item.
        info.performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(info.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void guideButtonsOpenStubServerPages() throws Exception {
        StubServer.start(StubServer.PORT);
        PermissionSummaryActivity summary = Robolectric.buildActivity(PermissionSummaryActivity.class).setup().get();
        int[] buttons = {R.id.huawei_guide, R.id.oppo_guide, R.id.vivo_guide, R.id.xiaomi_guide, R.id.other_guide};
        String[] pages = {"huawei", "oppo", "vivo", "xiaomi", "other"};
        for (int i = 0; i < buttons.length; i++) {
            summary.findViewById(buttons[i]).performClick();
            ActivityController<CommonWebActivity> controller = open(nextStarted());
            CommonWebActivity page = controller.get();
            // The type query runs from 1 to 5 in button order, so huawei is 1 and other is 5.
            String url = summary.getString(R.string.base_url) + "huyi_frontend_service/common?funid=167&appid=1&type=" + (i + 1);
            WebView web = page.findViewById(com.tools.base.R.id.view_webview);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            assertEquals("应用使用帮助", ((TextView) page.findViewById(com.tools.base.R.id.tv_title)).getText().toString());
            // Both streams close when the block ends; served comes over HTTP from the stub server,
            // and brand comes from the test resources.
            try (InputStream served = new URL(url).openStream();
                 InputStream brand = StubServer.class.getResourceAsStream("/stubserver/help/" + pages[i] + ".html")) {
                assertArrayEquals(brand.readAllBytes(), served.readAllBytes());
            }
            // Each web page is destroyed before the next button is tried, so nextStarted reads the
            // new start.
            controller.destroy();
        }
        // Type 6 has no help page, so the server answers 404.
        String other = summary.getString(R.string.base_url) + "huyi_frontend_service/common?funid=167&appid=1&type=6";
        assertEquals(404, ((HttpURLConnection) new URL(other).openConnection()).getResponseCode());
    }
}
