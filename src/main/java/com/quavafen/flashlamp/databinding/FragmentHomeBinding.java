/*
 * Typed access to the views of the home page. bind finds the plain views in order, then the five
 * module includes in a loop, binding each as an ItemModuleSwitchBinding. Last, it binds the tip
 * include through LayoutHomeTipBinding. Any missing id, at any depth, aborts with an exception
 * naming it, so a returned binding has every field filled.
 */
package com.quavafen.flashlamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.home.widget.ObservableScrollView;

/**
 * Holds the views of fragment_home: the tip bar, the message pager and its indicator, the five
 * included module items inside the scroll view, the bottom ad slot, the top bar and the
 * scroll-to-bottom button.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it. Another root class throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutHomeTipBinding layoutTip;

  @NonNull
  public final ViewPager vpMessage;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final ImageView ivScrollBottom;

  @NonNull
  public final FrameLayout flBottomAd;

  @NonNull
  public final View topBar;

  @NonNull
  public final ItemModuleSwitchBinding layoutModuleFirst;

  @NonNull
  public final ItemModuleSwitchBinding layoutModuleSecond;

  @NonNull
  public final ItemModuleSwitchBinding layoutModuleThird;

  @NonNull
  public final ItemModuleSwitchBinding layoutModuleFourth;

  @NonNull
  public final ItemModuleSwitchBinding layoutModuleFifth;

  /**
   * Private. modules must hold at least five bindings in home order, because index 0 to 4 maps to
   * first through fifth; bind always passes exactly five.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LayoutHomeTipBinding layoutTip,
      @NonNull ViewPager vpMessage, @NonNull LinearLayout llIndicator,
      @NonNull ObservableScrollView scrollView, @NonNull ImageView ivScrollBottom,
      @NonNull FrameLayout flBottomAd, @NonNull View topBar,
      @NonNull ItemModuleSwitchBinding[] modules) {
    this.rootView = rootView;
    this.layoutTip = layoutTip;
    this.vpMessage = vpMessage;
    this.llIndicator = llIndicator;
    this.scrollView = scrollView;
    this.ivScrollBottom = ivScrollBottom;
    this.flBottomAd = flBottomAd;
    this.topBar = topBar;
    this.layoutModuleFirst = modules[0];
    this.layoutModuleSecond = modules[1];
    this.layoutModuleThird = modules[2];
    this.layoutModuleFourth = modules[3];
    this.layoutModuleFifth = modules[4];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so the parent still builds layout params.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup, including those in the loop, sets id first, so a break reports the exact view
    // that was not found.
    missingId: {
      id = R.id.layout_tip;
      // Kept as a plain View until the return, where LayoutHomeTipBinding.bind turns it into a
      // binding.
      View layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.vp_message;
      ViewPager vpMessage = rootView.findViewById(id);
      if (vpMessage == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Must be an ObservableScrollView or a subclass; the generic lookup throws
      // ClassCastException for anything else.
      ObservableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.iv_scroll_bottom;
      ImageView ivScrollBottom = rootView.findViewById(id);
      if (ivScrollBottom == null) {
        break missingId;
      }

      id = R.id.fl_bottom_ad;
      FrameLayout flBottomAd = rootView.findViewById(id);
      if (flBottomAd == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The five module items are includes of item_module_switch, in home order.
      int[] moduleIds = {R.id.layout_module_first, R.id.layout_module_second,
          R.id.layout_module_third, R.id.layout_module_fourth, R.id.layout_module_fifth};
      // Sized from the id array, so adding an id here means the constructor's index mapping must
      // grow with it.
      ItemModuleSwitchBinding[] modules = new ItemModuleSwitchBinding[moduleIds.length];
      for (int i = 0; i < moduleIds.length; i++) {
        // The labeled break leaves both the loop and the block. For example, if
        // layout_module_third is missing, the loop stops at i=2 and throws with that id, and
        // modules[0] and modules[1] are dropped.
        id = moduleIds[i];
        View module = rootView.findViewById(id);
        if (module == null) {
          break missingId;
        }
        // ItemModuleSwitchBinding.bind can itself throw for a view missing inside that module,
        // naming the inner id.
        modules[i] = ItemModuleSwitchBinding.bind(module);
      }

      // The tip include is bound last, so a view missing inside it throws only after every other
      // lookup has passed.
      return new FragmentHomeBinding((FrameLayout) rootView, LayoutHomeTipBinding.bind(layoutTip),
          vpMessage, llIndicator, scrollView, ivScrollBottom, flBottomAd, topBar, modules);
    }
    // The message gets the full package:id/name form, for example one ending in
    // id/layout_module_third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
