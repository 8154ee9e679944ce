/*
 * Inflates the item_front_permission layout and holds typed references to its ConstraintLayout
 * root and six child views. Both inflate overloads end in bind, which looks up each child by id in
 * a fixed order and passes them to the private constructor. Callers reach the views through
 * getRoot and the public final fields, so no later lookups are needed. If any child is absent,
 * bind throws instead of returning a partly filled holder.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.flashlamp.R;

public final class ItemFrontPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final LottieAnimationView ivFinger;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView switchGoSetting;

  @NonNull
  public final TextView switchSucceed;

  @NonNull
  public final TextView tvPermissionName;

  /**
   * The constructor is private, so instances come only from bind, which passes it non-null views.
   */
  private ItemFrontPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flButton, @NonNull LottieAnimationView ivFinger,
      @NonNull ImageView ivIcon, @NonNull TextView switchGoSetting, @NonNull TextView switchSucceed,
      @NonNull TextView tvPermissionName) {
    this.rootView = rootView;
    this.flButton = flButton;
    this.ivFinger = ivFinger;
    this.ivIcon = ivIcon;
    this.switchGoSetting = switchGoSetting;
    this.switchSucceed = switchSucceed;
    this.tvPermissionName = tvPermissionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrontPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached, and the inflater has no parent from
    // which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrontPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that suit it. Attaching
    // is always done by the separate addView below.
    View root = inflater.inflate(R.layout.item_front_permission, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // view is attached before bind runs, so a missing child throws after the root has already been
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrontPermissionBinding bind(@NonNull View rootView) {
    // The id of each view is kept before lookup so the first missing one can be reported.
    int id;
    // Only a null lookup leaves this block, because the success path returns inside it. The code
    // after the block therefore runs just to report a failure.
    missingId: {
      id = R.id.fl_button;
      FrameLayout flButton = rootView.findViewById(id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      LottieAnimationView ivFinger = rootView.findViewById(id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.switch_go_setting;
      TextView switchGoSetting = rootView.findViewById(id);
      if (switchGoSetting == null) {
        break missingId;
      }

      id = R.id.switch_succeed;
      TextView switchSucceed = rootView.findViewById(id);
      if (switchSucceed == null) {
        break missingId;
      }

      id = R.id.tv_permission_name;
      TextView tvPermissionName = rootView.findViewById(id);
      if (tvPermissionName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ItemFrontPermissionBinding((ConstraintLayout) rootView, flButton, ivFinger,
          ivIcon, switchGoSetting, switchSucceed, tvPermissionName);
    }
    // The name comes from the id that failed its lookup. For example, if fl_button and iv_finger
    // are found but iv_icon is not, id still holds R.id.iv_icon, so the message names iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
