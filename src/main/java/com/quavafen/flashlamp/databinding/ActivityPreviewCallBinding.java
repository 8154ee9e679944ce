/*
 * Typed access to the views of the call preview screen. inflate builds the layout and hands its
 * root to bind. bind checks the three required ids in order and either returns a binding or throws
 * with the first missing id's name.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;

/**
 * Holds the views of activity_preview_call: a FrameLayout root with the preview container, the
 * status bar spacer and the back button.
 */
public final class ActivityPreviewCallBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it. A layout with another root class
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flViewContainer;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Private; instances come only from bind, after every view is checked.
   */
  private ActivityPreviewCallBinding(@NonNull FrameLayout rootView, @NonNull View fakeStatusBar,
      @NonNull FrameLayout flViewContainer, @NonNull LinearLayout llBack) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.flViewContainer = flViewContainer;
    this.llBack = llBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand, so the parent still supplies layout
    // params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_preview_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is written before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_view_container;
      // The generic findViewById casts to FrameLayout here. A view of another class under this id
      // throws ClassCastException.
      FrameLayout flViewContainer = rootView.findViewById(id);
      if (flViewContainer == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      return new ActivityPreviewCallBinding((FrameLayout) rootView, fakeStatusBar, flViewContainer,
          llBack);
    }
    // Produces the package:id/name form of the missing id for the message, for example one ending
    // in id/ll_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
