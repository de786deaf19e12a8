package xo

import org.readium.r2.shared.util.mediatype.MediaType

/** MediaType's companion, under the name the decompiled callers use. */
object a_2 {
    /** Parses a media type string such as a Content-Type header; null when it is not one. */
    @JvmStatic
    fun a(string: String): MediaType? = MediaType.parse(string)
}
