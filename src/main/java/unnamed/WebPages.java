package unnamed;

import com.quavafen.base.utils.Utils;
import com.quavafen.flashlamp.R;

/**
 * Addresses of the app's legal pages on the server.
 */
public class WebPages {

    public static final String PRIVACY_POLICY = Utils.getApp().getString(R.string.base_url) + "web/privacy.html";
    public static final String USER_PROTOCOL = Utils.getApp().getString(R.string.base_url) + "web/protocol.html";
}
