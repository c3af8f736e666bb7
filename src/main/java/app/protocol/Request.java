/*
 * Holds one analytics upload as public fields and hands its standard and tuple scheme factories to
 * StructBase. Presence is tracked by null alone: each setXSet(false) clears its field,
 * setXSet(true) leaves it as it is, and each has method tests for non-null. validate requires the
 * four leading fields, which the tuple scheme writes with no presence marker.
 */
package app.protocol;

import java.util.List;
import java.util.Map;

/**
 * An analytics upload: the client, session, location and profile it comes from (always sent), then
 * what it reports. UploadPolicy trims its batches and records.
 */
public class Request extends StructBase {
    static final String STRUCT_DESC = "Request";
    /**
     * The second argument is the field id the standard read switches on and the first its expected
     * type: 12 for nested structs, 15 for the two lists, 13 for the counts map.
     */
    static final FieldHeader CLIENT_FIELD_DESC = new FieldHeader(12, 1);
    static final FieldHeader SESSION_FIELD_DESC = new FieldHeader(12, 2);
    static final FieldHeader LOCATION_FIELD_DESC = new FieldHeader(12, 3);
    static final FieldHeader PROFILE_FIELD_DESC = new FieldHeader(12, 4);
    static final FieldHeader ACCOUNT_FIELD_DESC = new FieldHeader(12, 5);
    static final FieldHeader BATCHES_FIELD_DESC = new FieldHeader(15, 6);
    static final FieldHeader RECORDS_FIELD_DESC = new FieldHeader(15, 7);
    static final FieldHeader RESPONSE_META_FIELD_DESC = new FieldHeader(12, 8);
    static final FieldHeader METADATA_FIELD_DESC = new FieldHeader(12, 9);
    static final FieldHeader DEVICE_FIELD_DESC = new FieldHeader(12, 10);
    static final FieldHeader NETWORK_FIELD_DESC = new FieldHeader(12, 11);
    static final FieldHeader COUNTS_FIELD_DESC = new FieldHeader(13, 12);

    /**
     * client, session, location and profile have no has method, so validate and the standard write
     * test them for null directly.
     */
    public ClientInfo client;
    public Session session;
    public Location location;
    public Profile profile;
    public Account account;
    public List<Batch> batches;
    public List<Record> records;
    public ResponseMeta responseMeta;
    public Metadata metadata;
    public Resolution device;
    public Traffic network;
    /**
     * Both schemes write each key as a string and each value as a 32-bit int.
     */
    public Map<String, Integer> counts;

    public Request() {
        super(new RequestStandardSchemeFactory(), new RequestTupleSchemeFactory());
    }

    /**
     * setBatches and setRecords store the caller's list itself with no copy, so later changes to
     * that list show up in what is written.
     */
    public void setBatches(List<Batch> batches) {
        this.batches = batches;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * Passing true is a no-op; a field becomes set only by assigning a non-null value, as the
     * schemes do before calling this.
     */
    public void setClientSet(boolean value) {
        if (!value) {
            client = null;
        }
    }

    public void setSessionSet(boolean value) {
        if (!value) {
            session = null;
        }
    }

    public void setLocationSet(boolean value) {
        if (!value) {
            location = null;
        }
    }

    public void setProfileSet(boolean value) {
        if (!value) {
            profile = null;
        }
    }

    public boolean hasAccount() {
        return account != null;
    }

    public void setAccountSet(boolean value) {
        if (!value) {
            account = null;
        }
    }

    /**
     * An empty list still counts as present, so it is written with a count of 0.
     */
    public boolean hasBatches() {
        return batches != null;
    }

    public void setBatchesSet(boolean value) {
        if (!value) {
            batches = null;
        }
    }

    public boolean hasRecords() {
        return records != null;
    }

    public void setRecordsSet(boolean value) {
        if (!value) {
            records = null;
        }
    }

    public boolean hasResponseMeta() {
        return responseMeta != null;
    }

    public void setResponseMetaSet(boolean value) {
        if (!value) {
            responseMeta = null;
        }
    }

    public boolean hasMetadata() {
        return metadata != null;
    }

    public void setMetadataSet(boolean value) {
        if (!value) {
            metadata = null;
        }
    }

    public boolean hasDevice() {
        return device != null;
    }

    public void setDeviceSet(boolean value) {
        if (!value) {
            device = null;
        }
    }

    public boolean hasNetwork() {
        return network != null;
    }

    public void setNetworkSet(boolean value) {
        if (!value) {
            network = null;
        }
    }

    public boolean hasCounts() {
        return counts != null;
    }

    public void setCountsSet(boolean value) {
        if (!value) {
            counts = null;
        }
    }

    /** The tuple form writes client, session, location and profile whatever they hold. */
    @Override
    public void validate() throws CodecException {
        // The two arrays are paired by index, so names[i] must label values[i], and the first
        // missing field in this order is the one reported.
        String[] names = {"client", "session", "location", "profile"};
        Object[] values = {client, session, location, profile};
        for (int i = 0; i < names.length; i++) {
            // For example, with client set and session, location and profile all null, the
            // exception names only 'session'.
            if (values[i] == null) {
                throw new CodecException("Required field '" + names[i] + "' was not present! Struct: Request");
            }
        }
    }
}
