// Replacement for Couchbase Lite written for this project: the document store of one database, kept in Android's SQLite.
package com.couchbase.lite.internal.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.couchbase.lite.LiteCoreException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A database is the directory {parentDir}/{name}.cblite2 holding one SQLite file. Every document of every
 * collection is a row of the docs table: its current revision id, body (JSON), deletion flag, the database-wide
 * sequence of its last change, and the revision the remote is known to hold (remote_rev; null until pushed or
 * pulled). A row whose rev differs from remote_rev has changes that the replicator has not pushed yet.
 */
public final class C4Database extends C4NativePeer {
    public static final String DB_EXTENSION = ".cblite2";
    public static final String DEFAULT_NAME = "_default";
    static final String DB_FILE = "db.sqlite3";

    private final SQLiteDatabase sql;
    private final String name;
    private final File dir;
    private final Object writeLock = new Object();
    private final Map<String, C4Collection> collections = new HashMap<>();
    private final Map<String, CopyOnWriteArrayList<C4CollectionObserver>> observers = new HashMap<>();
    private final Map<String, CopyOnWriteArrayList<Runnable>> localChangeListeners = new HashMap<>();
    private long lastSeq;

    private C4Database(SQLiteDatabase sql, String name, File dir) {
        this.sql = sql;
        this.name = name;
        this.dir = dir;
        try (Cursor c = sql.rawQuery("SELECT MAX(seq) FROM docs", null)) {
            lastSeq = (c.moveToFirst() && !c.isNull(0)) ? c.getLong(0) : 0L;
        }
    }

    // ---- files

    /** The directory that holds the named database. */
    public static File getDatabaseFile(File parentDir, String name) { return new File(parentDir, name + DB_EXTENSION); }

    public static boolean exists(String parentDir, String name) {
        return new File(getDatabaseFile(new File(parentDir), name), DB_FILE).isFile();
    }

    /** Opens (creating when absent) the named database in parentDir. */
    public static C4Database open(String parentDir, String name) throws LiteCoreException {
        if ((name == null) || name.isEmpty()) { throw invalid("Database name is empty"); }
        final File dir = getDatabaseFile(new File(parentDir), name);
        if (!dir.isDirectory() && !dir.mkdirs()) { throw ioError("Cannot create database directory " + dir, null); }
        try {
            // Documents here sit in plain SQLite tables as JSON text, unencrypted and with this
            // stub's own schema. Couchbase Lite's core encodes bodies in Fleece and can encrypt
            // the database.
            final SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(new File(dir, DB_FILE), null);
            sql.execSQL("CREATE TABLE IF NOT EXISTS collections (scope TEXT NOT NULL, name TEXT NOT NULL, PRIMARY KEY (scope, name))");
            sql.execSQL("CREATE TABLE IF NOT EXISTS docs (scope TEXT NOT NULL, coll TEXT NOT NULL, id TEXT NOT NULL,"
                + " rev TEXT NOT NULL, seq INTEGER NOT NULL, deleted INTEGER NOT NULL, body TEXT NOT NULL, remote_rev TEXT,"
                + " PRIMARY KEY (scope, coll, id))");
            sql.execSQL("CREATE INDEX IF NOT EXISTS docs_seq ON docs (scope, coll, seq)");
            sql.execSQL("CREATE TABLE IF NOT EXISTS cookies (name TEXT NOT NULL, domain TEXT NOT NULL, path TEXT NOT NULL,"
                + " value TEXT NOT NULL, expires INTEGER, secure INTEGER NOT NULL, PRIMARY KEY (name, domain, path))");
            sql.execSQL("CREATE TABLE IF NOT EXISTS checkpoints (id TEXT PRIMARY KEY, value TEXT NOT NULL)");
            sql.execSQL("INSERT OR IGNORE INTO collections (scope, name) VALUES (?, ?)", new Object[] {DEFAULT_NAME, DEFAULT_NAME});
            return new C4Database(sql, name, dir);
        }
        catch (SQLiteException e) { throw sqlError("Cannot open database " + dir, e); }
    }

