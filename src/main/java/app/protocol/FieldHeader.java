package app.protocol;

/**
 * A field's wire type and id: the descriptor a struct writes before a field, and what the reader
 * gets back (type 0 is the stop marker).
 */
public class FieldHeader {
    public final byte type;
    public final short id;

    public FieldHeader(int type, int id) {
        this.type = (byte) type;
        this.id = (short) id;
    }
}
