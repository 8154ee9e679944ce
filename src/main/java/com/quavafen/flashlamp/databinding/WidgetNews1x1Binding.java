/*
 * Gives typed access to a LinearLayout-rooted layout with an icon ImageView and a title TextView,
 * both required. The inflate overloads build the tree and pass its root to bind. bind looks up
 * each view in turn and builds the binding; if any lookup comes back empty, it throws instead.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;

public final class WidgetNews1x1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * Holds the same object as the root, not a separate child found by ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  private WidgetNews1x1Binding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNews1x1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNews1x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than the parent, so bind always gets
    // the layout's root.
    View root = inflater.inflate(R.layout.widget_news_1x1, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNews1x1Binding bind(@NonNull View rootView) {
    // Look up each required view; if one is absent, report its resource name.
    int id;
    missingId: {
      id = R.id.widget_iv_icon;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // Taken from the root by a cast, so this step never breaks out of the block; a
      // non-LinearLayout root throws ClassCastException instead.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // id is set again before each lookup so the thrown message names the view that failed: if
      // the icon is found but the title is absent, it reports widget_tv_title.
      id = R.id.widget_tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new WidgetNews1x1Binding((LinearLayout) rootView, iconView, contentLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