    /** Copies the database at sourcePath (a .cblite2 directory or its SQLite file) to {parentDir}/{name}.cblite2. */
    public static void copyDb(String sourcePath, String parentDir, String name, int flags, Object encryptionKey)
        throws LiteCoreException {
        // flags and encryptionKey are never read, and only the SQLite file is copied. Couchbase
        // Lite applies the encryption key and copies the whole database directory, blobs included.
        final File source = new File(sourcePath);
        final File sourceFile = source.isDirectory() ? new File(source, DB_FILE) : source;
        if (!sourceFile.isFile()) {
            throw new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_NOT_FOUND, "No database at " + sourcePath);
        }
        final File target = getDatabaseFile(new File(parentDir), name);
        if (target.exists()) {
            throw new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_CONFLICT, "Database already exists: " + target);
        }
        if (!target.mkdirs()) { throw ioError("Cannot create " + target, null); }
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(new File(target, DB_FILE))) {
            final byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) { out.write(buf, 0, n); }
        }
        catch (IOException e) { throw ioError("Cannot copy " + sourcePath + " to " + target, e); }
    }

    /** Deletes the named database's directory. */
    public static void deleteNamedDb(String parentDir, String name) throws LiteCoreException {
        final File target = getDatabaseFile(new File(parentDir), name);
        if (target.exists() && !deleteTree(target)) { throw ioError("Cannot delete " + target, null); }
    }

    private static boolean deleteTree(File file) {
        final File[] children = file.listFiles();
        if (children != null) { for (File child: children) { deleteTree(child); } }
        return file.delete();
    }

    public String getName() { return name; }

    /** The database directory. */
    public String getPath() { return dir.getPath(); }

    /** Runs fn on this open database; a closed database fails with a core error. */
    public Object b(CheckedFunction fn) throws LiteCoreException { return withPeerOrThrow(fn); }

    @Override
    protected void free() {
        final List<C4Collection> open;
        synchronized (collections) {
            open = new ArrayList<>(collections.values());
            collections.clear();
        }
        for (C4Collection collection: open) { collection.close(); }
        synchronized (writeLock) { sql.close(); }
    }

    // ---- transactions

    public void beginTransaction() throws LiteCoreException {
        checkOpen();
        sql.beginTransaction();
    }

    public void endTransaction(boolean commit) {
        if (commit) { sql.setTransactionSuccessful(); }
        sql.endTransaction();
    }

    // ---- collections

    /** The open collection, or null when it does not exist. */
    public C4Collection getCollection(String scope, String collection) throws LiteCoreException {
        checkOpen();
        try (Cursor c = sql.rawQuery(
            "SELECT 1 FROM collections WHERE scope = ? AND name = ?", new String[] {scope, collection})) {
            if (!c.moveToFirst()) { return null; }
        }
        return cached(scope, collection);
    }

    public C4Collection getDefaultCollection() throws LiteCoreException { return getCollection(DEFAULT_NAME, DEFAULT_NAME); }

    C4Collection createCollection(String scope, String collection) throws LiteCoreException {
        checkOpen();
        checkName(scope);
        checkName(collection);
        synchronized (writeLock) {
            sql.execSQL("INSERT OR IGNORE INTO collections (scope, name) VALUES (?, ?)", new Object[] {scope, collection});
        }
        return cached(scope, collection);
    }

    private C4Collection cached(String scope, String collection) {
        synchronized (collections) {
            final String key = key(scope, collection);
            C4Collection found = collections.get(key);
            if ((found == null) || !found.isOpen()) {
                found = new C4Collection(this, scope, collection);
                collections.put(key, found);
            }
            return found;
        }
    }

    void forget(C4Collection collection) {
        synchronized (collections) {
            final String key = key(collection.getScope(), collection.getName());
            if (collections.get(key) == collection) { collections.remove(key); }
        }
    }

    /** Deletes a collection with all its documents. */
    public void deleteCollection(String scope, String collection) throws LiteCoreException {
        checkOpen();
        synchronized (writeLock) {
            sql.beginTransaction();
            try {
                sql.delete("docs", "scope = ? AND coll = ?", new String[] {scope, collection});
                sql.delete("collections", "scope = ? AND name = ?", new String[] {scope, collection});
                sql.setTransactionSuccessful();
            }
            finally { sql.endTransaction(); }
        }
        final C4Collection open;
        synchronized (collections) { open = collections.remove(key(scope, collection)); }
        if (open != null) { open.close(); }
    }

    public List<String> getScopeNames() throws LiteCoreException {
        checkOpen();
        return strings("SELECT DISTINCT scope FROM collections ORDER BY scope", new String[0]);
    }

    public List<String> getCollectionNames(String scope) throws LiteCoreException {
        checkOpen();
        return strings("SELECT name FROM collections WHERE scope = ? ORDER BY name", new String[] {scope});
    }

    private static void checkName(String name) throws LiteCoreException {
        if (DEFAULT_NAME.equals(name)) { return; }
        if ((name == null) || name.isEmpty() || (name.length() > 251) || !name.matches("[A-Za-z0-9_%-]+")
            || name.startsWith("_") || name.startsWith("%")) {
            throw invalid("Invalid scope or collection name: " + name);
        }
    }

    static String key(String scope, String collection) { return scope + "." + collection; }

    // ---- documents

    /** The current revision of a document, deleted ones included, or null. */
    C4Document readDoc(String scope, String coll, String docId) throws LiteCoreException {
        checkOpen();
        try (Cursor c = sql.rawQuery(
            "SELECT rev, seq, deleted, body FROM docs WHERE scope = ? AND coll = ? AND id = ?",
            new String[] {scope, coll, docId})) {
            if (!c.moveToFirst()) { return null; }
            return new C4Document(docId, c.getString(0), c.getLong(1), c.getInt(2) != 0, c.getString(3));
        }
    }

    /**
     * Saves a local revision. With a parentRevId, the save fails with a conflict unless that is still the current
     * revision (null parent: the document must not exist or be deleted).
     */
    C4Document writeLocal(String scope, String coll, String docId, String body, boolean deleted, String parentRevId, boolean checkParent)
        throws LiteCoreException {
        checkOpen();
        final C4Document saved;
        synchronized (writeLock) {
            final C4Document current = readDoc(scope, coll, docId);
            if (checkParent) {
                final String currentRev = ((current == null) || current.isDeleted()) ? null : current.getRevID();
                if ((parentRevId == null) ? (currentRev != null) : !parentRevId.equals(currentRev)) {
                    throw new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_CONFLICT,
                        "Document update conflict: " + docId);
                }
            }
            if (deleted && ((current == null) || current.isDeleted())) {
                throw new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_NOT_FOUND, "No document " + docId);
            }
            final String json = deleted ? "{}" : body;
            // Revision ids here are the next generation, a dash, and a SHA-1 hex digest over the
            // parent id, the deletion flag and the JSON text. They need not match the ids
            // Couchbase Lite's core would give the same change, since its digest covers the
            // Fleece-encoded body.
            final String rev = nextRev((current == null) ? null : current.getRevID(), deleted, json);
            final long seq = ++lastSeq;
            final ContentValues values = new ContentValues();
            values.put("scope", scope);
            values.put("coll", coll);
            values.put("id", docId);
            values.put("rev", rev);
            values.put("seq", seq);
            values.put("deleted", deleted ? 1 : 0);
            values.put("body", json);
            if (current == null) { values.putNull("remote_rev"); }
            try {
                if (current == null) { sql.insertOrThrow("docs", null, values); }
                else { sql.update("docs", values, "scope = ? AND coll = ? AND id = ?", new String[] {scope, coll, docId}); }
            }
            catch (SQLiteException e) {
                lastSeq--;
                throw sqlError("Cannot save " + docId, e);
            }
            saved = new C4Document(docId, rev, seq, deleted, json);
        }
        changed(scope, coll, Collections.singletonList(new C4DocumentChange(docId, saved.getRevID(), saved.getSequence(), false)), false);
        return saved;
    }

    /** Removes every trace of a document; true when there was one. */
    boolean purge(String scope, String coll, String docId) throws LiteCoreException {
        checkOpen();
        synchronized (writeLock) {
            return sql.delete("docs", "scope = ? AND coll = ? AND id = ?", new String[] {scope, coll, docId}) > 0;
        }
    }

    long count(String scope, String coll) throws LiteCoreException {
        checkOpen();
        try (Cursor c = sql.rawQuery(
            "SELECT COUNT(*) FROM docs WHERE scope = ? AND coll = ? AND deleted = 0", new String[] {scope, coll})) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    List<String> docIds(String scope, String coll) throws LiteCoreException {
        checkOpen();
        return strings("SELECT id FROM docs WHERE scope = ? AND coll = ? AND deleted = 0 ORDER BY seq", new String[] {scope, coll});
    }

    /** The live (not deleted) documents of a collection, in sequence order. */
    List<C4Document> liveDocs(String scope, String coll) throws LiteCoreException {
        checkOpen();
        final List<C4Document> docs = new ArrayList<>();
        try (Cursor c = sql.rawQuery(
            "SELECT id, rev, seq, body FROM docs WHERE scope = ? AND coll = ? AND deleted = 0 ORDER BY seq",
            new String[] {scope, coll})) {
            while (c.moveToNext()) { docs.add(new C4Document(c.getString(0), c.getString(1), c.getLong(2), false, c.getString(3))); }
        }
        return docs;
    }

    // ---- replication

    /** Up to limit documents, after sequence afterSeq, whose current revision the remote does not hold yet. */
    List<C4Document> pendingPush(String scope, String coll, long afterSeq, int limit) throws LiteCoreException {
        checkOpen();
        final List<C4Document> docs = new ArrayList<>();
        try (Cursor c = sql.rawQuery(
            "SELECT id, rev, seq, deleted, body FROM docs WHERE scope = ? AND coll = ? AND seq > ?"
                + " AND (remote_rev IS NULL OR remote_rev != rev) ORDER BY seq LIMIT ?",
            new String[] {scope, coll, Long.toString(afterSeq), Integer.toString(limit)})) {
            while (c.moveToNext()) {
                docs.add(new C4Document(c.getString(0), c.getString(1), c.getLong(2), c.getInt(3) != 0, c.getString(4)));
            }
        }
        return docs;
    }

    /** Records that the remote holds rev, if the document is still at rev. */
    void markPushed(String scope, String coll, String docId, String rev) throws LiteCoreException {
        checkOpen();
        synchronized (writeLock) {
            final ContentValues values = new ContentValues();
            values.put("remote_rev", rev);
            sql.update("docs", values, "scope = ? AND coll = ? AND id = ? AND rev = ?", new String[] {scope, coll, docId, rev});
        }
    }

    /**
     * Stores a revision pulled from the remote. A local revision not pushed yet wins when its generation (then its
     * digest) is higher; the remote one wins otherwise. Returns true when the document changed.
     */
    boolean writeRemote(String scope, String coll, String docId, String rev, boolean deleted, String body) throws LiteCoreException {
        checkOpen();
        final long seq;
        synchronized (writeLock) {
            final C4Document current = readDoc(scope, coll, docId);
            // A conflicting pulled revision is settled at once, and the losing one is overwritten.
            // Only an unpushed local revision that sorts higher by generation, then digest,
            // survives. Couchbase Lite instead keeps both branches and settles them through a
            // conflict resolver.
            if (current != null) {
                if (current.getRevID().equals(rev)) {
                    markPushed(scope, coll, docId, rev);
                    return false;
                }
                final String remoteRev = remoteRev(scope, coll, docId);
                final boolean localUnpushed = !current.getRevID().equals(remoteRev);
                if (localUnpushed && (compareRevs(current.getRevID(), rev) > 0)) { return false; }
            }
            else if (deleted) {
                return false;
            }
            seq = ++lastSeq;
            final ContentValues values = new ContentValues();
            values.put("scope", scope);
            values.put("coll", coll);
            values.put("id", docId);
            values.put("rev", rev);
            values.put("seq", seq);
            values.put("deleted", deleted ? 1 : 0);
            values.put("body", deleted ? "{}" : body);
            values.put("remote_rev", rev);
            sql.insertWithOnConflict("docs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        changed(scope, coll, Collections.singletonList(new C4DocumentChange(docId, rev, seq, true)), true);
        return true;
    }

    private String remoteRev(String scope, String coll, String docId) {
        try (Cursor c = sql.rawQuery(
            "SELECT remote_rev FROM docs WHERE scope = ? AND coll = ? AND id = ?", new String[] {scope, coll, docId})) {
            return (c.moveToFirst() && !c.isNull(0)) ? c.getString(0) : null;
        }
    }

    String getCheckpoint(String id) throws LiteCoreException {
        checkOpen();
        try (Cursor c = sql.rawQuery("SELECT value FROM checkpoints WHERE id = ?", new String[] {id})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    void setCheckpoint(String id, String value) throws LiteCoreException {
        checkOpen();
        synchronized (writeLock) {
            sql.execSQL("INSERT OR REPLACE INTO checkpoints (id, value) VALUES (?, ?)", new Object[] {id, value});
        }
    }

    void clearCheckpoints(String idPrefix) throws LiteCoreException {
        checkOpen();
        synchronized (writeLock) {
            sql.delete("checkpoints", "substr(id, 1, ?) = ?", new String[] {Integer.toString(idPrefix.length()), idPrefix});
        }
    }

    /** Compares revision ids by generation, then by digest. */
    static int compareRevs(String rev1, String rev2) {
        final int gen1 = generation(rev1);
        final int gen2 = generation(rev2);
        if (gen1 != gen2) { return (gen1 < gen2) ? -1 : 1; }
        return rev1.compareTo(rev2);
    }

    static int generation(String rev) {
        if (rev == null) { return 0; }
        final int dash = rev.indexOf('-');
        try { return Integer.parseInt((dash < 0) ? rev : rev.substring(0, dash)); }
        catch (NumberFormatException e) { return 0; }
    }

    private static String nextRev(String parentRev, boolean deleted, String body) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(String.valueOf(parentRev).getBytes(StandardCharsets.UTF_8));
            sha.update((byte) (deleted ? 1 : 0));
            sha.update(body.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder();
            for (byte b: sha.digest()) { hex.append(String.format(Locale.ROOT, "%02x", b)); }
            return (generation(parentRev) + 1) + "-" + hex;
        }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    // ---- change notification

    void addObserver(String scope, String coll, C4CollectionObserver observer) {
        synchronized (observers) {
            CopyOnWriteArrayList<C4CollectionObserver> list = observers.get(key(scope, coll));
            if (list == null) { list = new CopyOnWriteArrayList<>(); observers.put(key(scope, coll), list); }
            list.add(observer);
        }
    }

    void removeObserver(String scope, String coll, C4CollectionObserver observer) {
        synchronized (observers) {
            final CopyOnWriteArrayList<C4CollectionObserver> list = observers.get(key(scope, coll));
            if (list != null) { list.remove(observer); }
        }
    }

    /** Adds a task run after each local save in the collection (the replicator's wake-up). */
    void addLocalChangeListener(String scope, String coll, Runnable listener) {
        synchronized (localChangeListeners) {
            CopyOnWriteArrayList<Runnable> list = localChangeListeners.get(key(scope, coll));
            if (list == null) { list = new CopyOnWriteArrayList<>(); localChangeListeners.put(key(scope, coll), list); }
            list.add(listener);
        }
    }

    void removeLocalChangeListener(String scope, String coll, Runnable listener) {
        synchronized (localChangeListeners) {
            final CopyOnWriteArrayList<Runnable> list = localChangeListeners.get(key(scope, coll));
            if (list != null) { list.remove(listener); }
        }
    }

    private void changed(String scope, String coll, List<C4DocumentChange> changes, boolean external) {
        final CopyOnWriteArrayList<C4CollectionObserver> obs;
        synchronized (observers) { obs = observers.get(key(scope, coll)); }
        if (obs != null) { for (C4CollectionObserver observer: obs) { observer.enqueue(changes); } }
        if (external) { return; }
        final CopyOnWriteArrayList<Runnable> listeners;
        synchronized (localChangeListeners) { listeners = localChangeListeners.get(key(scope, coll)); }
        if (listeners != null) { for (Runnable listener: listeners) { listener.run(); } }
    }

    // ---- cookies

    /** Stores the cookies of one Set-Cookie header received from url. */
    public void setCookie(String url, String setCookieHeader, boolean acceptParentDomain) throws LiteCoreException {
        checkOpen();
        final URI uri = URI.create(url);
        final String host = (uri.getHost() == null) ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        final List<HttpCookie> cookies;
        try { cookies = HttpCookie.parse(setCookieHeader); }
        catch (IllegalArgumentException e) { throw invalid("Invalid cookie: " + setCookieHeader); }
        for (HttpCookie cookie: cookies) {
            String domain = (cookie.getDomain() == null) ? host : cookie.getDomain().toLowerCase(Locale.ROOT);
            if (domain.startsWith(".")) { domain = domain.substring(1); }
            if (!domain.equals(host) && !(acceptParentDomain && host.endsWith("." + domain))) {
                C4Log.log("DATABASE", C4Log.WARNING, "Cookie domain " + domain + " rejected for host " + host, null);
                continue;
            }
            String path = cookie.getPath();
            if ((path == null) || path.isEmpty()) {
                final String uriPath = (uri.getPath() == null) ? "" : uri.getPath();
                final int slash = uriPath.lastIndexOf('/');
                path = (slash <= 0) ? "/" : uriPath.substring(0, slash);
            }
            synchronized (writeLock) {
                if (cookie.getMaxAge() == 0) {
                    sql.delete("cookies", "name = ? AND domain = ? AND path = ?", new String[] {cookie.getName(), domain, path});
                    continue;
                }
                final ContentValues values = new ContentValues();
                values.put("name", cookie.getName());
                values.put("domain", domain);
                values.put("path", path);
                values.put("value", cookie.getValue());
                if (cookie.getMaxAge() > 0) { values.put("expires", System.currentTimeMillis() + (cookie.getMaxAge() * 1000L)); }
                else { values.putNull("expires"); }
                values.put("secure", cookie.getSecure() ? 1 : 0);
                sql.insertWithOnConflict("cookies", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /** The stored cookies that apply to url, as a Cookie header value, or null when none does. */
    public String getCookies(String url) throws LiteCoreException {
        checkOpen();
        final URI uri = URI.create(url);
        final String host = (uri.getHost() == null) ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        final String path = ((uri.getPath() == null) || uri.getPath().isEmpty()) ? "/" : uri.getPath();
        final boolean secure = "https".equalsIgnoreCase(uri.getScheme()) || "wss".equalsIgnoreCase(uri.getScheme());
        final long now = System.currentTimeMillis();
        final StringBuilder header = new StringBuilder();
        try (Cursor c = sql.rawQuery("SELECT name, value, domain, path, expires, secure FROM cookies", null)) {
            while (c.moveToNext()) {
                final String domain = c.getString(2);
                if (!host.equals(domain) && !host.endsWith("." + domain)) { continue; }
                if (!path.startsWith(c.getString(3))) { continue; }
                if (!c.isNull(4) && (c.getLong(4) <= now)) { continue; }
                if ((c.getInt(5) != 0) && !secure) { continue; }
                if (header.length() > 0) { header.append("; "); }
                header.append(c.getString(0)).append('=').append(c.getString(1));
            }
        }
        return (header.length() == 0) ? null : header.toString();
    }

    // ---- helpers

    private List<String> strings(String query, String[] args) {
        final List<String> result = new ArrayList<>();
        try (Cursor c = sql.rawQuery(query, args)) { while (c.moveToNext()) { result.add(c.getString(0)); } }
        return result;
    }

    void checkOpen() throws LiteCoreException {
        if (!isOpen()) {
            throw new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_NOT_OPEN, "Database " + name + " is closed");
        }
    }

    static LiteCoreException invalid(String message) {
        return new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_INVALID_PARAMETER, message);
    }

    private static LiteCoreException ioError(String message, Throwable cause) {
        return new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_IO_ERROR, message, cause);
    }

    private static LiteCoreException sqlError(String message, SQLiteException cause) {
        return new LiteCoreException(LiteCoreException.DOMAIN_SQLITE, 1, message + ": " + cause.getMessage(), cause);
    }

    @Override
    public String toString() { return "C4Database{" + dir + "}"; }
}
