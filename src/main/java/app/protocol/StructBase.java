package app.protocol;

/**
 * A struct of the codec: read and write use its tuple scheme on a TupleProtocol and its standard
 * (field-tagged) scheme on any other Protocol.
 */
public abstract class StructBase {
    private final SchemeFactory standardScheme;
    private final SchemeFactory tupleScheme;

    StructBase(SchemeFactory standardScheme, SchemeFactory tupleScheme) {
        this.standardScheme = standardScheme;
        this.tupleScheme = tupleScheme;
    }

    @SuppressWarnings("unchecked")
    public void read(Protocol prot) throws CodecException {
        scheme(prot).read(prot, this);
    }

    @SuppressWarnings("unchecked")
    public void write(Protocol prot) throws CodecException {
        // The standard schemes validate first; the tuple ones write required fields as they are.
        if (prot instanceof TupleProtocol) {
            validate();
        }
        scheme(prot).write(prot, this);
    }

    /** Rejects a struct that lacks a required field that is an object (a primitive one can't be told). */
    public abstract void validate() throws CodecException;

    private Scheme scheme(Protocol prot) {
        return (prot instanceof TupleProtocol ? tupleScheme : standardScheme).getScheme();
    }
}
