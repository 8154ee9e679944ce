/*
 * Exposes the LinearLayout root of an inflated layout and its one required TextView. Both inflate
 * overloads inflate the layout resource and pass the root to bind. bind fetches the text view by
 * id and returns the binding, or throws when it is absent.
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

public final class ReviewJunkCnFlPeCeZgorur17ActivityStenrc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ReviewJunkCnFlPeCeZgorur17ActivityStenrc2Binding(@NonNull LinearLayout rootView,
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
  public static ReviewJunkCnFlPeCeZgorur17ActivityStenrc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewJunkCnFlPeCeZgorur17ActivityStenrc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets attaching happen once, below, only when requested.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.review_junk_cn_fl_pe_ce_zgorur17_activity_stenrc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewJunkCnFlPeCeZgorur17ActivityStenrc2Binding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException is
      // thrown.
      return new ReviewJunkCnFlPeCeZgorur17ActivityStenrc2Binding((LinearLayout) rootView, tvText);
    }
    // Looks up the resource name of the id so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
