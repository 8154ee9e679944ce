/*
 * Turns the dialog_focus_front_flash_tab layout into an object holding its root, cast to
 * MyFocusView, and three descendant views. Both inflate overloads create the tree and pass it to
 * bind, which looks up each required id under the root. bind either returns an instance whose
 * fields are all non-null or throws a NullPointerException naming the first id it could not find.
 * bind can also be called on its own with a root view that was inflated elsewhere.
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
import com.quavafen.flashlamp.module.home.widget.MyFocusView;

public final class DialogFocusFrontFlashTabBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to MyFocusView, so a root of any other class
   * fails with ClassCastException before construction.
   */
  @NonNull
  private final MyFocusView rootView;

  @NonNull
  public final ConstraintLayout focusTipsLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView tipsIcon;

  private DialogFocusFrontFlashTabBinding(@NonNull MyFocusView rootView,
      @NonNull ConstraintLayout focusTipsLayout, @NonNull TextView tips,
      @NonNull ImageView tipsIcon) {
    this.rootView = rootView;
    this.focusTipsLayout = focusTipsLayout;
    this.tips = tips;
    this.tipsIcon = tipsIcon;
  }

  @Override
  @NonNull
  public MyFocusView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusFrontFlashTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusFrontFlashTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater take layout params from the
    // parent without adding the view, so attaching is left to the flag below.
    View root = inflater.inflate(R.layout.dialog_focus_front_flash_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusFrontFlashTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_front_flash_tab_focus_tips;
      ConstraintLayout focusTipsLayout = rootView.findViewById(id);
      if (focusTipsLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.video_tab_focus_tips_icon;
      ImageView tipsIcon = rootView.findViewById(id);
      if (tipsIcon == null) {
        break missingId;
      }

      return new DialogFocusFrontFlashTabBinding((MyFocusView) rootView, focusTipsLayout, tips,
          tipsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
