package app.dispatch2

import com.couchbase.lite.LiteCoreException
import com.couchbase.lite.internal.core.C4Query
import org.json.JSONArray
import org.json.JSONObject

/**
 * An expression of a query: with [kind] 1 a property of the document ([value] "" is the whole
 * document), with [kind] 0 the literal [value].
 */
open class QueryExpression(@JvmField val value: Any?, @JvmField val kind: Int) {
    internal open fun toJson(): Any? = when (kind) {
        1 -> JSONArray().put(if (value == "") "." else ".$value")
        else -> value ?: JSONObject.NULL
    }
}

/** True when [left] equals [right]. */
class EqualExpression(@JvmField val left: QueryExpression, @JvmField val right: QueryExpression) :
    QueryExpression(null, 2) {
    override fun toJson(): Any? = JSONArray().put("=").put(left.toJson()).put(right.toJson())
}

/** One column of the rows a query returns: the value of [a]. */
class SelectResult {
    @JvmField
    var a: QueryExpression? = null
}

/** The collection a query reads; [kind] is the kind of source (2: a collection). */
class QueryDataSource(@JvmField val collection: CollectionRef, @JvmField val kind: Int)

/**
 * A query as it is built: each stage copies the one before it ([d]) and adds its columns, its
 * source ([h]) or its condition ([i]); [a] gives the query to run.
 */
open class QueryStage {
    @JvmField
    var g: Array<out SelectResult>? = null

    @JvmField
    var h: QueryDataSource? = null

    @JvmField
    var i: QueryExpression? = null

    fun d(previous: QueryStage) {
        g = previous.g
        h = previous.h
        i = previous.i
    }

    fun a(): QueryStage = this

    /** Runs the query over the source collection's current documents. */
    @Throws(CollectionException::class)
    fun s(): List<QueryResult> {
        val source = checkNotNull(h) { "A query needs a data source" }.collection
        val json = JSONObject()
        val what = JSONArray()
        g?.forEach { result -> result.a?.let { what.put(it.toJson()) } }
        if (what.length() > 0) json.put("WHAT", what)
        json.put(
            "FROM",
            JSONArray().put(JSONObject().put("COLLECTION", source.getScopeName() + "." + source.getName()))
        )
        i?.let { json.put("WHERE", it.toJson()) }
        val rows = synchronized(source.a.a) {
            try {
                C4Query(source.a.i(), json.toString()).run(null)
            } catch (e: LiteCoreException) {
                throw CollectionException.fromLiteCore(e)
            }
        }
        return rows.map { QueryResult(it) }
    }
}

/** The columns of a query, the first stage of its building. */
class QuerySelect(results: Array<out SelectResult>) : QueryStage() {
    init {
        g = results
    }
}

/** One row of a query's results, by column name. */
class QueryResult(private val row: Map<String, Any?>) {
    /** The dictionary in column [key] (the whole document is under the collection's name), or null. */
    fun c(key: String): QueryDictionary? =
        (row[key] as? Map<*, *>)?.let { map -> QueryDictionary(map.entries.associate { it.key.toString() to it.value }) }
}

/** A dictionary value of a query result. */
class QueryDictionary(private val values: Map<String, Any?>) {
    /** The string under [key], or null. */
    fun g(key: String): String? = values[key] as? String
}

typealias j0_2 = QueryExpression
typealias i0_2 = EqualExpression
typealias i1_2 = SelectResult
typealias h1_2 = QuerySelect
typealias l0_2 = QueryStage
typealias a_2 = QueryDataSource
typealias e1_2 = QueryResult
