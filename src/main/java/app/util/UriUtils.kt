package app.util

import android.net.Uri
import org.json.JSONObject

object UriUtils {
    /** [uri] with "." and ".." segments of its path resolved. */
    @JvmStatic
    fun normalize(uri: Uri): Uri {
        val segments = ArrayList<String>()
        for (segment in uri.pathSegments) {
            when (segment) {
                "", "." -> Unit
                ".." -> if (segments.isNotEmpty()) segments.removeAt(segments.size - 1)
                else -> segments.add(segment)
            }
        }
        val builder = uri.buildUpon().path(null)
        segments.forEach { builder.appendPath(it) }
        return builder.build()
    }

    /** [url] resolved against [base], as a link in a document at [base] would be. */
    @JvmStatic
    fun resolve(base: Uri, url: String): Uri =
        Uri.parse(java.net.URI(base.toString()).resolve(java.net.URI(url)).toString())

    /** Whether [uri] lies under [base]: same scheme and host, and a path inside base's path. */
    @JvmStatic
    fun isWithin(uri: Uri, base: Uri): Boolean {
        if (uri.scheme != base.scheme || uri.authority != base.authority) return false
        val basePath = normalize(base).encodedPath ?: ""
        val path = normalize(uri).encodedPath ?: ""
        val prefix = if (basePath.endsWith("/")) basePath else "$basePath/"
        return path == basePath || path.startsWith(prefix)
    }

    /** The integer under [name], or null when it is absent or not a number; [remove] takes it out. */
    @JvmStatic
    fun optInt(json: JSONObject, name: String, remove: Boolean): Int? {
        val value = json.opt(name)
        if (remove) json.remove(name)
        return (value as? Number)?.toInt()
    }

    /** The string under [name], or null when it is absent or JSON null; [remove] takes it out. */
    @JvmStatic
    fun optString(json: JSONObject, name: String, remove: Boolean): String? {
        val value = json.opt(name)
        if (remove) json.remove(name)
        return if (value == null || value == JSONObject.NULL) null else value.toString()
    }

    /** The boolean under [name], or [fallback] when it is absent or not a boolean. */
    @JvmStatic
    fun readBoolean(json: JSONObject, name: String, fallback: Boolean): Boolean =
        json.opt(name) as? Boolean ?: fallback
}
