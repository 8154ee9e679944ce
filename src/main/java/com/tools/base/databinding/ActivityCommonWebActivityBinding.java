/*
 * Wraps the views of the common web screen layout so callers reach each child through a typed
 * field instead of looking it up by ID. Both inflate methods end in bind, and bind can also be
 * given a root inflated elsewhere. bind looks up all eleven child views once and passes them to
 * the private constructor. After that the instance only holds these references; it does no further
 * lookups and keeps no other state.
 */
package com.tools.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tools.base.R;
import com.tools.base.web.ObservableWebView;
import com.tools.base.widgets.MultipleStatusView;

/**
 * Holds the root RelativeLayout and eleven required child views; every field is final and is set
 * once in the constructor.
 */
public final class ActivityCommonWebActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBarMenuContainer;

  @NonNull
  public final View barStatusBar;

  /**
   * 标题栏
   */
  @NonNull
  public final RelativeLayout barTitle;

  @NonNull
  public final FrameLayout btnBack;

  /**
   * Looked up as a plain View, so a caller that needs a more specific type must cast it.
   */
  @NonNull
  public final View layoutCommonLoading;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  /**
   * 进度条
   */
  @NonNull
  public final ProgressBar progressbarProgress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * 标题栏下划线
   */
  @NonNull
  public final View titleBarUnderLine;

  /**
   * 标题栏标题
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ObservableWebView viewWebview;

  private ActivityCommonWebActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBarMenuContainer, @NonNull View barStatusBar,
      @NonNull RelativeLayout barTitle, @NonNull FrameLayout btnBack,
      @NonNull View layoutCommonLoading, @NonNull MultipleStatusView multipleStatusView,
      @NonNull ProgressBar progressbarProgress, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View titleBarUnderLine, @NonNull TextView tvTitle,
      @NonNull ObservableWebView viewWebview) {
    this.rootView = rootView;
    this.actionBarMenuContainer = actionBarMenuContainer;
    this.barStatusBar = barStatusBar;
    this.barTitle = barTitle;
    this.btnBack = btnBack;
    this.layoutCommonLoading = layoutCommonLoading;
    this.multipleStatusView = multipleStatusView;
    this.progressbarProgress = progressbarProgress;
    this.refreshLayout = refreshLayout;
    this.titleBarUnderLine = titleBarUnderLine;
    this.tvTitle = tvTitle;
    this.viewWebview = viewWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters and the
    // call returns the layout's own root rather than the parent. The view is added by hand below,
    // and bind always receives the root it expects to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_common_web_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true; the one-argument inflate passes
    // null with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the fixed order below. If two views are missing, only the earlier one is
   * named in the NullPointerException.
   */
  @NonNull
  public static ActivityCommonWebActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so after a break id holds the ID that
      // failed.
      id = R.id.action_bar_menu_container;
      LinearLayout actionBarMenuContainer = rootView.findViewById(id);
      if (actionBarMenuContainer == null) {
        break missingId;
      }

      id = R.id.bar_status_bar;
      View barStatusBar = rootView.findViewById(id);
      if (barStatusBar == null) {
        break missingId;
      }

      id = R.id.bar_title;
      RelativeLayout barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_common_loading;
      View layoutCommonLoading = rootView.findViewById(id);
      if (layoutCommonLoading == null) {
        break missingId;
      }

      id = R.id.multiple_status_view;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.progressbar_progress;
      ProgressBar progressbarProgress = rootView.findViewById(id);
      if (progressbarProgress == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_under_line;
      View titleBarUnderLine = rootView.findViewById(id);
      if (titleBarUnderLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_webview;
      ObservableWebView viewWebview = rootView.findViewById(id);
      if (viewWebview == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here, after the children were found.
      return new ActivityCommonWebActivityBinding((RelativeLayout) rootView, actionBarMenuContainer,
          barStatusBar, barTitle, btnBack, layoutCommonLoading, multipleStatusView,
          progressbarProgress, refreshLayout, titleBarUnderLine, tvTitle, viewWebview);
    }
    // Turns the numeric ID into its full resource name, in the package:type/entry form, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
