package app.protocol;

/** The enum a Profile holds, sent as its value. */
public enum EnumCodec {
    FIRST(1),
    SECOND(2);

    private final int value;

    EnumCodec(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of the given value, or null for a value none has. */
    public static EnumCodec findByValue(int value) {
        for (EnumCodec constant : values()) {
            if (constant.value == value) {
                return constant;
            }
        }
        return null;
    }
}
