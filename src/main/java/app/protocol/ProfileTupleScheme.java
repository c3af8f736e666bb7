/*
 * Encodes a Profile positionally: a ten-bit mask comes first, with bit n standing for field id
 * n+1, then the value of each set field in that same order. read takes the mask, then reads only
 * the values whose bits are set, so writer and reader must keep identical bit numbering, order and
 * width.
 */
package app.protocol;

import java.util.BitSet;

class ProfileTupleScheme extends TupleScheme {

    public void write(Protocol prot, Profile struct) throws CodecException {
        TupleProtocol oprot = (TupleProtocol) prot;
        // Example: with only firstText and enumValue set, bits 1 and 8 are raised and the body is
        // one string followed by one 32-bit int.
        BitSet optionals = new BitSet();
        if (struct.isSetFirstInt()) {
            optionals.set(0);
        }
        if (struct.isSetFirstText()) {
            optionals.set(1);
        }
        if (struct.isSetSecondText()) {
            optionals.set(2);
        }
        if (struct.isSetFirstDouble()) {
            optionals.set(3);
        }
        if (struct.isSetSecondDouble()) {
            optionals.set(4);
        }
        if (struct.isSetThirdText()) {
            optionals.set(5);
        }
        if (struct.isSetSecondInt()) {
            optionals.set(6);
        }
        if (struct.isSetFourthText()) {
            optionals.set(7);
        }
        if (struct.isSetEnumValue()) {
            optionals.set(8);
        }
        if (struct.isSetFifthText()) {
            optionals.set(9);
        }
        // Width 10 covers bits 0 to 9 and must equal the width read passes to readBitSet.
        oprot.writeBitSet(optionals, 10);
        // Each value check repeats the mask test above, so a flag must not change between the two
        // passes or the body will not match the mask.
        if (struct.isSetFirstInt()) {
            oprot.writeI32(struct.firstInt);
        }
        if (struct.isSetFirstText()) {
            oprot.writeString(struct.firstText);
        }
        if (struct.isSetSecondText()) {
            oprot.writeString(struct.secondText);
        }
        if (struct.isSetFirstDouble()) {
            oprot.writeDouble(struct.firstDouble);
        }
        if (struct.isSetSecondDouble()) {
            oprot.writeDouble(struct.secondDouble);
        }
        if (struct.isSetThirdText()) {
            oprot.writeString(struct.thirdText);
        }
        if (struct.isSetSecondInt()) {
            oprot.writeI32(struct.secondInt);
        }
        if (struct.isSetFourthText()) {
            oprot.writeString(struct.fourthText);
        }
        if (struct.isSetEnumValue()) {
            // getValue() puts the enum on the wire as its int form.
            oprot.writeI32(struct.enumValue.getValue());
        }
        if (struct.isSetFifthText()) {
            oprot.writeString(struct.fifthText);
        }
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
        write(prot, (Profile) struct);
    }

    public void read(Protocol iprot, Profile struct) throws CodecException {
        TupleProtocol iproti=(TupleProtocol) iprot;
        // Values with clear bits are not read, and the struct keeps its prior contents for them.
        BitSet incoming = iproti.readBitSet(10);
        // Reads run in bit order; reading bit 2's string before bit 1's would shift every later
        // value.
        if (incoming.get(0)) {
            struct.firstInt = iproti.readI32();
            struct.setFirstIntIsSet(true);
        }
        if (incoming.get(1)) {
            struct.firstText = iproti.readString();
            struct.setFirstTextIsSet(true);
        }
        if (incoming.get(2)) {
            struct.secondText = iproti.readString();
            struct.setSecondTextIsSet(true);
        }
        if (incoming.get(3)) {
            struct.firstDouble = iproti.readDouble();
            struct.setFirstDoubleIsSet(true);
        }
        if (incoming.get(4)) {
            struct.secondDouble = iproti.readDouble();
            struct.setSecondDoubleIsSet(true);
        }
        if (incoming.get(5)) {
            struct.thirdText = iproti.readString();
            struct.setThirdTextIsSet(true);
        }
        if (incoming.get(6)) {
            struct.secondInt = iproti.readI32();
            struct.setSecondIntIsSet(true);
        }
        if (incoming.get(7)) {
            struct.fourthText = iproti.readString();
            struct.setFourthTextIsSet(true);
        }
        if (incoming.get(8)) {
            // As in the tagged scheme, the flag is raised regardless of what EnumCodec.findByValue
            // returns for the int.
            struct.enumValue = EnumCodec.findByValue(iproti.readI32());
            struct.setEnumValueIsSet(true);
        }
        if (incoming.get(9)) {
            struct.fifthText = iproti.readString();
            struct.setFifthTextIsSet(true);
        }
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Profile) struct);
    }
}
