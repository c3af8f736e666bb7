package app.protocol;

/**
 * The analytics server's answer: resp_code (status follows it once read), a message and the
 * timing it hands back.
 */
public class Response extends StructBase {
    static final String STRUCT_DESC = "Response";
    static final FieldHeader RESP_CODE_FIELD_DESC = new FieldHeader(8, 1);
    static final FieldHeader MSG_FIELD_DESC = new FieldHeader(11, 2);
    static final FieldHeader META_FIELD_DESC = new FieldHeader(12, 3);

    /** A load's outcome: SUCCESS for the answer's resp_code 200, FAIL for any other or none. */
    public enum Status {
        SUCCESS(200),
        FAIL(400);

        public final int code;

        Status(int code) {
            this.code = code;
        }
    }

    public int respCode;
    public String msg;
    public ResponseMeta meta;
    public Status status;
    private boolean respCodeIsSet;

    public Response() {
        super(new ResponseStandardSchemeFactory(), new ResponseTupleSchemeFactory());
    }

    @Override
    public void read(Protocol prot) throws CodecException {
        super.read(prot);
        status = respCode == Status.SUCCESS.code ? Status.SUCCESS : Status.FAIL;
    }

    public boolean isSetRespCode() {
        return respCodeIsSet;
    }

    public void setRespCodeIsSet(boolean value) {
        respCodeIsSet = value;
    }

    public boolean isSetMsg() {
        return msg != null;
    }

    public void setMsgIsSet(boolean value) {
        if (!value) {
            msg = null;
        }
    }

    public boolean isSetMeta() {
        return meta != null;
    }

    public void setMetaIsSet(boolean value) {
        if (!value) {
            meta = null;
        }
    }

    @Override
    public void validate() {
    }
}
