/*
 * Keeps the root of layout_home_tip as a FrameLayout, reached through inflate or bind and returned
 * by getRoot. Nothing inside it is bound, so callers work on the FrameLayout itself.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;

/**
 * Holds the root of layout_home_tip, the home tab's tip bar (its content may be replaced).
 */
public final class LayoutHomeTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutHomeTipBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_tip, parent, false);
    // Attaching is left to addView rather than the inflater; passing true with a null parent
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTipBinding bind(@NonNull View rootView) {
    // Guards against a null from Java callers that ignore @NonNull, and names the argument in the
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutHomeTipBinding((FrameLayout) rootView);
  }
}
