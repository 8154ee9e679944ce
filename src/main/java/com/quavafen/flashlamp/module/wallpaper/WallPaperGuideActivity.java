/*
 * Previews remotely listed wallpapers one at a time and lets the user set the current one.
 * `initData` requests the list. On success the first URL is posted to `sourceUrlLiveData`, whose
 * observer loads the image into the preview with Glide. The previous and next buttons move
 * `currentIndex` with wraparound and post the new URL. The set button passes the current LiveData
 * value to `WallPaperSetter`. `onActivityResult` closes the page when the wallpaper request
 * returns RESULT_OK, and a failed or empty fetch closes it at once.
 */
package com.quavafen.flashlamp.module.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavafen.flashlamp.databinding.ActivityWallpaperGuideBinding;
import com.quavafen.flashlamp.module.wallpaper.bean.WallPaperSourceBean;
import com.xmiles.tool.network.response.IResponse;
import com.xmiles.tool.utils.SystemBarUtils;

import java.util.List;

import unnamed.EventTracker;

public class WallPaperGuideActivity extends AppCompatActivity {
    /**
     * Holds the URL currently shown. It is observed with this activity as lifecycle owner, so
     * loads run only while the activity is active.
     */
    private final MutableLiveData<String> sourceUrlLiveData = new MutableLiveData<>();
    private ActivityWallpaperGuideBinding binding;
    /**
     * Null until a non-empty response arrives; the previous and next buttons do nothing until
     * then.
     */
    private List<WallPaperSourceBean.RecordsBean> wallpapers;
    /**
     * Kept within 0 to size - 1 by the wraparound in the previous and next handlers.
     */
    private int currentIndex = 0;

    private void initData() {
        // The observer is registered before the request so the first posted URL is not missed.
        sourceUrlLiveData.observe(this, this::loadImage);
        WallPaperModel wallpaperModel = new WallPaperModel(Utils.getApp());
        wallpaperModel.requestWallpaperSources(new IResponse<WallPaperSourceBean>() {
            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String message) {
                EventTracker.trackPageEvent("接口数据获取失败", "外部壁纸设置页面", false);
                finish();
            }

            @Override
            public void onSuccess(@Nullable WallPaperSourceBean result) {
                // A null result, a null list and an empty list are all treated as failure with
                // code "0", which records the failure and closes the page.
                if (result == null || result.getRecords() == null || result.getRecords().size() <= 0) {
                    onFailure("0", null);
                    return;
                }
                EventTracker.trackPageEvent("接口数据获取成功", "外部壁纸设置页面", false);
                wallpapers = result.getRecords();
                // `postValue` hands the URL to the main thread, whatever thread this callback runs
                // on.
                sourceUrlLiveData.postValue(wallpapers.get(currentIndex).getSourceUrl());
            }
        });
    }

    private void bindListeners() {
        // Crop mode is preselected when the page opens.
        applyScaleMode(true);
        binding.selectFitXy.setOnClickListener(this::onFitModeClicked);
        binding.selectCrop.setOnClickListener(this::onCropModeClicked);
        binding.switchLast.setOnClickListener(this::onPrevClicked);
        binding.switchNext.setOnClickListener(this::onNextClicked);
        binding.switchUse.setOnClickListener(this::onSetWallpaperClicked);
    }

    private void showLoading() {
        binding.animLoading.setVisibility(View.VISIBLE);
        binding.animLoading.playAnimation();
    }

    private void onPrevClicked(View view) {
        EventTracker.trackClick("外部壁纸设置页面", "上一张", "33");
        if (wallpapers != null) {
            // Stepping back from index 0 wraps to the last item; with 5 wallpapers, index 0
            // becomes 4.
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex = wallpapers.size() - 1;
            }
            sourceUrlLiveData.postValue(wallpapers.get(currentIndex).getSourceUrl());
        }
    }

    private void onSetWallpaperClicked(View view) {
        EventTracker.trackClick("外部壁纸设置页面", "设壁纸", "35");
        // The request code must match the check in onActivityResult. getValue is null until the
        // first URL has been delivered.
        WallPaperSetter.INSTANCE.setWallpaper(this, MyWallpaperService.LIVE_WALLPAPER_REQUEST_CODE, sourceUrlLiveData.getValue());
    }

    private void onNextClicked(View view) {
        EventTracker.trackClick("外部壁纸设置页面", "下一张", "34");
        if (wallpapers != null) {
            // Stepping past the last item wraps to 0; with 5 wallpapers, index 4 becomes 0.
            currentIndex++;
            if (currentIndex >= wallpapers.size()) {
                currentIndex = 0;
            }
            sourceUrlLiveData.postValue(wallpapers.get(currentIndex).getSourceUrl());
        }
    }

    private void loadImage(String sourceUrl) {
        // The loading overlay is shown before each Glide request and hidden in both listener
        // callbacks.
        if (binding != null) {
            showLoading();
            Glide.with(this)
                    .load(sourceUrl)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideLoading();
                            // Returning false lets Glide finish its normal handling of the failure
                            // or the image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            hideLoading();
                            return false;
                        }
                    })
                    .into(binding.ivWallpaper);
        }
    }

    private void onFitModeClicked(View view) {
        applyScaleMode(false);
    }

    private void onCropModeClicked(View view) {
        applyScaleMode(true);
    }

    private void applyScaleMode(boolean isCrop) {
        // The selected mode's button gets a blue background and the other button's background is
        // cleared, so exactly one appears selected.
        ColorDrawable blueDrawable = new ColorDrawable(Color.BLUE);
        if (isCrop) {
            binding.ivWallpaper.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.selectCrop.setBackground(blueDrawable);
            binding.selectFitXy.setBackground(null);
        } else {
            binding.ivWallpaper.setScaleType(ImageView.ScaleType.FIT_XY);
            binding.selectCrop.setBackground(null);
            binding.selectFitXy.setBackground(blueDrawable);
        }
    }

    private void hideLoading() {
        binding.animLoading.setVisibility(View.GONE);
        binding.animLoading.cancelAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the wallpaper request is handled. On success the page closes; otherwise the user
        // stays and can pick another wallpaper.
        if (requestCode == MyWallpaperService.LIVE_WALLPAPER_REQUEST_CODE) {
            boolean success = resultCode == Activity.RESULT_OK;
            EventTracker.trackPageEvent(success ? "壁纸设置点击应用" : "壁纸设置点击返回", "外部壁纸设置页面", WallPaperSetter.INSTANCE.isWallpaperSet());
            if (success) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must exist before `bindListeners`, because `applyScaleMode` uses it immediately.
        binding = ActivityWallpaperGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SystemBarUtils.setLightStatusBar(this, false);
        bindListeners();
        initData();
        EventTracker.trackPageShow("外部壁纸设置页面");
        EventTracker.trackPageEvent("外部壁纸设置页面展示", "外部壁纸设置页面", WallPaperSetter.INSTANCE.isWallpaperSet());
    }

}
