/*
 * Turns request data into a value a loader can fetch, and type fixes the conversion. It can wrap
 * bytes, resolve a file path, take a request's URI, build resource URIs or parse a string.
 * Unsuitable input gives null in most branches, and each cast throws ClassCastException when data
 * has another type.
 */
package app.mapper

import android.content.res.Resources
import android.net.Uri
import app.resources.DecodeDefaults
import dm.Request
import fa.FetchOptions
import java.io.File
import java.nio.ByteBuffer

// Converts request data into the form a loader accepts; type selects the conversion.
class UriMapper(val type: Int) {
    fun map(data: Any, options: FetchOptions): Any? {
        when (type) {
            // ByteBuffer.wrap shares the array without copying it, so later writes to the array
            // show through the buffer.
            0 -> return ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                return if (!DecodeDefaults.isExcludedUri(uri) && (uri.scheme == null || uri.scheme == "file")
                    && (uri.path ?: "").startsWith('/')
                    && uri.getPathSegments().firstOrNull() != null)
                {
                    if (uri.scheme == "file") uri.getPath()?.let { File(it) } else File(uri.toString())
                } else {
                    null
                }
            }
            2 -> return (data as Request).uri
            3 -> {
                val resId = (data as Number).toInt()
                val ctx = options.context
                val resources = ctx.getResources()
                try {
                    // An unknown id throws NotFoundException, which is caught below, so it maps to
                    // null instead of failing.
                    if (resources.getResourceEntryName(resId) == null) return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://" + ctx.getPackageName() + "/" + resId)
            }
            4 -> {
                val uri = data as Uri
                if (uri.getScheme() == "android.resource") {
                    val auth = uri.getAuthority()
                    if (auth == null || auth.isBlank() || uri.getPathSegments().size != 2) return null
                    val pkg = uri.getAuthority() ?: ""
                    val pm = options.context.getPackageManager()
                    val res = pm.getResourcesForApplication(pkg)
                    val pathSegments = uri.getPathSegments()
                    val type = pathSegments.get(0)
                    val id = res.getIdentifier(pathSegments.get(1), type, pkg)
                    // getIdentifier returns 0 when no such resource exists, so this throws
                    // IllegalStateException rather than returning null.
                    check(id != 0) { "Invalid android.resource URI: $data" }
                    return Uri.parse("android.resource://" + pkg + "/" + id)
                }
                return null
            }
            else -> return Uri.parse(data as String)
        }
    }
}
