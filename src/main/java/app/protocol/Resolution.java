/*
 * Holds a height and a width as ints, each with a private flag because an int can't be null, and
 * passes its scheme factories to StructBase.
 */
package app.protocol;

/** A screen resolution, also a request's device. */
public class Resolution extends StructBase {
    static final String STRUCT_DESC = "Resolution";
    static final FieldHeader HEIGHT_FIELD_DESC = new FieldHeader(8, 1);
    static final FieldHeader WIDTH_FIELD_DESC = new FieldHeader(8, 2);

    public int height;
    public int width;
    /**
     * Only setHeightIsSet and setWidthIsSet change these flags, and clearing one leaves the int in
     * place.
     */
    private boolean heightIsSet;
    private boolean widthIsSet;

    public Resolution() {
        super(new ResolutionSchemeFactory(), new ResolutionTupleSchemeFactory());
    }

    public boolean isSetHeight() {
        return heightIsSet;
    }

    public void setHeightIsSet(boolean value) {
        heightIsSet = value;
    }

    public boolean isSetWidth() {
        return widthIsSet;
    }

    public void setWidthIsSet(boolean value) {
        widthIsSet = value;
    }

    /**
     * No field is required, so any state passes, even with both flags cleared.
     */
    @Override
    public void validate() {
    }
}
