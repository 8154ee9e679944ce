/*
 * One shared instance holds the root of the page that is currently attached and at most one tip
 * view inside it. A page calls attach when it opens and detach when it closes. showTip builds the
 * tip inside the attached page, and hideTip removes it. detach forgets the state only when it is
 * given the same page, so a late detach from an older page leaves a newer one attached.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The video tip that a web page asks for (setVideoTipView): an icon, when given, and one line of
 * text at the bottom of the open web page. The page attaches its root while it is open.
 */
public class TipViewManager {

    private static final TipViewManager INSTANCE = new TipViewManager();

    /**
     * Root of the open page, or null while no page is attached.
     */
    private RelativeLayout page;
    /**
     * The tip currently added to page, or null when no tip is shown.
     */
    private LinearLayout tipView;

    public static TipViewManager getInstance() {
        return INSTANCE;
    }

    public void attach(RelativeLayout page) {
        this.page = page;
    }

    /**
     * Forgets the page (and its tip) when that page closes.
     */
    public void detach(RelativeLayout page) {
        if (this.page == page) {
            this.page = null;
            tipView = null;
        }
    }

    /**
     * Shows the tip on the open page, replacing an earlier one; does nothing with no page open.
     */
    public void showTip(String text, String iconUrl) {
        if (page == null) {
            return;
        }
        // Removes any earlier tip first, so the page never holds two.
        hideTip();
        tipView = new LinearLayout(page.getContext());
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        // An ARGB colour: black at alpha 0xCC, a dark see-through backing that keeps the white
        // text readable.
        tipView.setBackgroundColor(0xCC000000);
        // The padding, icon size and bottom margin are all raw pixels, not density-scaled values.
        tipView.setPadding(24, 12, 24, 12);
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageView icon = new ImageView(page.getContext());
            tipView.addView(icon, new LinearLayout.LayoutParams(48, 48));
            // Glide loads the icon asynchronously and ties the load to the ImageView, so the 48×48
            // slot stays empty until the image arrives.
            Glide.with(icon).load(iconUrl).into(icon);
        }
        TextView textView = new TextView(page.getContext());
        textView.setTextColor(0xFFFFFFFF);
        textView.setText(text);
        tipView.addView(textView);
        // A wrap-content box pinned to the bottom centre of the RelativeLayout and lifted 60
        // pixels from the bottom edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = 60;
        page.addView(tipView, params);
    }

    public void hideTip() {
        if (tipView != null) {
            page.removeView(tipView);
            // Clearing the reference after removal makes a second hideTip do nothing.
            tipView = null;
        }
    }
}
