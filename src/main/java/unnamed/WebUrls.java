/*
 * Aliases: each constant is copied from WebPages when this class loads, so both classes hold the
 * same strings.
 */
package unnamed;

/**
 * The legal pages under the names the about page uses; same addresses as {@link WebPages}.
 */
public class WebUrls {

    public static final String USER_AGREEMENT = WebPages.USER_PROTOCOL;
    public static final String PRIVACY_POLICY = WebPages.PRIVACY_POLICY;
}
