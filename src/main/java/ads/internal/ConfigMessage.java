/*
 * A lite message with an int level, a name and a byte payload, whose default instance is
 * registered when the class loads. The base class makes requests through dispatch by number, and
 * the static setters write fields directly on the message they are given.
 */
package ads.internal;

public final class ConfigMessage extends LiteMessage<ConfigMessage, ConfigMessageBuilder> implements LiteMessageOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int level;
    private String name = "";
    private Bytes payload = Bytes.EMPTY;

    static {
        LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int what, Object params) {
        // Shifts by one, so what 1 returns the byte 1, 3 the message info, 4 a new empty message,
        // 5 a builder and 6 the default instance; 2 and all other values return null.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setLevel(ConfigMessage message, int level) {
        // Stores the level shifted down by two; for example, setLevel(m, 4) stores 2, and getLevel
        // maps that back to 4.
        message.level = level - 2;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ConfigMessage message, String name) {
        message.name = name;
    }

    public static void setPayload(ConfigMessage message, Bytes payload) {
        message.payload = payload;
    }

    public final int getLevel() {
        int value;
        // Maps stored values 0 to 4 back to levels 2 to 6, undoing setLevel's shift; setLevel(m,
        // 1) stores -1, so it reads back as 1 through the fallback below.
        switch (this.level) {
            case 0:
                value = 2;
                break;
            case 1:
                value = 3;
                break;
            case 2:
                value = 4;
                break;
            case 3:
                value = 5;
                break;
            case 4:
                value = 6;
                break;
            default:
                value = 0;
        }
        // unknown stored values map to 1
        if (value == 0) {
            return 1;
        }
        return value;
    }

    public final String getName() {
        return name;
    }

    public final Bytes getPayload() {
        return payload;
    }
}
