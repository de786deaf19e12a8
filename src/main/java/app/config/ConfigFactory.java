package app.config;

/**
 * The companion of {@link ConfigDefaults}: it holds no state, so one instance is shared.
 */
public final class ConfigFactory {
    public static final ConfigFactory DEFAULT = new ConfigFactory();

    private ConfigFactory() {
    }
}
