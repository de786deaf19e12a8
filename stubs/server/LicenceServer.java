// Stand-in for the reading engine's licence server and the LCP licence, status and register links: every request is refused.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/** Served under {@link #ENGINE_PATH} and {@link #LCP_PATH}: any method and path answers 403 with a JSON error. */
final class LicenceServer implements HttpHandler {
    static final String ENGINE_PATH = "/license";
    static final String LCP_PATH = "/lcp";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Http.body(exchange);
        Http.error(exchange, 403, "forbidden", "no licence is granted by this server");
    }
}
