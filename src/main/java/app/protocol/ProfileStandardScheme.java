/*
 * Reads and writes a Profile as ten optional tagged fields with ids 1 to 10: two 32-bit ints, five
 * strings, two doubles and an enum stored as its integer value. read loops until a type 0 header,
 * storing each field whose type matches and skipping the rest, then calls validate with no
 * required-field checks of its own. write calls validate first and emits only fields whose set
 * flag is raised, and for object fields only those that are also non-null.
 */
package app.protocol;

class ProfileStandardScheme extends StandardScheme {

    /**
     * Fields absent from the input keep their previous value and flag; nothing is reset before the
     * loop.
     */
    public void read(Protocol iprot, Profile struct) throws CodecException {
        iprot.readStructBegin();
        for (; ; ) {
            FieldHeader schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                // Each case stores the value and raises the matching set flag, which write later
                // consults.
                case 1:
                    // Type 8 is the tag read with readI32; ids 1, 7 and 9 all use it.
                    if (schemeField.type == 8) {
                        struct.firstInt = iprot.readI32();
                        struct.setFirstIntIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // Type 11 strings cover ids 2, 3, 6, 8 and 10.
                    if (schemeField.type == 11) {
                        struct.firstText = iprot.readString();
                        struct.setFirstTextIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        struct.secondText = iprot.readString();
                        struct.setSecondTextIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    // Type 4 doubles cover ids 4 and 5.
                    if (schemeField.type == 4) {
                        struct.firstDouble = iprot.readDouble();
                        struct.setFirstDoubleIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 4) {
                        struct.secondDouble = iprot.readDouble();
                        struct.setSecondDoubleIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 11) {
                        struct.thirdText = iprot.readString();
                        struct.setThirdTextIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 8) {
                        struct.secondInt = iprot.readI32();
                        struct.setSecondIntIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 11) {
                        struct.fourthText = iprot.readString();
                        struct.setFourthTextIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    if (schemeField.type == 8) {
                        // The enum arrives as an int and is mapped by EnumCodec.findByValue; the
                        // set flag is raised whatever that lookup returns.
                        struct.enumValue = EnumCodec.findByValue(iprot.readI32());
                        struct.setEnumValueIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10:
                    if (schemeField.type == 11) {
                        struct.fifthText = iprot.readString();
                        struct.setFifthTextIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids, such as 11, are skipped rather than rejected.
                    SchemeUtil.skip(iprot, schemeField.type);
            }
            // readFieldEnd follows every field, whether it was stored or skipped.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // No field is required here, so input holding only the stop marker passes this method and
        // validate has the final say.
        struct.validate();
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Profile) struct);
    }

    public void write(Protocol oprot, Profile struct) throws CodecException {
        // validate runs before anything is written, so a failure leaves this call's output empty.
        struct.validate();
        oprot.writeStructBegin(Profile.STRUCT_DESC);
        // Primitive fields need only their set flag, since they cannot be null.
        if (struct.isSetFirstInt()) {
            oprot.writeFieldBegin(Profile.FIRST_INT_FIELD_DESC);
            oprot.writeI32(struct.firstInt);
            oprot.writeFieldEnd();
        }
        // Object fields need both a non-null value and the set flag; a non-null string with its
        // flag cleared is still omitted.
        if (struct.firstText != null) {
            if (struct.isSetFirstText()) {
                oprot.writeFieldBegin(Profile.FIRST_TEXT_FIELD_DESC);
                oprot.writeString(struct.firstText);
                oprot.writeFieldEnd();
            }
        }
        if (struct.secondText != null) {
            if (struct.isSetSecondText()) {
                oprot.writeFieldBegin(Profile.SECOND_TEXT_FIELD_DESC);
                oprot.writeString(struct.secondText);
                oprot.writeFieldEnd();
            }
        }
        if (struct.isSetFirstDouble()) {
            oprot.writeFieldBegin(Profile.FIRST_DOUBLE_FIELD_DESC);
            oprot.writeDouble(struct.firstDouble);
            oprot.writeFieldEnd();
        }
        if (struct.isSetSecondDouble()) {
            oprot.writeFieldBegin(Profile.SECOND_DOUBLE_FIELD_DESC);
            oprot.writeDouble(struct.secondDouble);
            oprot.writeFieldEnd();
        }
        if (struct.thirdText != null) {
            if (struct.isSetThirdText()) {
                oprot.writeFieldBegin(Profile.THIRD_TEXT_FIELD_DESC);
                oprot.writeString(struct.thirdText);
                oprot.writeFieldEnd();
            }
        }
        if (struct.isSetSecondInt()) {
            oprot.writeFieldBegin(Profile.SECOND_INT_FIELD_DESC);
            oprot.writeI32(struct.secondInt);
            oprot.writeFieldEnd();
        }
        if (struct.fourthText != null) {
            if (struct.isSetFourthText()) {
                oprot.writeFieldBegin(Profile.FOURTH_TEXT_FIELD_DESC);
                oprot.writeString(struct.fourthText);
                oprot.writeFieldEnd();
            }
        }
        if (struct.enumValue != null) {
            if (struct.isSetEnumValue()) {
                oprot.writeFieldBegin(Profile.ENUM_VALUE_FIELD_DESC);
                // The enum is written as getValue(), the same int that read passes to
                // EnumCodec.findByValue.
                oprot.writeI32(struct.enumValue.getValue());
                oprot.writeFieldEnd();
            }
        }
        if (struct.fifthText != null) {
            if (struct.isSetFifthText()) {
                oprot.writeFieldBegin(Profile.FIFTH_TEXT_FIELD_DESC);
                oprot.writeString(struct.fifthText);
                oprot.writeFieldEnd();
            }
        }
        // Fields go out in id order 1 to 10, though read accepts any order.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void write(Protocol oprot, StructBase struct) throws CodecException {
        write(oprot, (Profile) struct);
    }

}
