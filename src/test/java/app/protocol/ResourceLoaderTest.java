/*
 * Checks ResourceLoader against the StubServer: a synchronous load of the full sample Request with
 * its parsed Response, an asynchronous load with and without a callback, and FAIL when the address
 * reaches nothing or an endpoint returning other JSON. The server is started before each test. The
 * address comes from a system property, which the failure test changes and then restores.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {

    /**
     * Wraps a body in a BaseRequest whose getBody hands back that same object on every call.
     */
    static BaseRequest requestOf(Request body) {
        return new BaseRequest() {
            @Override
            public Request getBody() {
                return body;
            }
        };
    }

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void loadSendsTheRequestAndReadsTheAnswer() {
        ResourceLoader loader = new ResourceLoader();
        BaseRequest request = requestOf(CodecTest.fullRequest());

        assertEquals(Response.Status.SUCCESS, loader.load(request));
        Response response = (Response) loader.loadResource(request, Response.class);
        // The message echoes the client name and the counts of CodecTest.fullRequest(), which are
        // one batch and one record; the latency is 10 s expressed in milliseconds.
        assertTrue(response.msg, response.msg.contains("client tv-1 with 1 batches and 1 records"));
        assertEquals(10 * 1000, response.meta.latency);
    }

    @Test
    public void loadAsyncCallsStartThenCompleteAndSkipsANullCallback() throws Exception {
        List<String> calls = new ArrayList<>();
        ResourceLoader loader = new ResourceLoader();
        BaseRequest request = requestOf(CodecTest.fullRequest());

        // A null callback must be accepted: this call may not throw, and the next call must still
        // report.
        loader.loadAsync(request, null);
        loader.loadAsync(request, new LoadCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onComplete(Response.Status status) {
                calls.add("complete " + status);
            }
        });
        // Callbacks are posted to the main looper after background work, so the loop sleeps in
        // real time and drains the looper. It runs up to 500 rounds of 10 ms, about 5 s, and stops
        // once both calls are seen.
        for (int i = 0; i < 500 && calls.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list fixes both the order and the count: onStart once, then onComplete once.
        assertEquals(List.of("start", "complete SUCCESS"), calls);
    }

    @Test
    public void loadFailsWithNoServerOrAnUnreadableAnswer() {
        // finally writes this value back even if the property was unset, so later tests load from
        // the same address.
        String server = System.getProperty("ralnovel.server", "http://127.0.0.1:18765");
        try {
            // Nothing is expected to listen on port 1, so the connection fails and load returns
            // FAIL.
            System.setProperty("ralnovel.server", "http://127.0.0.1:1");
            assertEquals(Response.Status.FAIL, new ResourceLoader().load(requestOf(CodecTest.fullRequest())));
            // the game list's JSON comes back in place of a Response
            System.setProperty("ralnovel.server", server + "/tvgame/data?");
            assertEquals(Response.Status.FAIL, new ResourceLoader().load(requestOf(CodecTest.fullRequest())));
        } finally {
            System.setProperty("ralnovel.server", server);
        }
    }
}
