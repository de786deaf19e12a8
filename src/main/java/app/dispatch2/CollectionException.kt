package app.dispatch2

import com.couchbase.lite.LiteCoreException

/**
 * A failure of the local document database, with the LiteCore error domain and code it came from.
 */
class CollectionException @JvmOverloads constructor(
    message: String,
    @JvmField val code: Int = 0,
    @JvmField val domain: String = DOMAIN,
    cause: Throwable? = null,
) : Exception(message, cause) {
    companion object {
        const val DOMAIN = "CouchbaseLite"

        @JvmStatic
        @JvmOverloads
        fun fromLiteCore(e: LiteCoreException, message: String? = null): CollectionException =
            CollectionException(message ?: e.message ?: "LiteCore error", e.code, DOMAIN, e)
    }
}
