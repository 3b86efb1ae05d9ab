/*
 * JUnit calls before and after around each test, so every test gets a new server on its own port
 * and an empty received queue. Each request is recorded, then answered with status 200 and the
 * current answer.
 */
package ad;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** An ad SDK test's server on the loopback address: it keeps each request's body (or else path) and answers answer. */
public class LoopbackServer extends ExternalResource {
    public final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * Volatile because the handler reads it on the server's thread while the test thread sets it.
     */
    public volatile String answer = "";
    public String address;
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into address once the server
        // runs.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(body.isEmpty() ? exchange.getRequestURI().toString() : body);
            // A length of 0 means the body is sent chunked, so an answer of any length fits.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(answer.getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        address = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
