/*
 * Runs the app from its launcher intent under Robolectric with native graphics and lets the host
 * settle it. It then prints every started activity and the one in front, and renders the front
 * window's decor view into a PNG. Nothing is asserted; the output is meant to be read by a person.
 */
package com.quavafen.flashlamp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): the host's part only, then the app runs itself from the launcher intent.
 * Prints each activity started and the one in front, and saves target/front-window.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.start(AppHost.launcherIntent());
        // Steps of 500 ms; the run ends after 20 quiet steps (10 s of clock time) or 200 steps in
        // all.
        host.runUntilSettled(Duration.ofMillis(500), 20, 200);
        host.started.forEach(c -> System.out.println("started: " + c.get().getClass().getName()));
        Activity front = host.front();
        System.out.println("front: " + (front == null ? "none" : front.getClass().getName()));
        if (front != null) {
            View root = front.getWindow().getDecorView();
            // Native graphics mode is what makes drawing into this bitmap produce real pixels. The
            // decor view must already be laid out, because createBitmap rejects a width or height
            // of zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist under the working directory, or opening the
            // file throws.
            try (FileOutputStream out = new FileOutputStream("target/front-window.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved: target/front-window.png");
        }
    }
}
