package app.protocol;

/** A property's value; Field names the kinds it can hold (EnumOrdinalMap numbers them). */
public class PropertyValue {

    public enum Field {
        STRING_VALUE,
        LONG_VALUE
    }
}
