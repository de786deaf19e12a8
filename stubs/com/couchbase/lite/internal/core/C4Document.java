// Replacement for Couchbase Lite written for this project: one stored revision of a document, and the JSON codec of bodies.
package com.couchbase.lite.internal.core;

import com.couchbase.lite.LiteCoreException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class C4Document {
    private final String docId;
    private final String revId;
    private final long sequence;
    private final boolean deleted;
    private final String body;

    C4Document(String docId, String revId, long sequence, boolean deleted, String body) {
        this.docId = docId;
        this.revId = revId;
        this.sequence = sequence;
        this.deleted = deleted;
        this.body = (body == null) ? "{}" : body;
    }

    public String getDocID() { return docId; }

    /** The revision id, "generation-digest", e.g. "3-1f0c...". */
    public String getRevID() { return revId; }

    public long getSequence() { return sequence; }

    public boolean isDeleted() { return deleted; }

    /** The body as JSON text. */
    public String getBodyJson() { return body; }

    /** The body as maps, lists, strings, numbers, booleans and nulls. */
    public Map<String, Object> getProperties() throws LiteCoreException { return fromJson(body); }

    /** Parses a JSON object into maps and lists. */
    public static Map<String, Object> fromJson(String json) throws LiteCoreException {
        try { return toMap(new JSONObject(json)); }
        catch (JSONException e) {
            throw new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_INVALID_PARAMETER, "Invalid JSON body", e);
        }
    }

    /** Writes maps, lists, arrays, strings, numbers, booleans and nulls as a JSON object. */
    public static String toJson(Map<String, ?> properties) {
        final Object json = JSONObject.wrap(properties);
        return (json instanceof JSONObject) ? json.toString() : new JSONObject().toString();
    }

    static Map<String, Object> toMap(JSONObject obj) {
        final Map<String, Object> map = new LinkedHashMap<>();
        final Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            map.put(key, toPlain(obj.opt(key)));
        }
        return map;
    }

    static Object toPlain(Object value) {
        if (value instanceof JSONObject) { return toMap((JSONObject) value); }
        if (value instanceof JSONArray) {
            final JSONArray array = (JSONArray) value;
            final List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) { list.add(toPlain(array.opt(i))); }
            return list;
        }
        if (value == JSONObject.NULL) { return null; }
        return value;
    }

    @Override
    public String toString() { return "C4Document{" + docId + ", " + revId + ", #" + sequence + (deleted ? ", deleted" : "") + "}"; }
}
