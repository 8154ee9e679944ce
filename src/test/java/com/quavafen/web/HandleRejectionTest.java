/*
 * Feeds three web handles JSON calls that none of them handles, and checks that each doLaunchSelf
 * returns false. NOT_FOR_ANY covers text that is not JSON, an object with no type, an empty type
 * and an unknown type. Extra checks cover each handle's own case: the protocol handle leaves the
 * openAd flag unset, and the common handle declines even setVideoTipView. The lottery handle
 * accepts its own call but starts no activity when the ad id or an activity is missing.
 */
package com.quavafen.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.quavafen.web.handle.CommonWebMethodHandle;
import com.quavafen.web.handle.WebProtocolHandle;
import com.quavafen.web.handle.lottery.LotteryHandle;
import com.xmiles.tool.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calls the handles do not take: they answer false and change nothing. */
@RunWith(RobolectricTestRunner.class)
public class HandleRejectionTest {

    /**
     * Each string is both the call and the assertion message, so a failure names the call that was
     * accepted.
     */
    private static final String[] NOT_FOR_ANY = {"not json", "{}", "{\"type\":\"\"}", "{\"type\":\"unknown\"}"};

    @Test
    public void protocolHandleRejectsOtherCalls() {
        Application app = RuntimeEnvironment.getApplication();
        for (String call : NOT_FOR_ANY) {
            assertFalse(call, new WebProtocolHandle().doLaunchSelf(app, call));
        }
        // None of the rejected calls may set the openAd preference that WebBridgeTest's openAd
        // call sets.
        assertFalse(SpUtils.getBoolean("openAd"));
    }

    @Test
    public void commonMethodHandleNeverClaimsACall() {
        Application app = RuntimeEnvironment.getApplication();
        for (String call : NOT_FOR_ANY) {
            assertFalse(call, new CommonWebMethodHandle().doLaunchSelf(app, call));
        }
        // setVideoTipView does reach the page in WebBridgeTest, yet this handle still answers
        // false for it.
        assertFalse(new CommonWebMethodHandle().doLaunchSelf(app, "{\"type\":\"setVideoTipView\"}"));
    }

    @Test
    public void lotteryHandleStartsNothingWithoutAdIdOrActivity() {
        Application app = RuntimeEnvironment.getApplication();
        for (String call : NOT_FOR_ANY) {
            assertFalse(call, new LotteryHandle().doLaunchSelf(app, call));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An activity but no adId in param: the call is claimed (true), and the check below finds
        // no activity started.
        assertTrue(new LotteryHandle().doLaunchSelf(activity, "{\"type\":\"playVideoAndGetLotteryCode\",\"param\":{}}"));
        // An adId but only the application as context: also claimed, and again no activity may
        // start.
        assertTrue(new LotteryHandle().doLaunchSelf(app, "{\"type\":\"playVideoAndGetLotteryCode\",\"param\":{\"adId\":\"1\"}}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
