/*
 * Shared base for banner styles: the constructor asks closeView to render the style and return a
 * close view, then attaches one click handler that runs whatever listener is set at tap time.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.ad.view.style.BannerStyle;

/**
 * Base of the app's banner ad styles: renders a close button into the ad's container; a tap on it
 * calls the close listener.
 */
public class BaseAdStyle extends BannerStyle {

    /**
     * Read when the tap happens, so a listener set after construction still works; a tap while it
     * is null does nothing.
     */
    private Runnable onCloseListener;

    public BaseAdStyle(Context context, ViewGroup container) {
        // closeView runs inside this constructor, before a subclass's own fields are set, so an
        // override may rely only on its arguments.
        closeView(context, container).setOnClickListener(v -> {
            if (onCloseListener != null) onCloseListener.run();
        });
    }

    /**
     * Renders the style into the container and returns the view whose tap closes the ad: here a
     * "×" at the container's top end.
     */
    protected View closeView(Context context, ViewGroup container) {
        // The default renders only the "×" text; a subclass replaces it with its own layout.
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setContentDescription("close");
        container.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return close;
    }

    public void setOnCloseListener(Runnable listener) {
        onCloseListener = listener;
    }
}
