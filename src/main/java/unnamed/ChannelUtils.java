/*
 * Reads the channel from the manifest meta-data on every call, while getOriginalChannel pins the
 * first answer in preferences so that later calls ignore manifest changes.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.base.utils.PrefsUtils;

/**
 * The install channel, from the application's manifest meta-data "CHANNEL".
 */
public class ChannelUtils {

    private static final String META_CHANNEL = "CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";
    private static final String KEY_ORIGINAL_CHANNEL = "original_channel";

    /**
     * The channel of the installed package, "official" when the manifest names none.
     */
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A numeric meta-data value comes back as a number rather than a string, so
            // String.valueOf turns it into text either way.
            Object channel = metaData == null ? null : metaData.get(META_CHANNEL);
            if (channel != null) {
                return String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the default
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * The channel this install first ran with; an update from another channel keeps it.
     */
    public static String getOriginalChannel(Context context) {
        String original = PrefsUtils.getString(KEY_ORIGINAL_CHANNEL);
        // An empty or absent value means a first run, so the current channel is stored. For
        // example, an app installed with "a" and then updated to a build with "b": getChannel
        // gives "b", but this method still gives "a".
        if (TextUtils.isEmpty(original)) {
            original = getChannel(context);
            PrefsUtils.putString(KEY_ORIGINAL_CHANNEL, original);
        }
        return original;
    }
}
