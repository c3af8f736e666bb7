/*
 * A user's profile of ten fields, ids 1 to 10, every one optional since validate checks nothing.
 * The two ints and two doubles are primitives, each with a presence flag. The five texts and the
 * EnumCodec value count as present when non-null. ProfileSchemeFactory and ProfileTupleScheme
 * supply the tagged and positional encodings.
 */
package app.protocol;

/** A user's profile: ten optional fields, ids 1 to 10. */
public class Profile extends StructBase {
    static final String STRUCT_DESC = "Profile";
    /**
     * Wire types follow the kind of each field: the ints and the enum use 8, the texts 11 and the
     * doubles 4. Ids run 1 to 10 in declaration order.
     */
    static final FieldHeader FIRST_INT_FIELD_DESC = new FieldHeader(8, 1);
    static final FieldHeader FIRST_TEXT_FIELD_DESC = new FieldHeader(11, 2);
    static final FieldHeader SECOND_TEXT_FIELD_DESC = new FieldHeader(11, 3);
    static final FieldHeader FIRST_DOUBLE_FIELD_DESC = new FieldHeader(4, 4);
    static final FieldHeader SECOND_DOUBLE_FIELD_DESC = new FieldHeader(4, 5);
    static final FieldHeader THIRD_TEXT_FIELD_DESC = new FieldHeader(11, 6);
    static final FieldHeader SECOND_INT_FIELD_DESC = new FieldHeader(8, 7);
    static final FieldHeader FOURTH_TEXT_FIELD_DESC = new FieldHeader(11, 8);
    static final FieldHeader ENUM_VALUE_FIELD_DESC = new FieldHeader(8, 9);
    static final FieldHeader FIFTH_TEXT_FIELD_DESC = new FieldHeader(11, 10);

    public int firstInt;
    public String firstText;
    public String secondText;
    public double firstDouble;
    public double secondDouble;
    public String thirdText;
    public int secondInt;
    public String fourthText;
    /**
     * enumValue is written under type 8, the same type as the ints, which fits EnumCodec being
     * sent as its int value.
     */
    public EnumCodec enumValue;
    public String fifthText;
    /**
     * These four flags exist because 0 and 0.0 are valid values and cannot signal absence for
     * primitives.
     */
    private boolean firstIntIsSet;
    private boolean firstDoubleIsSet;
    private boolean secondDoubleIsSet;
    private boolean secondIntIsSet;

    public Profile() {
        super(new ProfileSchemeFactory(), ProfileTupleScheme::new);
    }

    public boolean isSetFirstInt() {
        return firstIntIsSet;
    }

    /**
     * Only the flag moves, and firstInt is left holding its number either way.
     */
    public void setFirstIntIsSet(boolean value) {
        firstIntIsSet = value;
    }

    public boolean isSetFirstText() {
        return firstText != null;
    }

    /**
     * Passing false nulls firstText, while passing true has no effect until a string is assigned.
     */
    public void setFirstTextIsSet(boolean value) {
        if (!value) {
            firstText = null;
        }
    }

    public boolean isSetSecondText() {
        return secondText != null;
    }

    public void setSecondTextIsSet(boolean value) {
        if (!value) {
            secondText = null;
        }
    }

    public boolean isSetFirstDouble() {
        return firstDoubleIsSet;
    }

    /**
     * Clearing the flag marks firstDouble absent but does not reset the stored double.
     */
    public void setFirstDoubleIsSet(boolean value) {
        firstDoubleIsSet = value;
    }

    public boolean isSetSecondDouble() {
        return secondDoubleIsSet;
    }

    public void setSecondDoubleIsSet(boolean value) {
        secondDoubleIsSet = value;
    }

    public boolean isSetThirdText() {
        return thirdText != null;
    }

    public void setThirdTextIsSet(boolean value) {
        if (!value) {
            thirdText = null;
        }
    }

    public boolean isSetSecondInt() {
        return secondIntIsSet;
    }

    public void setSecondIntIsSet(boolean value) {
        secondIntIsSet = value;
    }

    public boolean isSetFourthText() {
        return fourthText != null;
    }

    public void setFourthTextIsSet(boolean value) {
        if (!value) {
            fourthText = null;
        }
    }

    /**
     * A null enumValue reads as unset. EnumCodec.findByValue gives null for a number no constant
     * has, so such a number, once mapped, is indistinguishable from absent.
     */
    public boolean isSetEnumValue() {
        return enumValue != null;
    }

    public void setEnumValueIsSet(boolean value) {
        if (!value) {
            enumValue = null;
        }
    }

    public boolean isSetFifthText() {
        return fifthText != null;
    }

    public void setFifthTextIsSet(boolean value) {
        if (!value) {
            fifthText = null;
        }
    }

    @Override
    public void validate() {
    }
}
