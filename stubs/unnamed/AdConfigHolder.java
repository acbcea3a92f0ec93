package unnamed;

/**
 * Stand-in for the ad service's configuration store: holds one empty configuration.
 */
public final class AdConfigHolder {
    public static AdConfig2 config = new AdConfig2();

    public static AdConfig2 getConfig() {
        return config;
    }
}
