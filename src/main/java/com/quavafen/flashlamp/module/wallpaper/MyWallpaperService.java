package com.quavafen.flashlamp.module.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavafen.flashlamp.R;

import java.io.File;
import java.util.concurrent.Future;

import unnamed.ThreadHelper;

public class MyWallpaperService extends WallpaperService {
    public static final int LIVE_WALLPAPER_REQUEST_CODE = 999;

    private Bitmap wallpaperBitmap;
    private String cachePath;
    private boolean isPng;
    private GestureHintController gestureHint;

    /**
     * 保存
     */
    private void saveBitmap() {
        com.xmiles.sceneadsdk.base.utils.d.Q(wallpaperBitmap, getCachePath(), isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
    }

    public static void openLiveWallpaperPicker(Activity activity, int requestCode) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, MyWallpaperService.class));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            activity.setResult(Activity.RESULT_OK);
        }
    }

    public String getCachePath() {
        if (cachePath == null) {
            File dir = getExternalCacheDir();
            if (dir == null) {
                dir = getCacheDir();
            }
            File file = new File(dir, "wallpager");
            if (!file.exists()) {
                file.mkdir();
            }
            cachePath = file.getAbsolutePath() + "/bgppp" + (isPng ? ".png" : ".jpg");
        }
        return cachePath;
    }

    public void loadCurrentWallpaper() {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(Utils.getApp());
            Drawable drawable = wallpaperManager.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                wallpaperBitmap = bitmapDrawable.getBitmap();
                isPng = drawable.getAlpha() != 255;

                ThreadHelper.runInBackground(() -> {
                    saveBitmap();
                });
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadCurrentWallpaper();
        gestureHint = new GestureHintController();
        gestureHint.initView();
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gestureHint != null) {
            gestureHint.release();
            gestureHint = null;
        }
    }

    private class WallpaperEngine extends WallpaperService.Engine {
        private boolean isDrawing;
        private int surfaceWidth;
        private int surfaceHeight;

        private void startDraw() {
            if (isDrawing) {
                return;
            }

            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            isDrawing = true;

            if (surfaceWidth == 0) {
                surfaceWidth = canvas.getWidth();
            }
            if (surfaceHeight == 0) {
                surfaceHeight = canvas.getHeight();
            }

            ThreadHelper.runInBackground(() -> drawWallpaper(canvas));
        }

        private Bitmap loadBitmap(int width, int height) {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.IMMEDIATE)
                    .optionalCenterCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Future<Bitmap> future = null;
            Bitmap result = null;

            if (isPreview()) {
                double aspectRatio = width * 1.0 / height;
                int ratioType = 0;
                if (aspectRatio >= 0.5625) {
                    ratioType = 0;
                } else if (aspectRatio < 0.5625 && aspectRatio >= 0.4615) {
                    ratioType = 1;
                } else {
                    ratioType = 2;
                }
                try {
                    result = BitmapFactory.decodeResource(getResources(), ratioType == 0 ? R.mipmap.wallpaper_preview_short : R.mipmap.wallpaper_preview_long);
                    int sourceWidth = result.getWidth();
                    int cropHeight = (int) ((sourceWidth / (double) width) * height);
                    // 特别长的屏幕不截取，直接缩放
                    if (ratioType != 2) {
                        result = Bitmap.createBitmap(result, 0, 0, sourceWidth, cropHeight);
                    }
                    result = Bitmap.createScaledBitmap(result, width, height, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (result == null) {
                future = Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(new File(getCachePath()))
                        .apply(options)
                        .submit(width, height);
                try {
                    result = future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (result == null) {
                result = wallpaperBitmap;
            }
            if (result == null) {
                loadCurrentWallpaper();
            }
            return result;
        }

        private void drawWallpaper(Canvas canvas) {
            Bitmap bitmap = loadBitmap(surfaceWidth, surfaceHeight);
            if (bitmap == null || bitmap.isRecycled()) {
                canvas.drawColor(Color.BLACK);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, new Paint());
            }
            ThreadHelper.runOnUiThread(() -> finishDraw(canvas));
        }

        private void finishDraw(Canvas canvas) {
            try {
                if (surfaceReady) {
                    getSurfaceHolder().unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
            }
            isDrawing = false;
        }

        private boolean surfaceReady = false;

        private WallpaperEngine() {
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceReady = true;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceReady = false;
            if (gestureHint != null) {
                gestureHint.release();
                gestureHint = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                startDraw();
            }
            if (gestureHint != null) {
                if (isPreview() && visible) {
                    gestureHint.show();
                } else {
                    gestureHint.hide();
                }
            }
        }
    }
}
