/*
 * Static, stateless helpers shared by the web page tests. A test usually takes the intent the app
 * started last with nextStarted and builds that activity with open. It then drives the page's JS
 * bridge with pageCalls and polls with waitUntil, using findText to look for what the page showed.
 */
package com.quavafen.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tools.base.web.CommonWebActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the web page tests: follow the activity the app started last, wait on the main
 * looper, find a text on screen, talk to the web page's JS bridge.
 */
public final class WebPageTestSupport {

    private WebPageTestSupport() {
    }

    /** The intent of the activity the app started last (fails if none). */
    public static Intent nextStarted() {
        // Each call pops one recorded start, so a second call moves past the first intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return intent;
    }

    /** Creates and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component; a class name that cannot be loaded
        // throws ClassNotFoundException.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Runs the main looper (moving its clock) until the condition holds, for at most 20 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 100 ms looper time plus 10 ms real sleep: 40 s of looper clock and
        // about 4 s of wall time, ending early once the condition holds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checked again after the loop, so a condition met in the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        // contentEquals compares characters only, so styled text still matches. isShown also needs
        // every ancestor to be visible, so a hidden tip does not count.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        // Depth-first over children in order; the first match found wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page's script sends through window.AppBridge.postMessage. */
    public static void pageCalls(CommonWebActivity page, String json) {
        // Takes the object registered under JS_BRIDGE_NAME on the shadow WebView; no JavaScript
        // runs.
        CommonWebActivity.JsBridge bridge = (CommonWebActivity.JsBridge) shadowOf((WebView) page.findViewById(com.tools.base.R.id.view_webview))
                .getJavascriptInterface(CommonWebActivity.JS_BRIDGE_NAME);
        // postMessage runs on the test thread, as if the page's script had sent the JSON.
        bridge.postMessage(json);
    }
}
