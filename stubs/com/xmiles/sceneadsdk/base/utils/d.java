package com.xmiles.sceneadsdk.base.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for the ad SDK's bitmap helper `d` (the real SDK is not available). */
public class d {
    /** Writes the bitmap to the file at path in the given format; false if that fails. */
    public static boolean Q(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
