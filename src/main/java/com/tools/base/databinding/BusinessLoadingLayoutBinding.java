/*
 * Binds the loading layout whose root FrameLayout is itself exposed as container; inflate creates
 * the view and bind wraps it after a null check, with no child lookups.
 */
package com.tools.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.base.R;

public final class BusinessLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object that getRoot returns, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final FrameLayout container;

  private BusinessLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessLoadingLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as container, so no findViewById is needed; a root that is not a
    // FrameLayout fails here with ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new BusinessLoadingLayoutBinding((FrameLayout) rootView, container);
  }
}
