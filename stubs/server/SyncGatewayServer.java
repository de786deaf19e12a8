// Stand-in for the two Sync Gateways (user and publication databases): _session for the signed-in user and the replication endpoints that the Couchbase Lite replacement's replicator speaks.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;


import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Served under {@link #PATH}: database {db} is at {@code <base>/sg/{db}}, its collection keyspaces at
 * {@code <base>/sg/{db}.{scope}.{collection}} (the protocol is written at the top of the replicator,
 * stubs/com/couchbase/lite/internal/core/C4Replicator.java).
 * <ul>
 * <li>GET /sg/{db}/_session with a Bearer access token: a new session (cookie SyncGatewaySession) and
 * {"ok": true, "userCtx": {"name": sub, "channels": {"user-{issuer}-{sub}": 1, "!": 1}}}.</li>
 * <li>POST /sg/{keyspace}/_bulk_docs and GET /sg/{keyspace}/_changes, signed in by the session cookie or a Bearer
 * access token. Each revision is kept per database, scope and collection, in the channel of the user who pushed it;
 * a user reads and writes only documents of its own channel. A revision of a lower generation than the one kept is
 * refused with 409.</li>
 * </ul>
 * The app reaches the gateways at https:// and wss:// (the endpoints are given without a scheme), so they are served
 * over TLS ({@link #serveTls}) with a certificate made for 127.0.0.1 at the start, which this JVM is set to trust.
 */
final class SyncGatewayServer implements HttpHandler {
    static final String PATH = "/sg";
    static final String USER_DB = "user";
    static final String PUBLICATION_DB = "publication";
    static final String SESSION_COOKIE = "SyncGatewaySession";
    private static final long SESSION_SECONDS = 24 * 3600;

    private record Session(String db, String sub, long expiresAt) {}
    private record Revision(String rev, long seq, boolean deleted, ObjectNode body, String channel) {}

    /** One database: its collections (scope.collection) and the documents kept in each. */
    private static final class Database {
        final Map<String, Map<String, Revision>> keyspaces = new HashMap<>();
        long lastSeq;

        Database(String scope, String... collections) {
            for (String collection: collections) { keyspaces.put(scope + "." + collection, new HashMap<>()); }
        }
    }

    private final IdentityServer identity;
    private final Map<String, Database> databases = Map.of(
        USER_DB, new Database("user", "shelf", "device_setting", "book_state", "file_state", "reading_setting", "lcp_rights"),
        PUBLICATION_DB, new Database("publication", "annotation", "bookmark", "highlight"));
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private HttpsServer tls;
    volatile boolean down;

    SyncGatewayServer(IdentityServer identity) {
        this.identity = identity;
    }

    /**
     * Serves the gateways over TLS at 127.0.0.1 on a free port and returns "127.0.0.1:{port}", with a certificate that
     * this JVM trusts ({@link Http#selfSignedContext}).
     */
    String serveTls(Executor executor) throws IOException {
        final HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(Http.selfSignedContext("gateway", "the Sync Gateway stand-in")));
        server.createContext(PATH + "/", this);
        server.setExecutor(executor);
        server.start();
        tls = server;
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    void stopTls() {
        if (tls != null) { tls.stop(0); }
        tls = null;
    }

    /** The one channel the user's documents go to. */
    private String channelOf(String sub) { return "user-" + identity.issuer() + "-" + sub; }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (down) { exchange.close(); return; }
        final String[] parts = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
        // parts: "", "{db}" or "{db}.{scope}.{collection}", "{endpoint}"
        if (parts.length != 3) {
            Http.error(exchange, 404, "not_found", "no such endpoint");
            return;
        }
        final String[] keyspace = parts[1].split("\\.", 2);
        final Database database = databases.get(keyspace[0]);
        if (database == null) {
            Http.error(exchange, 404, "not_found", "no such database: " + keyspace[0]);
            return;
        }
        final String method = exchange.getRequestMethod();
        if (keyspace.length == 1 && "_session".equals(parts[2]) && "GET".equals(method)) {
            session(exchange, keyspace[0]);
            return;
        }
        final String sub = signedIn(exchange, keyspace[0]);
        if (sub == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            Http.error(exchange, 401, "Unauthorized", "Login required");
            return;
        }
        final Map<String, Revision> docs = keyspace.length == 2 ? database.keyspaces.get(keyspace[1]) : null;
        if (docs == null) {
            Http.error(exchange, 404, "not_found", "keyspace " + parts[1] + " not found");
        } else if ("_bulk_docs".equals(parts[2]) && "POST".equals(method)) {
            final JsonNode request = Http.JSON.readTree(Http.body(exchange));
            synchronized (database) { Http.json(exchange, 201, bulkDocs(database, docs, request.path("docs"), channelOf(sub))); }
        } else if ("_changes".equals(parts[2]) && "GET".equals(method)) {
            synchronized (database) { Http.json(exchange, 200, changes(database, docs, Http.query(exchange), channelOf(sub))); }
        } else {
            Http.error(exchange, 405, "method_not_allowed", method + " " + parts[2]);
        }
    }

    private void session(HttpExchange exchange, String db) throws IOException {
        final String sub = identity.subjectOf(Http.bearer(exchange));
        if (sub == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            Http.error(exchange, 401, "Unauthorized", "Login required");
            return;
        }
        final byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        final String id = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(id, new Session(db, sub, now() + SESSION_SECONDS));
        exchange.getResponseHeaders().add("Set-Cookie",
            SESSION_COOKIE + "=" + id + "; Path=" + PATH + "/; Max-Age=" + SESSION_SECONDS + "; HttpOnly");
        final ObjectNode body = Http.JSON.createObjectNode();
        body.putArray("authentication_handlers").add("default").add("cookie");
        body.put("ok", true);
        final ObjectNode userCtx = body.putObject("userCtx");
        userCtx.putObject("channels").put("!", 1).put(channelOf(sub), 1);
        userCtx.put("name", sub);
        Http.json(exchange, 200, body);
    }

    /** The user of the request's session cookie (for this database) or Bearer access token, or null. */
    private String signedIn(HttpExchange exchange, String db) {
        final String id = Http.cookie(exchange, SESSION_COOKIE);
        final Session session = id == null ? null : sessions.get(id);
        if (session != null && session.db.equals(db) && session.expiresAt > now()) { return session.sub; }
        return identity.subjectOf(Http.bearer(exchange));
    }

    private static ArrayNode bulkDocs(Database database, Map<String, Revision> docs, JsonNode given, String channel) {
        final ArrayNode results = Http.JSON.createArrayNode();
        for (JsonNode doc: given) {
            final String id = doc.path("_id").asText("");
            final String rev = doc.path("_rev").asText("");
            final ObjectNode result = results.addObject().put("id", id);
            final long generation = generation(rev);
            final Revision kept = docs.get(id);
            if (id.isEmpty() || generation < 1) {
                result.put("error", "bad_request").put("reason", "_id and _rev are required").put("status", 400);
            } else if (kept != null && !kept.channel.equals(channel)) {
                result.put("error", "forbidden").put("reason", "not in your channel").put("status", 403);
            } else if (kept != null && (generation < generation(kept.rev) || (generation == generation(kept.rev) && rev.compareTo(kept.rev) < 0))) {
                result.put("error", "conflict").put("reason", "Document revision conflict").put("status", 409);
            } else {
                if (kept == null || !kept.rev.equals(rev)) {
                    final ObjectNode body = ((ObjectNode) doc).deepCopy();
                    final boolean deleted = body.path("_deleted").asBoolean(false);
                    final List<String> meta = new ArrayList<>();
                    body.fieldNames().forEachRemaining(name -> { if (name.startsWith("_")) { meta.add(name); } });
                    body.remove(meta);
                    docs.put(id, new Revision(rev, ++database.lastSeq, deleted, deleted ? Http.JSON.createObjectNode() : body, channel));
                }
                result.put("rev", rev);
            }
        }
        return results;
    }

    private static ObjectNode changes(Database database, Map<String, Revision> docs, Map<String, String> q, String channel) {
        long since;
        int limit;
        try {
            since = Long.parseLong(q.getOrDefault("since", "0"));
            limit = Integer.parseInt(q.getOrDefault("limit", "1000"));
        } catch (NumberFormatException e) {
            since = 0;
            limit = 1000;
        }
        final Set<String> wanted = "sync_gateway/bychannel".equals(q.get("filter")) && q.get("channels") != null
            ? Set.of(q.get("channels").split(",")) : Set.of(channel);
        final boolean includeDocs = "true".equals(q.get("include_docs"));
        final List<Map.Entry<String, Revision>> visible = new ArrayList<>();
        for (Map.Entry<String, Revision> entry: docs.entrySet()) {
            final Revision revision = entry.getValue();
            if (revision.seq > since && revision.channel.equals(channel) && wanted.contains(revision.channel)) { visible.add(entry); }
        }
        visible.sort((a, b) -> Long.compare(a.getValue().seq, b.getValue().seq));
        final ObjectNode answer = Http.JSON.createObjectNode();
        final ArrayNode results = answer.putArray("results");
        long lastSeq = Math.max(since, database.lastSeq);
        for (int i = 0; i < visible.size() && i < limit; i++) {
            final String id = visible.get(i).getKey();
            final Revision revision = visible.get(i).getValue();
            final ObjectNode change = results.addObject().put("seq", revision.seq).put("id", id);
            change.putArray("changes").addObject().put("rev", revision.rev);
            if (revision.deleted) { change.put("deleted", true); }
            if (includeDocs) {
                final ObjectNode doc = revision.body.deepCopy().put("_id", id).put("_rev", revision.rev);
                if (revision.deleted) { doc.put("_deleted", true); }
                change.set("doc", doc);
            }
            if (i == limit - 1 && visible.size() > limit) { lastSeq = revision.seq; }
        }
        answer.put("last_seq", lastSeq);
        return answer;
    }

    /** The generation of a revision id "{generation}-{digest}", or 0. */
    private static long generation(String rev) {
        final int dash = rev.indexOf('-');
        try {
            return dash > 0 ? Long.parseLong(rev.substring(0, dash)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() { return System.currentTimeMillis() / 1000; }
}
