package app.resource.core

import org.readium.r2.shared.util.AbsoluteUrl
import org.readium.r2.shared.util.Try

/**
 * Bytes that can be read whole or by range, with their properties and length.
 */
interface Resource {
    /** Where the resource is, when it has an absolute URL. */
    val absoluteUrl: AbsoluteUrl?

    /** Reads [range] (inclusive), or the whole resource when it is null. */
    suspend fun read(range: LongRange? = null): Try<ByteArray, Exception>

    /** The properties of the resource. */
    suspend fun load(): Try<ResourceProperties, Exception>

    /** The length of the resource in bytes. */
    suspend fun metadata(): Try<Long, Exception>

    /** Releases what the resource holds open. */
    fun close()

    /** Why a resource could not be read. */
    sealed class Exception(message: String, cause: Throwable?) : kotlin.Exception(message, cause) {
        /** The resource does not exist. */
        class NotFound(cause: Throwable? = null) : Exception("Resource not found", cause)

        /** Any other failure. */
        class Other(cause: Throwable) : Exception("A resource error occurred", cause)
    }
}
