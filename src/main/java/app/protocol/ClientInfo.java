/*
 * Describes the client a request comes from: its type, version, token and name. Presence of type,
 * token and name is their being non-null. version is a primitive int, whose 0 cannot mean absent,
 * so its presence is kept in a flag of its own. validate requires nothing, so every field may be
 * missing.
 */
package app.protocol;

/** The client a request comes from: its type, version, token and name. */
public class ClientInfo extends StructBase {
    static final String STRUCT_DESC = "ClientInfo";
    static final FieldHeader TYPE_FIELD_DESC = new FieldHeader(8, 1);
    static final FieldHeader VERSION_FIELD_DESC = new FieldHeader(8, 2);
    static final FieldHeader TOKEN_FIELD_DESC = new FieldHeader(11, 3);
    static final FieldHeader NAME_FIELD_DESC = new FieldHeader(11, 4);

    public ClientType type;
    public int version;
    public String token;
    public String name;
    /**
     * This flag tells apart an unset version and a real 0; it must be raised by whoever sets
     * version.
     */
    private boolean versionSet;

    public ClientInfo() {
        super(new ClientInfoStandardSchemeFactory(), new ClientInfoTupleSchemeFactory());
    }

    public boolean hasType() {
        return type != null;
    }

    /**
     * Passing false clears the field, while passing true leaves it as it is until a value is
     * assigned.
     */
    public void setTypeSet(boolean value) {
        if (!value) {
            type = null;
        }
    }

    public boolean hasVersion() {
        return versionSet;
    }

    /**
     * Unlike the object fields, this only moves the flag and never touches version itself.
     */
    public void setVersionSet(boolean value) {
        versionSet = value;
    }

    public boolean hasToken() {
        return token != null;
    }

    public void setTokenSet(boolean value) {
        if (!value) {
            token = null;
        }
    }

    public boolean hasName() {
        return name != null;
    }

    public void setNameSet(boolean value) {
        if (!value) {
            name = null;
        }
    }

    @Override
    public void validate() {
    }
}
