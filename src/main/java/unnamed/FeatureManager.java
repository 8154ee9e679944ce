/*
 * Passes the same flag to h.A0 and to AutoLaunch, so the two are always set together.
 */
package unnamed;

import com.quavafen.launch.autolaunch.AutoLaunch;

/**
 * Switches the outside features as a {@link FeatureConfig} says (review mode switches them off in
 * the launch flow).
 */
public class FeatureManager {

    public static void apply(FeatureConfig config) {
        cn.song.search.h.A0(config.outsideFeatures);
        AutoLaunch.setEnable(config.outsideFeatures);
    }
}
