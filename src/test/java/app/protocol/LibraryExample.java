/*
 * Runs one Robolectric test from a plain main method so the protocol classes get an Android
 * Context. The test starts the StubServer and fills one Request with a client, a session, one
 * batch and one record. It loads that Request through ResourceLoader twice, once for a status and
 * once for a parsed Response. It then applies UploadPolicy mode 2 to the same Request, so a later
 * load sends the trimmed body. Last, it asks UploadScheduler whether an upload is due when the
 * last one was sixteen days ago.
 */
package app.protocol;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * The library's example (README): builds a Request, loads it against the stand-in analytics server
 * and prints what came back, then shows UploadPolicy trimming the Request and UploadScheduler's
 * decision. It needs an Android Context, so it runs under Robolectric:
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=app.protocol.LibraryExample
 */
public class LibraryExample {

    public static void main(String[] args) throws Exception {
        // JUnitCore runs the nested class in this JVM, so Robolectric's runner supplies the
        // Android environment that main alone lacks.
        Result result = JUnitCore.runClasses(Example.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1); // Robolectric leaves a thread running
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Example {

        @Test
        public void run() throws Exception {
            // The server has to be listening before the loads below, or they report failure.
            StubServer.start();
            Context context = RuntimeEnvironment.getApplication();
            // a Robolectric device has no ANDROID_ID of its own
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");

            Request request = new Request();
            request.client = new ClientInfo();
            request.client.type = ClientType.TV;
            request.client.name = "living-room-tv";
            request.session = new Session();
            request.session.id = "session-1";
            request.session.duration = 90_000L;
            request.location = new Location();
            request.profile = new Profile();
            Batch batch = new Batch();
            batch.id = "batch-1";
            EventItem event = new EventItem();
            event.longValue = 1L;
            event.stringValue = "game_started";
            batch.eventItems = Arrays.asList(event);
            request.setBatches(Arrays.asList(batch));
            Record record = new Record();
            record.setName("record-1");
            record.setStartTime(System.currentTimeMillis() - 90_000L);
            record.setEndTime(System.currentTimeMillis());
            record.setDuration(90_000L);
            request.setRecords(Arrays.asList(record));
            // getBody returns the same Request instance on every call, so the trimming that
            // applyPolicy does later is what the second load sends.
            BaseRequest upload = new BaseRequest() {
                @Override
                public Request getBody() {
                    return request;
                }
            };
            ResourceLoader loader = new ResourceLoader();
            // load yields only a Response.Status, while loadResource is asked for the reply parsed
            // as a Response.
            System.out.println("load: " + loader.load(upload));
            Response response = (Response) loader.loadResource(upload, Response.class);
            System.out.println("answer: " + response.msg + "; latency window " + response.meta.latency
                    + " ms, upload interval " + response.meta.interval + " ms");

            // Mode 2 drops the batches and replaces the records with one 60 s sample named after
            // ANDROID_ID, so here the sample is named example-device.
            UploadPolicy policy = UploadPolicy.getInstance(context);
            policy.setPolicy(2);
            policy.applyPolicy(context, request);
            System.out.println("policy mode 2 (every " + policy.getPeriodMillis() + " ms): batches "
                    + request.batches + ", records " + request.records.size() + " sample named "
                    + request.records.get(0).name);
            System.out.println("trimmed request loads: " + loader.load(upload));

            // Sixteen days is past the default interval of 15 days that UploadSchedulerTest relies
            // on, so shouldUpload should print true along with the delay picked for this device.
            long lastUpload = System.currentTimeMillis() - 16 * 24 * 3600 * 1000L;
            // The scheduler keeps the first SessionState it is given, so if an instance already
            // exists in this process, this one may be ignored.
            UploadScheduler scheduler = UploadScheduler.getInstance(context, new SessionState() {
                @Override
                public boolean isUploadBlocked() {
                    return false;
                }

                @Override
                public long getLastUploadTime() {
                    return lastUpload;
                }
            });
            System.out.println("last upload 16 days ago: upload " + scheduler.shouldUpload()
                    + " after " + scheduler.getLastDelay() + " ms");
        }
    }
}
