/*
 * A codec struct of two i32 counters, wire type 8 under field ids 1 and 2; because an int can't be
 * null, each counter's presence is kept in its own flag.
 */
package app.protocol;

/** The network traffic counters of a record, also a request's network. */
public class Traffic extends StructBase {
    static final String STRUCT_DESC = "Traffic";
    /**
     * Upload and download share the wire type and differ only by id.
     */
    static final FieldHeader UPLOAD_FIELD_DESC = new FieldHeader(8, 1);
    static final FieldHeader DOWNLOAD_FIELD_DESC = new FieldHeader(8, 2);

    public int uploadTraffic;
    public int downloadTraffic;
    private boolean uploadTrafficIsSet;
    private boolean downloadTrafficIsSet;

    public Traffic() {
        super(new TrafficStandardSchemeFactory(), new TrafficTupleSchemeFactory());
    }

    public boolean isSetUploadTraffic() {
        return uploadTrafficIsSet;
    }

    public void setUploadTrafficIsSet(boolean value) {
        uploadTrafficIsSet = value;
    }

    public boolean isSetDownloadTraffic() {
        return downloadTrafficIsSet;
    }

    public void setDownloadTrafficIsSet(boolean value) {
        downloadTrafficIsSet = value;
    }

    /**
     * validate checks nothing, as both fields are primitives.
     */
    @Override
    public void validate() {
    }
}
