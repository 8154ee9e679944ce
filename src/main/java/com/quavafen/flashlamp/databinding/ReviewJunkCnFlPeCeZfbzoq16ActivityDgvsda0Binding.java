/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView. Both
 * inflate overloads build the view tree and then hand its root to bind. bind looks up the view,
 * and either returns a binding or throws, naming the missing ID.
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

public final class ReviewJunkCnFlPeCeZfbzoq16ActivityDgvsda0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found in bind under R.id.tv_text; it is never null once a binding exists.
   */
  @NonNull
  public final TextView textView;

  private ReviewJunkCnFlPeCeZfbzoq16ActivityDgvsda0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewJunkCnFlPeCeZfbzoq16ActivityDgvsda0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewJunkCnFlPeCeZfbzoq16ActivityDgvsda0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, not the parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.review_junk_cn_fl_pe_ce_zfbzoq16_activity_dgvsda0, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewJunkCnFlPeCeZfbzoq16ActivityDgvsda0Binding bind(@NonNull View rootView) {
    // Look up each required view; if one is absent, report its resource name.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ReviewJunkCnFlPeCeZfbzoq16ActivityDgvsda0Binding((LinearLayout) rootView, textView);
    }
    // Reached only through the break, with id still holding the ID that failed, so the message
    // names it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
