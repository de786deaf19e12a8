// Helpers shared by the stand-ins for the app's outside servers: JSON and redirect answers, form and query parsing.
package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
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

    /**
     * A TLS context for a stand-in served at 127.0.0.1: a certificate made here (keytool) under [alias], added to the
     * trust store that javax.net.ssl.trustStore names (the one an earlier stand-in made, if set), which then names the
     * result; HttpsURLConnection (AppAuth's connections) is given the same trust.
     */
    static SSLContext selfSignedContext(String alias, String what) throws IOException {
        final String password = "stand-in";
        final File dir = Files.createTempDirectory(alias + "-tls").toFile();
        final File keys = new File(dir, "keys.p12");
        final File trust = new File(dir, "trust.p12");
        try {
            final Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "7", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", keys.getPath(),
                "-storepass", password, "-keypass", password).redirectErrorStream(true).start();
            final String output = new String(keytool.getInputStream().readAllBytes());
            if (keytool.waitFor() != 0) { throw new IOException("keytool: " + output); }
            final KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) { keyStore.load(in, password.toCharArray()); }
            final KeyStore trusted = KeyStore.getInstance("PKCS12");
            final String earlier = System.getProperty("javax.net.ssl.trustStore");
            final String earlierPassword = earlier == null ? password : System.getProperty("javax.net.ssl.trustStorePassword", "");
            if (earlier != null && new File(earlier).isFile()) {
                try (InputStream in = new FileInputStream(earlier)) { trusted.load(in, earlierPassword.toCharArray()); }
            } else {
                trusted.load(null, null);
            }
            trusted.setCertificateEntry(alias, keyStore.getCertificate(alias));
            try (OutputStream out = new FileOutputStream(trust)) { trusted.store(out, earlierPassword.toCharArray()); }
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", earlierPassword);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            final TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            final SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, trustManagers.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
            final KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, password.toCharArray());
            final SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            // Sets up the JDK's TLS classes now, with the JVM's own providers: under Robolectric, Android's providers
            // come first later, and the JDK's TLS cannot set itself up with them.
            context.createSSLEngine();
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("no certificate for " + what, e);
        }
    }
}
