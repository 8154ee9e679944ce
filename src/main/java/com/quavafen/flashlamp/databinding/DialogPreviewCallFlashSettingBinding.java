/*
 * Binds the dialog_preview_call_flash_setting layout, whose LinearLayout root holds a spacer view
 * and a nested LinearLayout. inflate creates the tree, and bind looks both ids up under the root.
 * It returns a binding only when both are present and otherwise throws a NullPointerException with
 * the missing id's resource name.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;

public final class DialogPreviewCallFlashSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying fake_status_bar satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final LinearLayout notifyLayout;

  private DialogPreviewCallFlashSettingBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarSpacer, @NonNull LinearLayout notifyLayout) {
    this.rootView = rootView;
    this.statusBarSpacer = statusBarSpacer;
    this.notifyLayout = notifyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewCallFlashSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewCallFlashSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_preview_call_flash_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewCallFlashSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With two lookups there are three outcomes. Both found gives a binding. If fake_status_bar is
    // absent, that id is reported even when ll_notify is also absent. If only ll_notify is absent,
    // ll_notify is reported.
    missingId: {
      id = R.id.fake_status_bar;
      View statusBarSpacer = rootView.findViewById(id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.ll_notify;
      LinearLayout notifyLayout = rootView.findViewById(id);
      if (notifyLayout == null) {
        break missingId;
      }

      return new DialogPreviewCallFlashSettingBinding((LinearLayout) rootView, statusBarSpacer,
          notifyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
