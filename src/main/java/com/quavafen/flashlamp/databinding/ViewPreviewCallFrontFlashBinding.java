/*
 * Binds the fake incoming-call preview: inflate puts the merge layout's views into the given
 * parent, and bind then finds the six views under that parent. Because the parent becomes the
 * root, getRoot returns a view the caller already owns, and the binding holds no container of its
 * own. Lookups follow a fixed order and stop at the first missing id, which ends up in the
 * exception message.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;

/**
 * Holds the views of view_preview_call_front_flash, a merge layout: its views are children of the
 * parent they were inflated into, and that parent is the root.
 */
public final class ViewPreviewCallFrontFlashBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type, since it is whatever parent was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnAnswer;

  @NonNull
  public final ImageView btnEnd;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhoneNumber;

  private ViewPreviewCallFrontFlashBinding(@NonNull View rootView, @NonNull ImageView btnAnswer,
      @NonNull ImageView btnEnd, @NonNull View fakeStatusBar, @NonNull ImageView ivAvatar,
      @NonNull TextView tvLocation, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.btnEnd = btnEnd;
    this.fakeStatusBar = fakeStatusBar;
    this.ivAvatar = ivAvatar;
    this.tvLocation = tvLocation;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewCallFrontFlashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into a parent.
    inflater.inflate(R.layout.view_preview_call_front_flash, parent);
    // Binding from the parent searches its whole subtree, so a parent that already holds a view
    // with one of these ids may hand back that view instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewPreviewCallFrontFlashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_answer;
      ImageView btnAnswer = rootView.findViewById(id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btn_end;
      ImageView btnEnd = rootView.findViewById(id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      return new ViewPreviewCallFrontFlashBinding(rootView, btnAnswer, btnEnd, fakeStatusBar,
          ivAvatar, tvLocation, tvPhoneNumber);
    }
    // getResourceName turns the numeric id into its resource name for a readable message. For
    // example, a parent with no fake_status_bar reports that id after both buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
