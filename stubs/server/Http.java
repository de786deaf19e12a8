// Helpers shared by the stand-ins for the app's outside servers: JSON and redirect answers, form and query parsing.
package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Http {
    static final ObjectMapper JSON = new ObjectMapper();

    private Http() {}

    /** Sends value (a Jackson node, Map or List) as JSON with the given status. */
    static void json(HttpExchange exchange, int status, Object value) throws IOException {
        final byte[] body = JSON.writeValueAsBytes(value);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        send(exchange, status, body);
    }

    /** Sends {"error": error, "reason": reason} with the given status. */
    static void error(HttpExchange exchange, int status, String error, String reason) throws IOException {
        final ObjectNode body = JSON.createObjectNode().put("error", error);
        if (reason != null) { body.put("reason", reason); }
        json(exchange, status, body);
    }

    static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, new byte[0]);
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        final boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, (head || body.length == 0) ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        }
        exchange.close();
    }

    static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) { return in.readAllBytes(); }
    }

    /** The query's parameters (first value of each name). */
    static Map<String, String> query(HttpExchange exchange) {
        return parse(exchange.getRequestURI().getRawQuery());
    }

    /** Parses "a=1&b=2" (a query or an application/x-www-form-urlencoded body). */
    static Map<String, String> parse(String encoded) {
        final Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) { return values; }
        for (String pair: encoded.split("&")) {
            if (pair.isEmpty()) { continue; }
            final int eq = pair.indexOf('=');
            final String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            final String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.putIfAbsent(name, value);
        }
        return values;
    }

    /** The token of an "Authorization: Bearer <token>" header, or null. */
    static String bearer(HttpExchange exchange) {
        final String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) { return null; }
        final String token = header.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    /** The value of the named cookie in the request's Cookie headers, or null. */
    static String cookie(HttpExchange exchange, String name) {
        final java.util.List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) { return null; }
        for (String header: headers) {
            for (String part: header.split(";")) {
                final int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) { return part.substring(eq + 1).trim(); }
            }
        }
        return null;
    }
}
