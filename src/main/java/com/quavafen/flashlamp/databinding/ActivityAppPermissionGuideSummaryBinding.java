/*
 * Typed access to the views of the permission guide summary screen. inflate builds the layout and
 * passes its root to bind. bind looks up each required id in order and either returns a binding
 * that holds all of them or throws, naming the first id it could not find. The views are typed as
 * plain View, so the layout may use any widget for them.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;

/**
 * Holds the views of activity_app_permission_guide_summary: the status bar placeholder, the back
 * button and one button per phone brand.
 */
public final class ActivityAppPermissionGuideSummaryBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type. A layout with
   * a different root class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final View back;

  @NonNull
  public final View huaweiGuide;

  @NonNull
  public final View oppoGuide;

  @NonNull
  public final View vivoGuide;

  @NonNull
  public final View xiaomiGuide;

  @NonNull
  public final View otherGuide;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private ActivityAppPermissionGuideSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull View fakeStatusBar, @NonNull View back, @NonNull View huaweiGuide,
      @NonNull View oppoGuide, @NonNull View vivoGuide, @NonNull View xiaomiGuide,
      @NonNull View otherGuide) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.back = back;
    this.huaweiGuide = huaweiGuide;
    this.oppoGuide = oppoGuide;
    this.vivoGuide = vivoGuide;
    this.xiaomiGuide = xiaomiGuide;
    this.otherGuide = otherGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPermissionGuideSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPermissionGuideSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, then added by hand, so the parent
    // still builds layout params from the root's layout_ attributes. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_app_permission_guide_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPermissionGuideSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. Reaching the
    // return means all seven views were found.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.back;
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.huawei_guide;
      View huaweiGuide = rootView.findViewById(id);
      if (huaweiGuide == null) {
        break missingId;
      }

      id = R.id.oppo_guide;
      View oppoGuide = rootView.findViewById(id);
      if (oppoGuide == null) {
        break missingId;
      }

      id = R.id.vivo_guide;
      View vivoGuide = rootView.findViewById(id);
      if (vivoGuide == null) {
        break missingId;
      }

      id = R.id.xiaomi_guide;
      View xiaomiGuide = rootView.findViewById(id);
      if (xiaomiGuide == null) {
        break missingId;
      }

      id = R.id.other_guide;
      View otherGuide = rootView.findViewById(id);
      if (otherGuide == null) {
        break missingId;
      }

      return new ActivityAppPermissionGuideSummaryBinding((LinearLayout) rootView, fakeStatusBar,
          back, huaweiGuide, oppoGuide, vivoGuide, xiaomiGuide, otherGuide);
    }
    // getResourceName gives the full package:id/name form. For example, the name ends in id/back
    // when the back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so a layout missing any of these views fails
    // at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
