// Replacement for Couchbase Lite written for this project: a replicator that pushes and pulls documents to a Sync Gateway over HTTP.
package com.couchbase.lite.internal.core;

/*
 * The protocol (JSON over HTTP; the Sync Gateway stand-in speaks it)
 *
 * The remote is {scheme}://{host}[:{port}]{path}/ (ws becomes http, wss https); each collection is the keyspace
 * {db}.{scope}.{collection} under it ({db} alone for _default._default), {db} being the endpoint's last segment.
 *
 * Every request carries the headers of option "headers" (a Map of name to value) and a Cookie header made of option
 * "cookies" (e.g. "SyncGatewaySession=<session id>") and the cookies stored for the URL; Set-Cookie answers are
 * stored in the database.
 *
 * Push: POST /{keyspace}/_bulk_docs
 *   {"new_edits": false, "docs": [{"_id": "a", "_rev": "2-9f..", "_deleted": true (deletions only), ...properties}]}
 *   -> 200 or 201 [{"id": "a", "rev": "2-9f.."} or {"id": "a", "error": "conflict", "status": 409}, ...]
 *   The server keeps each revision unless it holds one with a higher generation (then 409 for that document).
 *
 * Pull: GET /{keyspace}/_changes?since={seq}&include_docs=true&limit=100[&filter=sync_gateway/bychannel&channels=a,b]
 *   -> 200 {"results": [{"seq": 12, "id": "a", "changes": [{"rev": "2-9f.."}], "deleted": true (deletions only),
 *            "doc": {"_id": "a", "_rev": "2-9f..", ...properties}}, ...], "last_seq": 12}
 *   Results come in sequence order; since is the last last_seq received ("0" at first), kept in the database per
 *   remote, keyspace and channels. Ids starting with "_" are not documents and are skipped.
 *
 * A one-shot replicator pushes, then pulls, each collection once and stops. A continuous one repeats: when a pass
 * moves nothing it goes IDLE and waits 2 s, or less when a document is saved locally. An HTTP 401 or 403, or another
 * 4xx, stops it with the HTTP status as its error (domain 6, e.g. code 401 "HTTP 401 Unauthorized"). A network
 * failure, a 5xx, 408, 429 or an answer that is not JSON makes it OFFLINE with that error, and it retries after
 * 1, 2, 4 ... 60 s; a one-shot replicator stops with the error instead.
 */

