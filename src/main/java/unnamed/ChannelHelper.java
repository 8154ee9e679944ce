/*
 * A thin pass-through to ChannelUtils.getChannel, so the ad SDK sees the same manifest channel, or
 * "official", as the rest of the app.
 */
package unnamed;

import android.app.Application;

/**
 * The install channel for the ad SDK's parameters.
 */
public class ChannelHelper {

    public static String getChannel(Application application) {
        return ChannelUtils.getChannel(application);
    }
}
