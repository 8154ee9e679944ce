/*
 * Typed access to the views of the flash settings screen. bind finds each required id in order.
 * The title bar's root is bound in turn through LayoutSettingTitleBarBinding, so the whole screen,
 * nested views included, is checked before a binding is returned. A missing view throws, naming
 * its id.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.home.widget.SettingSwitchItem;

/**
 * Holds the views of activity_setting_flash: the included title bar, the module icon and the
 * on/off row. The fragment container fl_fragment_container is reached by id.
 */
public final class ActivitySettingFlashBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the title_bar view. Its own fields reach the title bar's inner
   * views.
   */
  @NonNull
  public final LayoutSettingTitleBarBinding titleBar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SettingSwitchItem switchItem;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ActivitySettingFlashBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSettingTitleBarBinding titleBar, @NonNull ImageView ivIcon,
      @NonNull SettingSwitchItem switchItem) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivIcon = ivIcon;
    this.switchItem = switchItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so layout params still come from the
    // parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_setting_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingFlashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores id before the lookup, so a break reports exactly the view that was absent.
    missingId: {
      id = R.id.title_bar;
      // Found as a plain View here. It becomes a typed binding only at the return below.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.switch_item;
      // The generic lookup casts to SettingSwitchItem. A different class under this id throws
      // ClassCastException.
      SettingSwitchItem switchItem = rootView.findViewById(id);
      if (switchItem == null) {
        break missingId;
      }

      // LayoutSettingTitleBarBinding.bind runs last and can itself throw for a view missing inside
      // the title bar, after the lookups above have passed.
      return new ActivitySettingFlashBinding((LinearLayout) rootView,
          LayoutSettingTitleBarBinding.bind(titleBar), ivIcon, switchItem);
    }
    // The message carries the full package:id/name form, for example one ending in id/switch_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
