/*
 * Holds typed references to a LinearLayout root and its single TextView, tv_text, from this
 * class's layout resource. The inflate overloads parse the layout, and bind resolves tv_text once
 * so callers can use the fields directly.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;

public final class ReviewJunkCnFlPeCeAcwpot19ActivityQvojrb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ReviewJunkCnFlPeCeAcwpot19ActivityQvojrb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewJunkCnFlPeCeAcwpot19ActivityQvojrb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewJunkCnFlPeCeAcwpot19ActivityQvojrb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_junk_cn_fl_pe_ce_acwpot19_activity_qvojrb1, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it. Passing
    // parent to the inflater only shapes the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewJunkCnFlPeCeAcwpot19ActivityQvojrb1Binding bind(@NonNull View rootView) {
    // The id is kept before lookup so a missing view can be reported.
    int id;
    // Success returns from inside the block. Breaking out leads only to the error path, with id
    // set to tv_text.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root of this layout must be a LinearLayout for this cast to succeed.
      return new ReviewJunkCnFlPeCeAcwpot19ActivityQvojrb1Binding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
