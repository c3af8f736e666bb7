/*
 * Holds a lookup table, filled once at class initialization, that turns a PropertyValue.Field
 * ordinal into 1 for STRING_VALUE, 2 for LONG_VALUE and 0 for every other constant.
 */
package app.protocol;

class EnumOrdinalMap {

    // maps PropertyValue.Field ordinals to switch case numbers
    static final int[] fieldSwitchMap = new int[PropertyValue.Field.values().length];

    static {
        // Each entry sits in its own try so that a constant missing at run time leaves its slot 0
        // instead of failing initialization.
        try {
            fieldSwitchMap[PropertyValue.Field.STRING_VALUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fieldSwitchMap[PropertyValue.Field.LONG_VALUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

}
