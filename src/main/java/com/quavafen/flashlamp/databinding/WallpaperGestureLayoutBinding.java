/*
 * Gives typed access to a LinearLayout-rooted layout that holds one required Lottie animation
 * view. Both inflate overloads build the tree and pass its root to bind. bind finds the animation
 * view by ID, and either wraps it with the root or throws, naming the missing ID.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.flashlamp.R;

public final class WallpaperGestureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up in bind under R.id.finger_gesture; it is never null once a binding exists.
   */
  @NonNull
  public final LottieAnimationView fingerGestureView;

  private WallpaperGestureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView fingerGestureView) {
    this.rootView = rootView;
    this.fingerGestureView = fingerGestureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperGestureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperGestureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent, which is what
    // bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.wallpaper_gesture_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperGestureLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; if one is absent, report its resource name.
    int id;
    missingId: {
      id = R.id.finger_gesture;
      LottieAnimationView fingerGestureView = rootView.findViewById(id);
      if (fingerGestureView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new WallpaperGestureLayoutBinding((LinearLayout) rootView, fingerGestureView);
    }
    // Reached only by the break; id still holds R.id.finger_gesture, so the message gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
