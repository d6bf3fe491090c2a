/*
 * Builder for AdConfigMessage; both constructors start from the default instance and ignore the
 * marker argument.
 */
package ads.internal;

public final class ConfigBuilder extends LiteMessageBuilder<AdConfigMessage, ConfigBuilder> {
    public ConfigBuilder() {
        super(AdConfigMessage.getDefaultInstance());
    }

    public ConfigBuilder(ConstructorMarker marker) {
        super(AdConfigMessage.getDefaultInstance());
    }
}
