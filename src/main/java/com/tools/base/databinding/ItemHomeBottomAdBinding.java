/*
 * Gives typed access to the eight child views of the home bottom ad item under a ConstraintLayout
 * root. inflate creates the layout and passes it to bind, and bind can also be given a view
 * inflated elsewhere. bind looks up each child in a fixed order, stops at the first one that is
 * absent and reports its resource name in a NullPointerException. Once built, the instance only
 * holds these references.
 */
package com.tools.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.base.R;
import com.tools.base.widgets.ProxyTextView;

public final class ItemHomeBottomAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClick;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTag;

  /**
   * Typed as a Lottie animation view, so callers can drive its animation through that library's
   * API.
   */
  @NonNull
  public final LottieAnimationView laClick;

  /**
   * bind assigns the lookup result to this ProxyTextView type, so the view with this ID must be
   * that class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ProxyTextView tvClick;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeBottomAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flClick,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull ImageView ivTag,
      @NonNull LottieAnimationView laClick, @NonNull ProxyTextView tvClick,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flClick = flClick;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivTag = ivTag;
    this.laClick = laClick;
    this.tvClick = tvClick;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBottomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from returning the parent, so bind always receives the item
    // root; attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_bottom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBottomAdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // A missing view here is reported before any later ones; for example, with both fl_click and
      // tv_title absent, the message names fl_click.
      id = R.id.fl_click;
      FrameLayout flClick = rootView.findViewById(id);
      if (flClick == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.la_click;
      LottieAnimationView laClick = rootView.findViewById(id);
      if (laClick == null) {
        break missingId;
      }

      id = R.id.tv_click;
      ProxyTextView tvClick = rootView.findViewById(id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is made only after all eight lookups succeed, so a missing child
      // is reported ahead of a wrong root type.
      return new ItemHomeBottomAdBinding((ConstraintLayout) rootView, flClick, ivClose, ivLogo,
          ivTag, laClick, tvClick, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
