/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView, tvText. The holder
 * comes either from inflating the layout or from wrapping a view that is already inflated. Both
 * inflate overloads finish in bind, which looks up tv_text and throws a NullPointerException
 * naming the id if it is absent.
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

public final class ReviewJunkCnFlPeCeZgbwxzb51ActivityBkvfqd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ReviewJunkCnFlPeCeZgbwxzb51ActivityBkvfqd3Binding(@NonNull LinearLayout rootView,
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
  public static ReviewJunkCnFlPeCeZgbwxzb51ActivityBkvfqd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewJunkCnFlPeCeZgbwxzb51ActivityBkvfqd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so parent only gives the root its layout params and the
    // view is added below when requested. A true attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.review_junk_cn_fl_pe_ce_zgbwxzb51_activity_bkvfqd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewJunkCnFlPeCeZgbwxzb51ActivityBkvfqd3Binding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ReviewJunkCnFlPeCeZgbwxzb51ActivityBkvfqd3Binding((LinearLayout) rootView, tvText);
    }
    // Resolves the id to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
