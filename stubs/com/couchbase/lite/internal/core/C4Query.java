// Replacement for Couchbase Lite written for this project: runs JSON queries over the documents of one collection.
package com.couchbase.lite.internal.core;

import com.couchbase.lite.LiteCoreException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The query is a JSON object:
 *   {"WHAT": [expr, ...], "FROM": [{"COLLECTION": "scope.name", "AS": "alias"}], "WHERE": expr,
 *    "ORDER_BY": [expr or ["DESC", expr], ...], "LIMIT": n, "OFFSET": n}
 * An expr is a JSON literal or an array: [".a.b"] or [".", "a", "b"] a property ([".alias.a"] too; ["."] or
 * [".alias"] the whole document), ["._id"] / ["._sequence"] / ["._revisionID"] the document's metadata,
 * ["$name"] a parameter, ["AS", expr, "name"] a named column, and the operators =, !=, <, <=, >, >=, IS, IS NOT,
 * AND, OR, NOT. Without WHAT, a row holds the whole document. Each row maps column names to values: the whole
 * document under the alias (the collection's name by default), a property under its last name, ["._id"] under
 * "id", others under "$1", "$2"... A missing value leaves its column out of the row.
 */
public final class C4Query {
    private static final Object MISSING = new Object();

    private final C4Database db;
    private final String scope;
    private final String collection;
    private final String alias;
    private final List<Object> what = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();
    private final Object where;
    private final List<Object> orderBy = new ArrayList<>();
    private final List<Boolean> descending = new ArrayList<>();
    private final Object limit;
    private final Object offset;

    /**
     * Only the JSON syntax and the shape of FROM, WHAT and ORDER_BY are checked here; operators
     * are checked only in run, while LiteCore parses and validates the whole query when it is
     * created.
     */
    public C4Query(C4Database db, String json) throws LiteCoreException {
        this.db = db;
        try {
            final JSONObject query = new JSONObject(json);
            final JSONArray from = query.optJSONArray("FROM");
            final JSONObject source = ((from == null) || (from.length() == 0)) ? new JSONObject() : from.getJSONObject(0);
            final String name = source.optString("COLLECTION", C4Database.DEFAULT_NAME);
            final int dot = name.indexOf('.');
            this.scope = (dot < 0) ? source.optString("SCOPE", C4Database.DEFAULT_NAME) : name.substring(0, dot);
            this.collection = (dot < 0) ? name : name.substring(dot + 1);
            this.alias = source.optString("AS", collection);

            final JSONArray select = query.optJSONArray("WHAT");
            if ((select == null) || (select.length() == 0)) {
                what.add(new JSONArray().put("."));
            }
            else {
                for (int i = 0; i < select.length(); i++) { what.add(select.get(i)); }
            }
            for (int i = 0; i < what.size(); i++) { columns.add(columnName(what.get(i), i)); }

            this.where = query.has("WHERE") ? query.get("WHERE") : null;
            final JSONArray order = query.optJSONArray("ORDER_BY");
            if (order != null) {
                for (int i = 0; i < order.length(); i++) {
                    final Object term = order.get(i);
                    final boolean isDirection = (term instanceof JSONArray) && (((JSONArray) term).length() == 2)
                        && ("DESC".equals(((JSONArray) term).opt(0)) || "ASC".equals(((JSONArray) term).opt(0)));
                    orderBy.add(isDirection ? ((JSONArray) term).get(1) : term);
                    descending.add(isDirection && "DESC".equals(((JSONArray) term).get(0)));
                }
            }
            this.limit = query.has("LIMIT") ? query.get("LIMIT") : null;
            this.offset = query.has("OFFSET") ? query.get("OFFSET") : null;
        }
        catch (JSONException e) { throw invalidQuery("Invalid query: " + e.getMessage()); }
    }

    public List<String> columnNames() { return Collections.unmodifiableList(columns); }

    /** Runs the query over the collection's live documents. */
    public List<Map<String, Object>> run(Map<String, ?> parameters) throws LiteCoreException {
        final C4Collection source = db.getCollection(scope, collection);
        if (source == null) { throw invalidQuery("No collection " + scope + "." + collection); }
        final Map<String, ?> params = (parameters == null) ? Collections.<String, Object>emptyMap() : parameters;

        final List<Object[]> matches = new ArrayList<>();
        // Each run scans every live document of the collection in memory and evaluates the
        // expressions on it, with no index; LiteCore instead compiles the query to SQL and runs it
        // on SQLite.
        for (C4Document doc: db.liveDocs(scope, collection)) {
            final Map<String, Object> props = doc.getProperties();
            if ((where != null) && !isTrue(eval(where, doc, props, params))) { continue; }
            final Object[] keys = new Object[orderBy.size()];
            for (int i = 0; i < keys.length; i++) { keys[i] = eval(orderBy.get(i), doc, props, params); }
            matches.add(new Object[] {doc, props, keys});
        }
        if (!orderBy.isEmpty()) {
            matches.sort((m1, m2) -> {
                final Object[] k1 = (Object[]) m1[2];
                final Object[] k2 = (Object[]) m2[2];
                for (int i = 0; i < k1.length; i++) {
                    final int c = compare(k1[i], k2[i]);
                    if (c != 0) { return descending.get(i) ? -c : c; }
                }
                return 0;
            });
        }
        final int skip = (offset == null) ? 0 : toInt(eval(offset, null, null, params));
        final int max = (limit == null) ? Integer.MAX_VALUE : toInt(eval(limit, null, null, params));

        final List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = Math.max(skip, 0); (i < matches.size()) && (rows.size() < max); i++) {
            final C4Document doc = (C4Document) matches.get(i)[0];
            @SuppressWarnings("unchecked")
            final Map<String, Object> props = (Map<String, Object>) matches.get(i)[1];
            final Map<String, Object> row = new LinkedHashMap<>();
            for (int c = 0; c < what.size(); c++) {
                Object expr = what.get(c);
                if (isOp(expr, "AS")) { expr = ((JSONArray) expr).opt(1); }
                final Object value = eval(expr, doc, props, params);
                if (value != MISSING) { row.put(columns.get(c), value); }
            }
            rows.add(row);
        }
        return rows;
    }

    // ---- expressions

    private String columnName(Object expr, int index) throws JSONException {
        if (isOp(expr, "AS")) { return ((JSONArray) expr).getString(2); }
        final List<String> path = propertyPath(expr);
        if (path != null) {
            if (path.isEmpty()) { return alias; }
            final String last = path.get(path.size() - 1);
            return last.startsWith("_") ? last.substring(1) : last;
        }
        return "$" + (index + 1);
    }

    /** The property path of a property expression (empty: the whole document), or null for other expressions. */
    private List<String> propertyPath(Object expr) {
        if (!(expr instanceof JSONArray) || (((JSONArray) expr).length() == 0)) { return null; }
        final JSONArray array = (JSONArray) expr;
        final Object head = array.opt(0);
        if (!(head instanceof String) || !((String) head).startsWith(".")) { return null; }
        final List<String> path = new ArrayList<>();
        if (".".equals(head)) {
            for (int i = 1; i < array.length(); i++) { path.add(String.valueOf(array.opt(i))); }
        }
        else {
            path.addAll(Arrays.asList(((String) head).substring(1).split("\\.")));
        }
        if (!path.isEmpty() && path.get(0).equals(alias)) { path.remove(0); }
        return path;
    }

    private Object eval(Object expr, C4Document doc, Map<String, Object> props, Map<String, ?> params) throws LiteCoreException {
        if (!(expr instanceof JSONArray)) { return C4Document.toPlain(expr); }
        final JSONArray array = (JSONArray) expr;
        final List<String> path = propertyPath(expr);
        if (path != null) {
            if (doc == null) { throw invalidQuery("A property is not allowed here: " + expr); }
            if (path.size() == 1) {
                switch (path.get(0)) {
                    case "_id": return doc.getDocID();
                    case "_sequence": return doc.getSequence();
                    case "_revisionID": return doc.getRevID();
                    case "_deleted": return doc.isDeleted();
                    default: break;
                }
            }
            Object value = props;
            for (String key: path) {
                if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(key)) { return MISSING; }
                value = ((Map<?, ?>) value).get(key);
            }
            return value;
        }
        final String op = array.optString(0, "");
        if (op.startsWith("$")) {
            final String name = op.substring(1);
            return params.containsKey(name) ? params.get(name) : MISSING;
        }
        switch (op) {
            case "AND": {
                for (int i = 1; i < array.length(); i++) { if (!isTrue(eval(array.opt(i), doc, props, params))) { return false; } }
                return true;
            }
            case "OR": {
                for (int i = 1; i < array.length(); i++) { if (isTrue(eval(array.opt(i), doc, props, params))) { return true; } }
                return false;
            }
            case "NOT": return !isTrue(eval(array.opt(1), doc, props, params));
            case "IS":
            case "IS NOT": {
                final Object left = valued(eval(array.opt(1), doc, props, params));
                final Object right = valued(eval(array.opt(2), doc, props, params));
                final boolean same = ((left == null) || (right == null)) ? (left == right) : (compare(left, right) == 0);
                return "IS".equals(op) == same;
            }
            case "=":
            case "!=":
            case "<":
            case "<=":
            case ">":
            case ">=": {
                final Object left = eval(array.opt(1), doc, props, params);
                final Object right = eval(array.opt(2), doc, props, params);
                if ((left == MISSING) || (right == MISSING) || (left == null) || (right == null)) { return null; }
                if (rank(left) != rank(right)) { return "!=".equals(op); }
                final int c = compare(left, right);
                switch (op) {
                    case "=": return c == 0;
                    case "!=": return c != 0;
                    case "<": return c < 0;
                    case "<=": return c <= 0;
                    case ">": return c > 0;
                    default: return c >= 0;
                }
            }
            // An unknown operator fails only when evaluation reaches it, so a query whose WHERE
            // never runs on a document (an empty collection) returns no rows without error;
            // LiteCore rejects it when the query is created.
            default: throw invalidQuery("Unknown query operator: " + expr);
        }
    }

    private static Object valued(Object value) { return (value == MISSING) ? null : value; }

    private static boolean isOp(Object expr, String op) {
        return (expr instanceof JSONArray) && op.equals(((JSONArray) expr).opt(0));
    }

    private static boolean isTrue(Object value) {
        if (value instanceof Boolean) { return (Boolean) value; }
        if (value instanceof Number) { return ((Number) value).doubleValue() != 0; }
        return false;
    }

    private static int toInt(Object value) throws LiteCoreException {
        if (!(value instanceof Number)) { throw invalidQuery("LIMIT and OFFSET must be numbers"); }
        return ((Number) value).intValue();
    }

    /** Orders null and missing, then booleans, numbers, strings, arrays, dictionaries. */
    private static int rank(Object value) {
        if ((value == null) || (value == MISSING)) { return 0; }
        if (value instanceof Boolean) { return 1; }
        if (value instanceof Number) { return 2; }
        if (value instanceof String) { return 3; }
        if (value instanceof List) { return 4; }
        return 5;
    }

    private static int compare(Object a, Object b) {
        final int ra = rank(a);
        final int rb = rank(b);
        if (ra != rb) { return Integer.compare(ra, rb); }
        switch (ra) {
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((String) a).compareTo((String) b);
            case 4: {
                final List<?> la = (List<?>) a;
                final List<?> lb = (List<?>) b;
                for (int i = 0; (i < la.size()) && (i < lb.size()); i++) {
                    final int c = compare(la.get(i), lb.get(i));
                    if (c != 0) { return c; }
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 5: return a.equals(b) ? 0 : Integer.compare(a.hashCode(), b.hashCode());
            default: return 0;
        }
    }

    private static LiteCoreException invalidQuery(String message) {
        return new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_INVALID_QUERY, message);
    }
}
