/*
 * Binds the loading view layout: a RelativeLayout root holding one required ImageView. Whether it
 * is reached through inflate or called directly, bind looks up that image by ID. If the image is
 * absent, bind stops with a NullPointerException naming the ID.
 */
package com.tools.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.base.R;

public final class BusinessLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by its ID under the root; bind never stores a null here.
   */
  @NonNull
  public final ImageView animationView;

  private BusinessLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root, then attached by
    // hand when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.business_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; its ID is reported below.
    int id;
    missingId: {
      id = R.id.animationView;
      ImageView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      return new BusinessLoadingViewBinding((RelativeLayout) rootView, animationView);
    }
    // Only reached after the break, when id holds R.id.animationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
