/*
 * The context argument is not used; the text goes straight to ToastUtil's short toast.
 */
package unnamed;

import android.content.Context;

import com.quavafen.base.utils.ToastUtil;

/**
 * Short toast. It is shown on the application context, so a null or finished context is fine.
 */
public class ToastHelper {

    public static void show(Context context, String text) {
        ToastUtil.show(text);
    }
}
