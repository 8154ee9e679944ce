/*
 * Same shape as the plain module item binding, for item_module_switch_style2: inflate creates the
 * view, bind checks it and casts it to ConstraintLayout, and getRoot hands it back. No children
 * are held, so looking them up stays with the caller.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.flashlamp.R;

/**
 * Holds the root of item_module_switch_style2, the stacked variant of a home module.
 */
public final class ItemModuleSwitchStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemModuleSwitchStyle2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleSwitchStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleSwitchStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_module_switch_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleSwitchStyle2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails here with ClassCastException.
    return new ItemModuleSwitchStyle2Binding((ConstraintLayout) rootView);
  }
}
