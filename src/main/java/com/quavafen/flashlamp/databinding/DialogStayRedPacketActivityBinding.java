/*
 * Binds the dialog_stay_red_packet_activity layout: a ConstraintLayout root, three TextViews and
 * one ImageView. Both inflate overloads end in bind, which resolves the four ids in order. bind
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first id it did not find under the root.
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

public final class DialogStayRedPacketActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btn_action must be a TextView in this layout, while DialogGuideRedPacketActivityBinding reads
   * the same id as an ImageView. findViewById's generic return is cast on assignment, so a view of
   * the wrong class fails with ClassCastException.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView contentTips;

  @NonNull
  public final TextView giveUpButton;

  private DialogStayRedPacketActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull ImageView closeButton, @NonNull TextView contentTips,
      @NonNull TextView giveUpButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.contentTips = contentTips;
    this.giveUpButton = giveUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStayRedPacketActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStayRedPacketActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stay_red_packet_activity, parent, false);
    // Attaching is done here rather than by the inflater, and it requires a non-null parent when
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStayRedPacketActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_action;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_content_tips;
      TextView contentTips = rootView.findViewById(id);
      if (contentTips == null) {
        break missingId;
      }

      id = R.id.tv_give_up_btn;
      TextView giveUpButton = rootView.findViewById(id);
      if (giveUpButton == null) {
        break missingId;
      }

      return new DialogStayRedPacketActivityBinding((ConstraintLayout) rootView, actionButton,
          closeButton, contentTips, giveUpButton);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, it holds
    // R.id.tv_give_up_btn when just the give-up text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
