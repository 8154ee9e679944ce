/*
 * Typed access to the views of the wallpaper guide screen. inflate builds the layout and hands its
 * root to bind. bind checks the seven required ids one by one and returns a binding only when all
 * are present, otherwise it throws with the first missing one. Buttons are typed as TextView, so
 * the layout may use TextView or any subclass, such as Button, for them.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.flashlamp.R;

/**
 * Holds the views of activity_wallpaper_guide: the wallpaper image, its loading animation and the
 * bottom row of fit/crop, previous/next and "use" buttons.
 */
public final class ActivityWallpaperGuideBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it. Another root class throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final TextView selectFitXy;

  @NonNull
  public final TextView selectCrop;

  @NonNull
  public final TextView switchLast;

  @NonNull
  public final TextView switchNext;

  @NonNull
  public final TextView switchUse;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private ActivityWallpaperGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivWallpaper, @NonNull LottieAnimationView animLoading,
      @NonNull TextView selectFitXy, @NonNull TextView selectCrop, @NonNull TextView switchLast,
      @NonNull TextView switchNext, @NonNull TextView switchUse) {
    this.rootView = rootView;
    this.ivWallpaper = ivWallpaper;
    this.animLoading = animLoading;
    this.selectFitXy = selectFitXy;
    this.selectCrop = selectCrop;
    this.switchLast = switchLast;
    this.switchNext = switchNext;
    this.switchUse = switchUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped rather than turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the parent still produces its layout
    // params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_wallpaper_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it holds the id that returned null.
    // Falling through to the return means all seven were found.
    missingId: {
      id = R.id.iv_wallpaper;
      // The generic findViewById casts to the declared type. A view of an unrelated class under
      // this id throws ClassCastException.
      ImageView ivWallpaper = rootView.findViewById(id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.anim_loading;
      // Must be a LottieAnimationView or a subclass in the layout; any other class throws
      // ClassCastException.
      LottieAnimationView animLoading = rootView.findViewById(id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.select_fit_xy;
      // TextView also accepts a Button here, since Button extends TextView.
      TextView selectFitXy = rootView.findViewById(id);
      if (selectFitXy == null) {
        break missingId;
      }

      id = R.id.select_crop;
      TextView selectCrop = rootView.findViewById(id);
      if (selectCrop == null) {
        break missingId;
      }

      id = R.id.switch_last;
      TextView switchLast = rootView.findViewById(id);
      if (switchLast == null) {
        break missingId;
      }

      id = R.id.switch_next;
      TextView switchNext = rootView.findViewById(id);
      if (switchNext == null) {
        break missingId;
      }

      id = R.id.switch_use;
      TextView switchUse = rootView.findViewById(id);
      if (switchUse == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed, so every public field is non-null.
      return new ActivityWallpaperGuideBinding((FrameLayout) rootView, ivWallpaper, animLoading,
          selectFitXy, selectCrop, switchLast, switchNext, switchUse);
    }
    // getResourceName gives the package:id/name form, for example one ending in id/switch_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
