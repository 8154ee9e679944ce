/*
 * Takes a snapshot of the feature switch when getConfig is called; the field is final, so a later
 * config fetch does not change an existing instance.
 */
package unnamed;

/**
 * The outside features (search SDK's outside ads, auto launch) a user in an allowed region gets,
 * as the kept server config says.
 */
public class FeatureConfig {

    public final boolean outsideFeatures;

    private FeatureConfig(boolean outsideFeatures) {
        this.outsideFeatures = outsideFeatures;
    }

    public static FeatureConfig getConfig() {
        return new FeatureConfig(ConfigManager.getInstance().isFeatureEnabled());
    }
}
