// Replacement for Readium written for this project: URL model (parse, normalise, resolve, path parts).
package org.readium.r2.shared.util

import android.net.Uri
import android.os.Parcelable
import java.net.URI

/**
 * A URL, either an [AbsoluteUrl] (with a scheme) or a [RelativeUrl].
 */
public abstract class Url : Parcelable {

    /** The wrapped Android [Uri]. */
    public abstract fun c(): Uri

    /** The last path segment, or null when the path is empty or ends with a slash. */
    public fun a(): String? {
        val path = b() ?: return null
        if (path.isEmpty() || path.endsWith("/")) return null
        return path.substringAfterLast('/')
    }

    /** The decoded path. */
    public fun b(): String? = c().path

    /** The same URL with its scheme and host lowercased and its "." and ".." segments removed. */
    public open fun g(): Url {
        val uri = c()
        val builder = uri.buildUpon()
        uri.scheme?.let { builder.scheme(it.lowercase()) }
        uri.encodedAuthority?.let { builder.encodedAuthority(it.lowercase()) }
        uri.encodedPath?.let { builder.encodedPath(removeDotSegments(it)) }
        return from(builder.build())
    }

    /** Resolves [url] against this URL; an absolute [url] is returned as is. */
    public open fun l(url: Url): Url {
        if (url is AbsoluteUrl) return url
        val resolved = URI(toString()).resolve(URI(url.toString())).toString()
        return from(Uri.parse(resolved))
    }

    /** The same URL without its fragment. */
    public fun j(): Url = from(c().buildUpon().fragment(null).build())

    /** The same URL without its query. */
    public fun i(): Url = from(c().buildUpon().clearQuery().build())

    override fun toString(): String = c().toString()

    override fun equals(other: Any?): Boolean =
        other is Url && other.javaClass == javaClass && other.toString() == toString()

    override fun hashCode(): Int = toString().hashCode()

    public companion object {

        /** Parses [url]; null when it is not a valid URI reference. */
        public operator fun invoke(url: String): Url? {
            try {
                URI(url)
            } catch (e: java.net.URISyntaxException) {
                return null
            }
            return from(Uri.parse(url))
        }

        internal fun from(uri: Uri): Url =
            if (uri.scheme != null) AbsoluteUrl(uri) else RelativeUrl(uri)

        private fun removeDotSegments(path: String): String {
            val absolute = path.startsWith("/")
            val segments = (if (absolute) path.substring(1) else path).split('/')
            val out = ArrayList<String>()
            for ((index, segment) in segments.withIndex()) {
                val last = index == segments.lastIndex
                when (segment) {
                    "." -> if (last) out.add("")
                    ".." -> {
                        if (out.isNotEmpty() && out.last() != "..") {
                            out.removeAt(out.lastIndex)
                        } else if (!absolute) {
                            out.add("..")
                        }
                        if (last) out.add("")
                    }
                    else -> out.add(segment)
                }
            }
            val joined = out.joinToString("/")
            return if (absolute) "/$joined" else joined
        }
    }
}

/**
 * Looks [key] up directly, then by its normalised form among the normalised keys.
 */
public fun <T> Map<Url, T>.getEquivalent(key: Url): T? {
    get(key)?.let { return it }
    val normalized = key.g()
    return entries.firstOrNull { it.key.g() == normalized }?.value
}
