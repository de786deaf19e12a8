package app.license2

import android.content.ClipDescription
import android.net.Uri

/** Content handed in by an input method: its URI, link and description. */
interface h_2 {
    /** The content URI. */
    fun b(): Uri?

    /** Releases the read permission on the content. */
    fun d()

    /** An optional link to the content. */
    fun e(): Uri?

    fun getDescription(): ClipDescription?

    /** The platform object that this wraps, if any. */
    fun h(): Any?
}
