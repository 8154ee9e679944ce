/*
 * Both addresses are built once, when the class is first loaded, by NetParams.getWebUrl from paths
 * relative to the web host.
 */
package unnamed;

import com.quavafen.base.network.NetParams;

/**
 * Addresses of the app's legal pages on the server.
 */
public class WebPages {

    public static final String PRIVACY_POLICY = NetParams.getWebUrl("web/privacy.html");
    public static final String USER_PROTOCOL = NetParams.getWebUrl("web/protocol.html");
}
