/*
 * Checks the codec end to end. A Request with every struct filled is written and read back in both
 * encodings and compared field by field. Every listed struct must refuse input or output that
 * lacks a required field. The standard reader must step over unknown and mistyped fields.
 */
package app.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodecTest {

    /** A Request holding every field, each struct in it with all of its fields set. */
    static Request fullRequest() {
        Request request = new Request();
        request.client = new ClientInfo();
        request.client.type = ClientType.TV;
        request.client.version = 4;
        // version is a primitive, so the flag is what marks it present; its value alone can't show
        // that.
        request.client.setVersionSet(true);
        request.client.token = "token";
        request.client.name = "tv-1";
        request.session = session("s1", 30_000L);
        request.location = location(31.2, 121.5, 1_700_000_000_000L);
        request.profile = new Profile();
        Profile p = request.profile;
        p.firstInt = 1;
        p.firstText = "a";
        p.secondText = "b";
        p.firstDouble = 1.5;
        p.secondDouble = -2.25;
        p.thirdText = "c";
        p.secondInt = 7;
        p.fourthText = "d";
        p.enumValue = EnumCodec.SECOND;
        p.fifthText = "e";
        // Flags mark these four primitive fields present, as their values can't show it.
        p.setFirstIntIsSet(true);
        p.setFirstDoubleIsSet(true);
        p.setSecondDoubleIsSet(true);
        p.setSecondIntIsSet(true);
        request.account = new Account();
        Batch batch = new Batch();
        batch.id = "b1";
        BatchItem item = new BatchItem();
        item.name = "n";
        item.tag = "t";
        item.message = "m";
        item.serialNum = 3;
        item.tsSecs = 1_700_000;
        item.length = 2;
        item.payload = new byte[] {1, 2};
        item.host = "h";
        item.source = "src";
        item.level = 5;
        item.setLevelSet(true);
        batch.batchItems = Arrays.asList(item);
        // The second event leaves its optional value null, so an absent optional field must also
        // come back as null.
        batch.eventItems = Arrays.asList(event(9L, "play", "game-1"), event(10L, "back", null));
        batch.otherEventItems = Arrays.asList(event(11L, "exit", "x"));
        request.batches = Arrays.asList(batch);
        Record record = new Record();
        record.setName("device-1");
        record.setStartTime(1_000L);
        record.setEndTime(61_000L);
        record.setDuration(60_000L);
        record.sessions = Arrays.asList(session("s2", 5L));
        record.locations = Arrays.asList(location(1.0, 2.0, 3L));
        record.traffic = traffic(100, 200);
        request.records = Arrays.asList(record);
        // ResponseMeta is a Timing subclass; assertSameValues compares exact classes, so the
        // reader must rebuild a ResponseMeta and not a plain Timing.
        request.responseMeta = new ResponseMeta();
        request.responseMeta.latency = 10_000;
        request.responseMeta.interval = 86_400_000L;
        // Metadata stays empty, covering a nested struct with no fields set.
        request.metadata = new Metadata();
        request.device = new Resolution();
        request.device.height = 1080;
        request.device.width = 1920;
        request.network = traffic(1, 2);
        request.counts = new HashMap<>();
        request.counts.put("played", 16);
        return request;
    }

    static Session session(String id, long duration) {
        Session session = new Session();
        session.id = id;
        session.duration = duration;
        return session;
    }

    private static Location location(double lat, double lng, long ts) {
        Location location = new Location();
        location.lat = lat;
        location.lng = lng;
        location.ts = ts;
        return location;
    }

    private static EventItem event(long longValue, String stringValue, String optionalValue) {
        EventItem event = new EventItem();
        event.longValue = longValue;
        event.stringValue = stringValue;
        event.optionalValue = optionalValue;
        return event;
    }

    private static Traffic traffic(int upload, int download) {
        Traffic traffic = new Traffic();
        traffic.uploadTraffic = upload;
        traffic.downloadTraffic = download;
        return traffic;
    }

    /** Compares the public fields of two structs, deeply. */
    private static void assertSameValues(String path, Object expected, Object actual) throws Exception {
        // Structs must match in exact class, then in every public non-static field, inherited ones
        // included since getFields returns them; private set flags are never compared.
        if (expected instanceof StructBase) {
            assertEquals(path, expected.getClass(), actual.getClass());
            for (Field field : expected.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertSameValues(path + "." + field.getName(), field.get(expected), field.get(actual));
                }
            }
        } else if (expected instanceof List) {
            // Lists must match in size before their elements are compared by index.
            assertEquals(path, ((List<?>) expected).size(), ((List<?>) actual).size());
            for (int i = 0; i < ((List<?>) expected).size(); i++) {
                assertSameValues(path + "[" + i + "]", ((List<?>) expected).get(i), ((List<?>) actual).get(i));
            }
        } else if (expected instanceof byte[]) {
            // byte arrays need a content comparison, as assertEquals would compare references.
            assertArrayEquals(path, (byte[]) expected, (byte[]) actual);
        } else {
            // Everything else, including null, boxed numbers, strings, enums and maps, goes
            // through equals; a null expected value requires a null actual one.
            assertEquals(path, expected, actual);
        }
    }

    /**
     * StructBase picks the scheme from the protocol's type, so tuple decides which of the two
     * forms every struct in the request is written and read with.
     */
    private static Request roundTrip(boolean tuple) throws Exception {
        Protocol out = tuple ? new TupleProtocol() : new Protocol();
        fullRequest().write(out);
        Request back = new Request();
        back.read(tuple ? new TupleProtocol(out.toByteArray()) : new Protocol(out.toByteArray()));
        return back;
    }

    @Test
    public void fullRequestRoundTripsInTheStandardEncoding() throws Exception {
        assertSameValues("request", fullRequest(), roundTrip(false));
    }

    @Test
    public void fullRequestRoundTripsInTheTupleEncoding() throws Exception {
        assertSameValues("request", fullRequest(), roundTrip(true));
    }

    @Test
    public void eachStructRejectsDataThatLacksARequiredField() throws Exception {
        // These bytes hold only the stop marker, so any struct with a required field must fail on
        // them.
        Protocol empty = new Protocol();
        empty.writeStructBegin("Empty");
        empty.writeFieldStop();
        empty.writeStructEnd();
        StructBase[] structs = {new Location(), new Timing(), new Resolution(), new Traffic(),
                new Response(), new Session(), new Record(), new LogRecord(), new Event(),
                new Batch(), new Request()};
        for (StructBase struct : structs) {
            try {
                // Each struct gets a fresh Protocol over the same bytes, because a read consumes
                // its input.
                struct.read(new Protocol(empty.toByteArray()));
                fail(struct.getClass().getSimpleName() + " read without its required fields");
            } catch (CodecException expected) {
                // The message prefix shows the failure came from a required-field check rather
                // than from malformed input.
                assertTrue(expected.getMessage(), expected.getMessage().startsWith("Required field"));
            }
        }
        Request request = fullRequest();
        // A nested record without its name must stop the whole request from being written, in both
        // encodings.
        request.records.get(0).name = null;
        for (Protocol out : new Protocol[] {new Protocol(), new TupleProtocol()}) {
            try {
                request.write(out);
                fail("a record without its name written");
            } catch (CodecException expected) {
                assertTrue(expected.getMessage().contains("'name'"));
            }
        }
        try {
            // For a TupleProtocol, StructBase.write calls validate before the scheme runs, and
            // Session.validate throws on a null id.
            session(null, 1L).write(new TupleProtocol());
            fail("a session without its id written");
        } catch (CodecException expected) {
            assertTrue(expected.getMessage().contains("'id'"));
        }
    }

    @Test
    public void standardReadSkipsUnknownAndMistypedFields() throws Exception {
        Protocol out = new Protocol();
        out.writeStructBegin("Response");
        // Field 99 is unknown to Response, so the skip must read past the whole list, both nested
        // sessions included, or the fields after it would be misread.
        out.writeFieldBegin(new FieldHeader(15, 99)); // unknown: a list of structs
        out.writeListBegin(new ListHeader((byte) 12, 2));
        session("x", 1L).write(out);
        session("y", 2L).write(out);
        out.writeListEnd();
        out.writeFieldEnd();
        // This id is known but the wire type is wrong, so msg is skipped and stays null.
        out.writeFieldBegin(new FieldHeader(8, 2)); // msg sent as an i32
        out.writeI32(42);
        out.writeFieldEnd();
        // meta expects type 12, so a string here is skipped and meta stays null.
        out.writeFieldBegin(new FieldHeader(11, 3)); // meta sent as a string
        out.writeString("meta");
        out.writeFieldEnd();
        // resp_code comes last, after the other fields, and is still found, as the standard reader
        // matches fields by id.
        out.writeFieldBegin(Response.RESP_CODE_FIELD_DESC);
        out.writeI32(Response.Status.SUCCESS.code);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();

        Response response = new Response();
        response.read(new Protocol(out.toByteArray()));
        // Response.read sets status after the scheme has run: 200 maps to SUCCESS.
        assertEquals(Response.Status.SUCCESS, response.status);
        assertFalse(response.isSetMsg());
        assertNull(response.meta);
    }
}
