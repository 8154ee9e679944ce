/*
 * Binds the fix_resid layout, a LinearLayout root with three descendants held as plain View.
 * inflate creates the tree, and bind looks up redpack_action, redpack_banner and
 * switch_module_bright in that order. Since every field is typed View, bind checks only that each
 * id exists under the root, not which class it is. It throws a NullPointerException with the first
 * missing id's resource name.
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

public final class FixResidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View redpackAction;

  @NonNull
  public final View redpackBanner;

  @NonNull
  public final View switchModuleBright;

  private FixResidBinding(@NonNull LinearLayout rootView, @NonNull View redpackAction,
      @NonNull View redpackBanner, @NonNull View switchModuleBright) {
    this.rootView = rootView;
    this.redpackAction = redpackAction;
    this.redpackBanner = redpackBanner;
    this.switchModuleBright = switchModuleBright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixResidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixResidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fix_resid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixResidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both redpack_banner and switch_module_bright are absent, the message names
    // redpack_banner, since the block exits at the first failed check.
    missingId: {
      id = R.id.redpack_action;
      View redpackAction = rootView.findViewById(id);
      if (redpackAction == null) {
        break missingId;
      }

      id = R.id.redpack_banner;
      View redpackBanner = rootView.findViewById(id);
      if (redpackBanner == null) {
        break missingId;
      }

      id = R.id.switch_module_bright;
      View switchModuleBright = rootView.findViewById(id);
      if (switchModuleBright == null) {
        break missingId;
      }

      return new FixResidBinding((LinearLayout) rootView, redpackAction, redpackBanner,
          switchModuleBright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
