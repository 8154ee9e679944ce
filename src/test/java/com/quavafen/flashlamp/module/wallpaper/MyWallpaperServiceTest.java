/*
 * Runs MyWallpaperService's engine without a real wallpaper host. A red 40x80 bitmap is set as the
 * system wallpaper through the shadowed WallpaperManager, and the service is bound and attached
 * through IWallpaperService. Its engine is then reached by reflection and given a Screen as its
 * surface. Visibility is toggled once while Screen refuses a canvas and again after it is ready.
 * The test waits for a posted frame, then checks that the service wrote its cache file and that
 * the centre pixel is red. Native graphics mode makes the bitmaps and canvas hold real pixels.
 */
package com.quavafen.flashlamp.module.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.util.ArrayMap;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.quavafen.flashlamp.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The live wallpaper: its engine draws the system wallpaper it saved onto its surface, also after it was first shown
 * before the surface could be drawn on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWallpaperServiceTest {

    @Test
    public void engineDrawsTheSavedWallpaper() throws Exception {
        Bitmap system = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        system.eraseColor(Color.RED);
        // Goes to HostWallpaperManager.setBitmap, which keeps the bitmap where the service can
        // read it back.
        WallpaperManager.getInstance(AppHost.app()).setBitmap(system);

        // The host's part: the system binds the live wallpaper, attaches an engine (not a preview), gives it a
        // 40x80 surface and shows it.
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        // Arguments are the connection, window token, window type, preview flag (false), width and
        // height, padding, display and wallpaper flag; the null-proxy connection absorbs every
        // callback meant for the host.
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE))).attach(
                ReflectionHelpers.createNullProxy(IWallpaperConnection.class), new Binder(),
                WindowManager.LayoutParams.TYPE_WALLPAPER, false, 40, 80, new Rect(), Display.DEFAULT_DISPLAY,
                WallpaperManager.FLAG_SYSTEM, null);
        // Idling runs the attach work posted to the main looper, which is what creates the engine.
        shadowOf(Looper.getMainLooper()).idle();
        // The first entry of the framework's mActiveEngines map holds, in its mEngine field, the
        // engine created by the attach above.
        ArrayMap<?, ?> engines = ReflectionHelpers.getField(service, "mActiveEngines");
        WallpaperService.Engine engine = ReflectionHelpers.getField(engines.valueAt(0), "mEngine");
        Screen screen = new Screen();
        // Swaps the holder's surface, so every lockCanvas the engine makes lands on Screen.
        ReflectionHelpers.setField(engine.getSurfaceHolder(), "mSurface", screen);
        // Marks the engine as allowed to draw, a state no host window sets here; the surface
        // callback is then invoked by hand.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Shown once before the screen is ready: nothing can be drawn then.
        engine.onVisibilityChanged(true);
        // From here lockCanvas returns a canvas, so the hide and show that follow give the engine
        // its second chance to draw.
        screen.ready = true;
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);

        // Polls the main looper for up to about 10 s (500 rounds of 20 ms) until
        // unlockCanvasAndPost has been called.
        WallPaperGuideTest.runUntil(() -> screen.posted);
        // An absent file has length 0, so this proves the service's saved copy exists and is
        // non-empty.
        assertTrue(new File(service.getCachePath()).length() > 0);
        // Drawn from the saved copy, a JPEG: red may come back a shade off.
        int pixel = screen.pixels.getPixel(20, 40);
        // The hex colour is the failure message. For example ff fe 01 00 passes (red 254 > 245,
        // green 1 and blue 0 under 10), while black or grey fails.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 245 && Color.green(pixel) < 10 && Color.blue(pixel) < 10);
    }

    /** The host's 40x80 screen behind the engine's surface; it gives no canvas until it is ready. */
    private static class Screen extends Surface {
        /**
         * Same 40x80 size as the attached surface, so pixel (20, 40) is its centre.
         */
        final Bitmap pixels = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        /**
         * Volatile, so a write from whichever thread draws is seen by the polling test thread.
         */
        volatile boolean posted;
        volatile boolean ready;

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // A null canvas is what the engine gets before ready, as when the host surface cannot
            // be drawn on yet.
            return ready ? new Canvas(pixels) : null;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Only records the post; the pixels are already in the bitmap the canvas wrapped.
            posted = true;
        }
    }
}
