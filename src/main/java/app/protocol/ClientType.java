package app.protocol;

/** The kind of client a request comes from, sent as its value. */
public enum ClientType {
    PHONE(1),
    TV(2);

    private final int value;

    ClientType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type of the given value, or null for a value no type has. */
    public static ClientType fromValue(int value) {
        for (ClientType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
