/*
 * Keeps a running show count in preferences and sends it with each "launch_ad_show" event.
 */
package unnamed;

import com.quavafen.base.utils.PrefsUtils;

/**
 * Counts startup ad shows over the install's life.
 */
public class LaunchAdStat {

    private static final String KEY_SHOW_COUNT = "launch_ad_show_count";

    public static void onShown() {
        // Read, add one, write: counting from 0, the third show ever reports count 3.
        int count = PrefsUtils.getInt(KEY_SHOW_COUNT, 0) + 1;
        PrefsUtils.putInt(KEY_SHOW_COUNT, count);
        StatisticsUtils.track("launch_ad_show", StatisticsUtils.props("count", count));
    }
}
