package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.ad.view.style.BannerStyle;

/**
 * Base of the app's banner ad styles: renders a close button into the ad's container; a tap on it
 * calls the close listener.
 */
public class BaseAdStyle extends BannerStyle {

    private Runnable onCloseListener;

    public BaseAdStyle(Context context, ViewGroup container) {
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            if (onCloseListener != null) onCloseListener.run();
        });
        container.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setOnCloseListener(Runnable listener) {
        onCloseListener = listener;
    }
}
