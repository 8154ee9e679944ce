/*
 * Wraps the dialog_guide_red_packet_activity layout: a ConstraintLayout root and four descendants,
 * three ImageViews and a TextView. inflate builds the tree and hands it to bind, which resolves
 * each id in declaration order. bind either constructs the binding with all fields set or throws a
 * NullPointerException naming the first id not found under the root.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;

public final class DialogGuideRedPacketActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView actionButton;

  /**
   * close_btn is also the id of the close image in DialogFrontFlashPermissionBinding's layout.
   * Each binding searches only beneath its own root, so the shared id does not make them collide.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView missText;

  private DialogGuideRedPacketActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView actionButton,
      @NonNull ImageView closeButton, @NonNull TextView missText) {
    this.rootView = rootView;
    this.background = background;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.missText = missText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideRedPacketActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideRedPacketActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide_red_packet_activity, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideRedPacketActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed check leaves id set to the lookup that failed. If btn_action is absent, the
    // block exits with id equal to R.id.btn_action, and close_btn and tv_redpack_miss are never
    // searched.
    missingId: {
      id = R.id.bg_red_package;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_action;
      ImageView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_redpack_miss;
      TextView missText = rootView.findViewById(id);
      if (missText == null) {
        break missingId;
      }

      return new DialogGuideRedPacketActivityBinding((ConstraintLayout) rootView, background,
          actionButton, closeButton, missText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
