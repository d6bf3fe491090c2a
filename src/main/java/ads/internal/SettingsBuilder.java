/*
 * Builder for SettingsMessage; both constructors start from its default instance, and the marker
 * argument goes unused.
 */
package ads.internal;

public final class SettingsBuilder extends LiteMessageBuilder<SettingsMessage, SettingsBuilder> {
    public SettingsBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }

    public SettingsBuilder(ConstructorMarker marker) {
        super(SettingsMessage.getDefaultInstance());
    }
}
