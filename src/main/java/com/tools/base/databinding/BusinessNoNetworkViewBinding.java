/*
 * Binds the no-network layout, whose root FrameLayout is exposed through getRoot and as container,
 * plus one required LinearLayout found by ID. Both inflate methods end in bind. bind casts the
 * root, looks up the retry view and throws a NullPointerException with the resource name when it
 * is missing.
 */
package com.tools.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.base.R;

public final class BusinessNoNetworkViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Required child; bind guarantees it is non-null once an instance exists.
   */
  @NonNull
  public final LinearLayout noNetworkRetryView;

  private BusinessNoNetworkViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout noNetworkRetryView) {
    this.rootView = rootView;
    this.container = container;
    this.noNetworkRetryView = noNetworkRetryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_no_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessNoNetworkViewBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; its ID is reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when the retry view exists.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.no_network_retry_view;
      LinearLayout noNetworkRetryView = rootView.findViewById(id);
      if (noNetworkRetryView == null) {
        break missingId;
      }

      return new BusinessNoNetworkViewBinding((FrameLayout) rootView, container, noNetworkRetryView);
    }
    // id can only be R.id.no_network_retry_view here, since that is the single lookup that can
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
