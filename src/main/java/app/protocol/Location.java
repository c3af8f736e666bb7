/*
 * Holds a point and a time: latitude, longitude and a timestamp. All three are primitives, so each
 * has a presence flag. validate requires none of them. The scheme factory and LocationTupleScheme
 * supply the encodings.
 */
package app.protocol;

/** Where and when: latitude, longitude and a timestamp. */
public class Location extends StructBase {
    static final String STRUCT_DESC = "Location";
    /**
     * Both coordinates share type 4, while the timestamp uses type 10, the type Event's long is
     * written with.
     */
    static final FieldHeader LAT_FIELD_DESC = new FieldHeader(4, 1);
    static final FieldHeader LNG_FIELD_DESC = new FieldHeader(4, 2);
    static final FieldHeader TS_FIELD_DESC = new FieldHeader(10, 3);

    public double lat;
    public double lng;
    public long ts;
    /**
     * Flags are needed because 0.0 is a real latitude or longitude and cannot stand for absent.
     */
    private boolean latIsSet;
    private boolean lngIsSet;
    private boolean tsIsSet;

    public Location() {
        super(new LocationSchemeFactory(), LocationTupleScheme::new);
    }

    public boolean isSetLat() {
        return latIsSet;
    }

    public void setLatIsSet(boolean value) {
        latIsSet = value;
    }

    public boolean isSetLng() {
        return lngIsSet;
    }

    public void setLngIsSet(boolean value) {
        lngIsSet = value;
    }

    public boolean isSetTs() {
        return tsIsSet;
    }

    public void setTsIsSet(boolean value) {
        // Setting a flag does not change the value, and clearing it leaves the old number in
        // place.
        tsIsSet = value;
    }

    @Override
    public void validate() {
    }
}
