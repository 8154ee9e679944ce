/*
 * Exercises WallPaperGuideActivity against StubServer. The page loads its wallpaper list over the
 * network and exposes the current image URL through its private sourceUrlLiveData field. It steps
 * through the list with the previous and next buttons. runUntil, also used by
 * MyWallpaperServiceTest, mixes real sleeps with main-looper idles because the HTTP reply arrives
 * on another thread. Each test gets a fresh AppHost, and the server's overrides are reset
 * afterwards.
 */
package com.quavafen.flashlamp.module.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;
import com.quavafen.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * The wallpaper guide page against the stub server's list of three wallpapers.
 */
@RunWith(RobolectricTestRunner.class)
public class WallPaperGuideTest {
    /**
     * Prefix of the image URLs in the stub server's default list; the tests expect 1.png to 3.png
     * under it.
     */
    private static final String IMG = "http://127.0.0.1:" + StubServer.PORT + "/img/";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Drops routes set with StubServer.put, such as the empty list, so later tests see the
        // default three wallpapers again.
        StubServer.reset();
    }

    /** Runs the main looper, giving the network real time, until done holds (or 10 s pass). */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s. It stops as soon as done holds and returns
        // quietly on timeout, leaving the caller's assertion to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling after each sleep runs whatever the network thread has posted back to the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Activity open() throws Exception {
        return host.start(new Intent(AppHost.app(), WallPaperGuideActivity.class));
    }

    /** The URL the page shows now. */
    private static String shown(Activity page) {
        // Read by reflection under this exact name, so renaming the field breaks these tests.
        MutableLiveData<String> url = ReflectionHelpers.getField(page, "sourceUrlLiveData");
        return url.getValue();
    }

    private static Activity openWithList(Activity page) throws InterruptedException {
        // A non-null URL means the list has arrived and its first item is shown.
        runUntil(() -> shown(page) != null);
        return page;
    }

    @Test
    public void showsTheFirstOfTheServersWallpapers() throws Exception {
        assertEquals(IMG + "1.png", shown(openWithList(open())));
    }

    @Test
    public void prevAndNextWrapAroundTheList() throws Exception {
        Activity page = openWithList(open());
        // Previous from the first item wraps to the last (3.png), and next from there wraps back
        // to 1.png.
        page.findViewById(R.id.switch_last).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IMG + "3.png", shown(page));
        page.findViewById(R.id.switch_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IMG + "1.png", shown(page));
    }

    @Test
    public void anEmptyListClosesThePage() throws Exception {
        // With total 0 and no records, the page must finish itself instead of showing an item.
        StubServer.put("/api/wallpapers", "{\"total\":0,\"records\":[]}");
        Activity page = open();
        runUntil(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    @Test
    public void useSetsTheWallpaperAndThePickerResultClosesThePage() throws Exception {
        Activity page = openWithList(open());
        page.findViewById(R.id.switch_use).performClick();
        // Waits until a bitmap reaches HostWallpaperManager, that is, until the image has been
        // fetched and set as the system wallpaper.
        runUntil(() -> HostWallpaperManager.getSystemBitmap() != null);
        assertTrue(WallPaperSetter.INSTANCE.isWallpaperSet());
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(MyWallpaperService.LIVE_WALLPAPER_REQUEST_CODE, picker.requestCode);
        // Feeding RESULT_OK back as the picker's answer is what must make the page finish.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }
}
