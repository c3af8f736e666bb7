/*
 * Stand-in for the analytics server's endpoint (ralnovel.server + /analytics), where
 * app.protocol's ResourceLoader posts a Request in the standard protocol. It decodes the Request
 * with the project's own structs and answers a Response computed from it: resp_code SUCCESS when
 * the Request decoded and validated, else FAIL; msg saying what it received (or why it could not
 * read it); meta with the latency window and upload interval of the settings analytics.latency and
 * analytics.interval (ms; 10 s and 15 days when unset).
 */
package stubserver;

import app.protocol.CodecException;
import app.protocol.Protocol;
import app.protocol.Request;
import app.protocol.Response;
import app.protocol.ResponseMeta;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Collection;

class AnalyticsHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Response response = new Response();
        try {
            Request request = new Request();
            request.read(new Protocol(ex.getRequestBody().readAllBytes()));
            response.respCode = Response.Status.SUCCESS.code;
            response.msg = "received a request from client " + request.client.name + " with "
                    + size(request.batches) + " batches and " + size(request.records) + " records";
        } catch (CodecException e) {
            response.respCode = Response.Status.FAIL.code;
            response.msg = "unreadable request: " + e.getMessage();
        }
        response.meta = new ResponseMeta();
        response.meta.latency = Integer.getInteger("analytics.latency", 10 * 1000);
        response.meta.interval = Long.getLong("analytics.interval", 15 * 24 * 3600 * 1000L);
        try {
            Protocol out = new Protocol();
            response.write(out);
            StubServer.send(ex, 200, "application/x-thrift", out.toByteArray());
        } catch (CodecException e) {
            throw new IOException(e);
        }
    }

    private static int size(Collection<?> items) {
        return items == null ? 0 : items.size();
    }
}