import com.couchbase.lite.LiteCoreException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class C4Replicator extends C4NativePeer {
    /** Told of every status change, on the replicator's thread. */
    public interface StatusListener {
        void statusChanged(C4Replicator replicator, C4ReplicatorStatus status, Object context);
    }

    public static final String OPTION_COOKIES = "cookies";
    public static final String OPTION_HEADERS = "headers";
    public static final String OPTION_ACCEPT_PARENT_DOMAIN_COOKIES = "acceptParentDomainCookies";

    static final long POLL_INTERVAL_MS = 2000L;
    static final long FIRST_RETRY_WAIT_MS = 1000L;
    static final long MAX_RETRY_WAIT_MS = 60000L;
    static final int BATCH_SIZE = 100;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** Why a pass failed: the error reported in the status. */
    private static final class Failure extends Exception {
        final int domain;
        final int code;
        final boolean fatal;

        Failure(int domain, int code, String message, boolean fatal) {
            super(message);
            this.domain = domain;
            this.code = code;
            this.fatal = fatal;
        }
    }

    private final C4Database db;
    private final Map<C4Collection, List<String>> collections = new LinkedHashMap<>();
    private final HttpUrl remoteBase;
    private final String remoteDbName;
    private final boolean push;
    private final boolean pull;
    private final boolean continuous;
    private final Map<String, Object> options;
    private final StatusListener listener;
    private final Object context;
    private final OkHttpClient http;

    private final Object lock = new Object();
    private final Runnable onLocalChange = this::wake;
    private Thread worker;
    private boolean stopRequested;
    private boolean reachable = true;
    private boolean woken;
    private long completed;
    private long total;
    private long docCount;
    private C4ReplicatorStatus status = new C4ReplicatorStatus(C4ReplicatorStatus.STOPPED, 0, 0, 0, 0, 0, 0, null);

    /**
     * collections maps each C4Collection to replicate to its channels (a Collection of String; null or empty: all).
     * type names the direction: PUSH, PULL or PUSH_AND_PULL (null: both).
     */
    C4Replicator(
        C4Database db,
        Map<?, ?> collections,
        String scheme,
        String host,
        int port,
        String path,
        String remoteDbName,
        Object type,
        boolean continuous,
        Map<String, ?> options,
        StatusListener listener,
        Object context,
        OkHttpClient http) {
        this.db = db;
        for (Map.Entry<?, ?> entry: collections.entrySet()) {
            final List<String> channels = new ArrayList<>();
            if (entry.getValue() instanceof Collection) {
                for (Object channel: (Collection<?>) entry.getValue()) { channels.add(String.valueOf(channel)); }
            }
            Collections.sort(channels);
            this.collections.put((C4Collection) entry.getKey(), channels);
        }
        String httpScheme = (scheme == null) ? "http" : scheme.toLowerCase(Locale.ROOT);
        if ("ws".equals(httpScheme)) { httpScheme = "http"; }
        if ("wss".equals(httpScheme)) { httpScheme = "https"; }
        final HttpUrl.Builder base = new HttpUrl.Builder().scheme(httpScheme).host(host);
        if (port > 0) { base.port(port); }
        if (path != null) {
            for (String segment: path.split("/")) { if (!segment.isEmpty()) { base.addPathSegment(segment); } }
        }
        this.remoteBase = base.build();
        this.remoteDbName = remoteDbName;
        final String direction = (type == null) ? "PUSH_AND_PULL" : String.valueOf(type).toUpperCase(Locale.ROOT);
        this.push = direction.contains("PUSH");
        this.pull = direction.contains("PULL");
        this.continuous = continuous;
        this.options = (options == null) ? new HashMap<>() : new HashMap<>(options);
        this.listener = listener;
        this.context = context;
        this.http = http;
    }

    /** Describes the replicator by its remote database. */
    public String Z() { return "C4Replicator{" + remoteBase.newBuilder().addPathSegment(remoteDbName).build() + "}"; }

    public C4ReplicatorStatus getStatus() {
        synchronized (lock) { return status; }
    }

    /** Starts replicating on a thread of its own; resetCheckpoint pulls everything again. No-op while running. */
    public void start(boolean resetCheckpoint) {
        synchronized (lock) {
            if (!isOpen() || (worker != null)) { return; }
            stopRequested = false;
            woken = false;
            completed = 0;
            total = 0;
            docCount = 0;
            worker = new Thread(() -> run(resetCheckpoint), "CBL replicator " + remoteDbName);
            worker.setDaemon(true);
            worker.start();
        }
    }

    /** Asks the replicator to stop; it reports STOPPED when it has. */
    public void stop() {
        synchronized (lock) {
            if (worker == null) { return; }
            stopRequested = true;
            lock.notifyAll();
            worker.interrupt();
        }
    }

    /** While the host is unreachable, the replicator stays OFFLINE; it retries at once when it becomes reachable. */
    public void setHostReachable(boolean isReachable) {
        synchronized (lock) {
            reachable = isReachable;
            woken = true;
            lock.notifyAll();
        }
    }

    @Override
    protected void free() { stop(); }

    // ---- the replication loop

    private void run(boolean resetCheckpoint) {
        Failure error = null;
        for (C4Collection collection: collections.keySet()) {
            db.addLocalChangeListener(collection.getScope(), collection.getName(), onLocalChange);
        }
        try {
            if (resetCheckpoint) { db.clearCheckpoints(checkpointPrefix()); }
            long retryWait = FIRST_RETRY_WAIT_MS;
            setStatus(C4ReplicatorStatus.CONNECTING, null);
            while (!stopping()) {
                if (!isReachable()) {
                    setStatus(C4ReplicatorStatus.OFFLINE, null);
                    pause(MAX_RETRY_WAIT_MS);
                    continue;
                }
                final Failure failure;
                try {
                    final boolean moved = syncOnce();
                    retryWait = FIRST_RETRY_WAIT_MS;
                    if (!continuous) { break; }
                    if (!moved) {
                        setStatus(C4ReplicatorStatus.IDLE, null);
                        pause(POLL_INTERVAL_MS);
                    }
                    continue;
                }
                catch (Failure e) { failure = e; }
                if (stopping()) { break; }
                if (failure.fatal || !continuous) {
                    error = failure;
                    break;
                }
                setStatus(C4ReplicatorStatus.OFFLINE, failure);
                pause(retryWait);
                retryWait = Math.min(retryWait * 2, MAX_RETRY_WAIT_MS);
                if (!stopping()) { setStatus(C4ReplicatorStatus.CONNECTING, null); }
            }
        }
        catch (LiteCoreException e) {
            error = new Failure(e.domain, e.code, e.getMessage(), true);
        }
        catch (RuntimeException e) {
            error = new Failure(LiteCoreException.DOMAIN_CORE, 0, String.valueOf(e), true);
        }
        finally {
            for (C4Collection collection: collections.keySet()) {
                db.removeLocalChangeListener(collection.getScope(), collection.getName(), onLocalChange);
            }
            // clears an interrupt from stop() before the listener runs on this thread
            Thread.interrupted();
            synchronized (lock) { worker = null; }
            setStatus(C4ReplicatorStatus.STOPPED, error);
        }
    }

    /** Pushes, then pulls, every collection once; true when any document went either way. */
    private boolean syncOnce() throws Failure, LiteCoreException {
        boolean moved = false;
        for (Map.Entry<C4Collection, List<String>> entry: collections.entrySet()) {
            if (stopping()) { break; }
            try {
                if (push) { moved |= pushCollection(entry.getKey()); }
                if (pull) { moved |= pullCollection(entry.getKey(), entry.getValue()); }
            }
            catch (JSONException e) {
                throw new Failure(LiteCoreException.DOMAIN_WEBSOCKET, 0, "Invalid answer from the remote: " + e.getMessage(), false);
            }
            catch (IOException e) { throw networkFailure(e); }
        }
        return moved;
    }

    private boolean pushCollection(C4Collection collection) throws IOException, JSONException, Failure, LiteCoreException {
        boolean moved = false;
        long afterSeq = 0;
        while (!stopping()) {
            final List<C4Document> batch = db.pendingPush(collection.getScope(), collection.getName(), afterSeq, BATCH_SIZE);
            if (batch.isEmpty()) { break; }
            moved = true;
            afterSeq = batch.get(batch.size() - 1).getSequence();
            addTotal(batch.size());
            setStatus(C4ReplicatorStatus.BUSY, null);

            final JSONArray docs = new JSONArray();
            final Map<String, String> sentRevs = new HashMap<>();
            for (C4Document doc: batch) {
                final JSONObject json = doc.isDeleted() ? new JSONObject() : new JSONObject(doc.getBodyJson());
                json.put("_id", doc.getDocID());
                json.put("_rev", doc.getRevID());
                if (doc.isDeleted()) { json.put("_deleted", true); }
                docs.put(json);
                sentRevs.put(doc.getDocID(), doc.getRevID());
            }
            final JSONObject request = new JSONObject().put("new_edits", false).put("docs", docs);
            final HttpUrl url = keyspaceUrl(collection).newBuilder().addPathSegment("_bulk_docs").build();
            final JSONArray results = new JSONArray(send(url, RequestBody.create(request.toString(), JSON)));
            for (int i = 0; i < results.length(); i++) {
                final JSONObject result = results.optJSONObject(i);
                if (result == null) { continue; }
                final String id = result.optString("id", "");
                if (result.has("error")) {
                    C4Log.log("REPLICATOR", C4Log.WARNING, Z() + " push of " + id + " refused: " + result, null);
                    continue;
                }
                final String rev = result.has("rev") ? result.getString("rev") : sentRevs.get(id);
                if (rev != null) {
                    db.markPushed(collection.getScope(), collection.getName(), id, rev);
                    addDocs(1);
                }
            }
            addCompleted(batch.size());
            setStatus(C4ReplicatorStatus.BUSY, null);
        }
        return moved;
    }

    private boolean pullCollection(C4Collection collection, List<String> channels)
        throws IOException, JSONException, Failure, LiteCoreException {
        final String checkpoint = checkpointPrefix() + keyspace(collection) + "|" + String.join(",", channels);
        String since = db.getCheckpoint(checkpoint);
        if (since == null) { since = "0"; }
        boolean moved = false;
        while (!stopping()) {
            final HttpUrl.Builder url = keyspaceUrl(collection).newBuilder()
                .addPathSegment("_changes")
                .addQueryParameter("since", since)
                .addQueryParameter("include_docs", "true")
                .addQueryParameter("limit", Integer.toString(BATCH_SIZE));
            if (!channels.isEmpty()) {
                url.addQueryParameter("filter", "sync_gateway/bychannel");
                url.addQueryParameter("channels", String.join(",", channels));
            }
            final JSONObject answer = new JSONObject(send(url.build(), null));
            final JSONArray results = answer.optJSONArray("results");
            final int count = (results == null) ? 0 : results.length();
            final String lastSeq = answer.has("last_seq") ? String.valueOf(answer.get("last_seq")) : since;
            if (count == 0) {
                if (!lastSeq.equals(since)) { db.setCheckpoint(checkpoint, lastSeq); }
                break;
            }
            moved = true;
            addTotal(count);
            setStatus(C4ReplicatorStatus.BUSY, null);
            for (int i = 0; i < count; i++) {
                final JSONObject change = results.getJSONObject(i);
                final String id = change.optString("id", "");
                if (id.isEmpty() || id.startsWith("_")) { continue; }
                final JSONObject doc = change.optJSONObject("doc");
                final boolean deleted = change.optBoolean("deleted", false) || ((doc != null) && doc.optBoolean("_deleted", false));
                String rev = (doc == null) ? null : doc.optString("_rev", null);
                final JSONArray revs = change.optJSONArray("changes");
                if ((rev == null) && (revs != null) && (revs.length() > 0)) { rev = revs.getJSONObject(0).optString("rev", null); }
                if ((rev == null) || ((doc == null) && !deleted)) {
                    C4Log.log("REPLICATOR", C4Log.WARNING, Z() + " change without revision or body: " + change, null);
                    continue;
                }
                String body = "{}";
                if (!deleted) {
                    final JSONObject properties = new JSONObject(doc.toString());
                    final List<String> meta = new ArrayList<>();
                    final Iterator<String> keys = properties.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        if (key.startsWith("_")) { meta.add(key); }
                    }
                    for (String key: meta) { properties.remove(key); }
                    body = properties.toString();
                }
                if (db.writeRemote(collection.getScope(), collection.getName(), id, rev, deleted, body)) { addDocs(1); }
            }
            since = lastSeq;
            db.setCheckpoint(checkpoint, since);
            addCompleted(count);
            setStatus(C4ReplicatorStatus.BUSY, null);
            if (count < BATCH_SIZE) { break; }
        }
        return moved;
    }

    // ---- HTTP

    /** GETs (body null) or POSTs url and returns the answer's text; an HTTP error status throws a Failure. */
    private String send(HttpUrl url, RequestBody body) throws IOException, Failure, LiteCoreException {
        final Request.Builder request = new Request.Builder().url(url).header("Accept", "application/json");
        if (body != null) { request.post(body); }
        final Object headers = options.get(OPTION_HEADERS);
        if (headers instanceof Map) {
            for (Map.Entry<?, ?> header: ((Map<?, ?>) headers).entrySet()) {
                request.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        final StringBuilder cookies = new StringBuilder();
        final Object given = options.get(OPTION_COOKIES);
        if ((given instanceof String) && !((String) given).isEmpty()) { cookies.append((String) given); }
        final String stored = db.getCookies(url.toString());
        if (stored != null) {
            if (cookies.length() > 0) { cookies.append("; "); }
            cookies.append(stored);
        }
        if (cookies.length() > 0) { request.header("Cookie", cookies.toString()); }

        try (Response response = http.newCall(request.build()).execute()) {
            final boolean acceptParent = Boolean.TRUE.equals(options.get(OPTION_ACCEPT_PARENT_DOMAIN_COOKIES));
            for (String setCookie: response.headers("Set-Cookie")) {
                try { db.setCookie(url.toString(), setCookie, acceptParent); }
                catch (LiteCoreException e) { C4Log.log("REPLICATOR", C4Log.WARNING, "Cannot store cookie " + setCookie, e); }
            }
            final ResponseBody responseBody = response.body();
            final String text = (responseBody == null) ? "" : responseBody.string();
            if (!response.isSuccessful()) {
                final int code = response.code();
                final boolean transientError = (code >= 500) || (code == 408) || (code == 429);
                throw new Failure(
                    LiteCoreException.DOMAIN_WEBSOCKET,
                    code,
                    "HTTP " + code + " " + reason(code, response.message()) + " from " + url.encodedPath(),
                    !transientError);
            }
            return text;
        }
    }

    private static String reason(int code, String message) {
        switch (code) {
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 409: return "Conflict";
            default: return (message == null) ? "" : message;
        }
    }

    private static Failure networkFailure(IOException e) {
        final int code = (e instanceof UnknownHostException) ? 2 : ((e instanceof SocketTimeoutException) ? 3 : 1);
        return new Failure(LiteCoreException.DOMAIN_NETWORK, code, "Network error: " + e, false);
    }

    private String keyspace(C4Collection collection) {
        final boolean isDefault = C4Database.DEFAULT_NAME.equals(collection.getScope())
            && C4Database.DEFAULT_NAME.equals(collection.getName());
        return isDefault ? remoteDbName : (remoteDbName + "." + collection.getScope() + "." + collection.getName());
    }

    private HttpUrl keyspaceUrl(C4Collection collection) {
        return remoteBase.newBuilder().addPathSegment(keyspace(collection)).build();
    }

    private String checkpointPrefix() { return "repl:" + remoteBase + "/"; }

    // ---- state

    private boolean stopping() {
        synchronized (lock) { return stopRequested || !isOpen(); }
    }

    private boolean isReachable() {
        synchronized (lock) { return reachable; }
    }

    private void wake() {
        synchronized (lock) {
            woken = true;
            lock.notifyAll();
        }
    }

    private void pause(long millis) {
        synchronized (lock) {
            if (!woken && !stopRequested) {
                try { lock.wait(millis); }
                catch (InterruptedException e) { stopRequested = true; }
            }
            woken = false;
        }
    }

    private void addTotal(long n) { synchronized (lock) { total += n; } }

    private void addCompleted(long n) { synchronized (lock) { completed += n; } }

    private void addDocs(long n) { synchronized (lock) { docCount += n; } }

    private void setStatus(int level, Failure failure) {
        final C4ReplicatorStatus next;
        synchronized (lock) {
            next = new C4ReplicatorStatus(
                level,
                completed,
                total,
                docCount,
                (failure == null) ? 0 : failure.domain,
                (failure == null) ? 0 : failure.code,
                0,
                (failure == null) ? null : failure.getMessage());
            status = next;
        }
        C4Log.log("REPLICATOR", (failure == null) ? C4Log.INFO : C4Log.WARNING, Z() + " " + next, null);
        if (listener == null) { return; }
        try { listener.statusChanged(this, next, context); }
        catch (RuntimeException e) { C4Log.log("REPLICATOR", C4Log.ERROR, Z() + " status listener failed", e); }
    }

    @Override
    public String toString() { return Z(); }
}
