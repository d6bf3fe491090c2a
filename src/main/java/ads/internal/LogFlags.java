/*
 * Declares one boolean config value for verbose logging, built with false.
 */
package ads.internal;

public final class LogFlags {
    public static final ConfigValue<Boolean> VERBOSE_LOGGING_ENABLED = ConfigValue.of("gads:log:verbose_enabled", false);
}
