/*
 * Binds the fragment_front_flash layout, keeping its ConstraintLayout root and ten descendants:
 * text, an ad container, two LottieAnimationView instances, an icon, two layouts and a
 * SwitchButton. inflate builds the tree from the layout and passes it to bind. bind resolves each
 * id in field order and stops at the first one not found, throwing a NullPointerException with
 * that id's resource name. An instance therefore exists only when all ten views were found, and
 * its fields never change after construction.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.widget.SwitchButton;

public final class FragmentFrontFlashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView previewButton;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * findViewById's result is cast to LottieAnimationView on assignment, so a view with this id of
   * another class fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LottieAnimationView fingerPreviewAnimation;

  @NonNull
  public final LottieAnimationView fingerSwitchAnimation;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout actionFingerLayout;

  @NonNull
  public final ConstraintLayout switchLayout;

  /**
   * Typed as SwitchButton from the widget package. The id must refer to that class or a subclass
   * for the cast on assignment to succeed.
   */
  @NonNull
  public final SwitchButton frontFlashSwitch;

  @NonNull
  public final TextView title;

  private FragmentFrontFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView previewButton, @NonNull View statusBarSpacer,
      @NonNull FrameLayout adContainer, @NonNull LottieAnimationView fingerPreviewAnimation,
      @NonNull LottieAnimationView fingerSwitchAnimation, @NonNull ImageView icon,
      @NonNull RelativeLayout actionFingerLayout, @NonNull ConstraintLayout switchLayout,
      @NonNull SwitchButton frontFlashSwitch, @NonNull TextView title) {
    this.rootView = rootView;
    this.previewButton = previewButton;
    this.statusBarSpacer = statusBarSpacer;
    this.adContainer = adContainer;
    this.fingerPreviewAnimation = fingerPreviewAnimation;
    this.fingerSwitchAnimation = fingerSwitchAnimation;
    this.icon = icon;
    this.actionFingerLayout = actionFingerLayout;
    this.switchLayout = switchLayout;
    this.frontFlashSwitch = frontFlashSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrontFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached; the caller adds getRoot() wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrontFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_front_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrontFlashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ten checks run in the same order as the fields. If iv_finger_switch is absent,
    // btn_preview through iv_finger_preview are found, the block exits with id equal to
    // R.id.iv_finger_switch, and iv_icon onward are never searched.
    missingId: {
      id = R.id.btn_preview;
      TextView previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View statusBarSpacer = rootView.findViewById(id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_finger_preview;
      LottieAnimationView fingerPreviewAnimation = rootView.findViewById(id);
      if (fingerPreviewAnimation == null) {
        break missingId;
      }

      id = R.id.iv_finger_switch;
      LottieAnimationView fingerSwitchAnimation = rootView.findViewById(id);
      if (fingerSwitchAnimation == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rl_action_finger;
      RelativeLayout actionFingerLayout = rootView.findViewById(id);
      if (actionFingerLayout == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      ConstraintLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.sb_front_flash_switch;
      SwitchButton frontFlashSwitch = rootView.findViewById(id);
      if (frontFlashSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type: the two LottieAnimationViews, and
      // previewButton and title among the TextViews. Swapping two of the same type still compiles,
      // so the order must match the constructor.
      return new FragmentFrontFlashBinding((ConstraintLayout) rootView, previewButton,
          statusBarSpacer, adContainer, fingerPreviewAnimation, fingerSwitchAnimation, icon,
          actionFingerLayout, switchLayout, frontFlashSwitch, title);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
