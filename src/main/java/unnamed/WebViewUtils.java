/*
 * setup configures a WebView before it loads content, and destroy ends its life, so the two calls
 * bracket a WebView's use on a page.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Common WebView settings for the app's in-app pages, and their teardown.
 */
public class WebViewUtils {

    /**
     * Enables JavaScript, DOM storage and wide viewports; debuggable turns on remote debugging
     * of WebView contents.
     */
    public static void setup(Activity activity, WebView webView, boolean debuggable) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Wide viewport together with overview mode lays a page out at its declared width and
        // zooms it out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets a secure page load some insecure subresources, such as images,
        // the way a common desktop browser does.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // This switch is static, so it applies to every WebView in the process, not only the one
        // passed in.
        WebView.setWebContentsDebuggingEnabled(debuggable);
    }

    /**
     * Detaches the WebView, stops it and frees it; it must not be used afterwards.
     */
    public static void destroy(WebView webView) {
        // Taking the WebView out of its parent first removes it from the view tree, so nothing
        // lays it out or draws it after it is destroyed.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        // destroy comes last, after loading has stopped and the child views are gone.
        webView.destroy();
    }
}
