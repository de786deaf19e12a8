package uriutils

import android.net.Uri
import java.net.URI

object UriUtils {
    /**
     * Resolves [uri] against [baseUri]; without a base, [uri] is taken as it is. A malformed URI throws
     * URISyntaxException.
     */
    @JvmStatic
    fun resolve(baseUri: Uri?, uri: String): Uri {
        if (baseUri == null) {
            return Uri.parse(URI(uri).toString())
        }
        return Uri.parse(URI(baseUri.toString()).resolve(uri).toString())
    }

    /** Removes "." and ".." segments from the path of [uri]. */
    @JvmStatic
    fun normalize(uri: Uri): Uri = Uri.parse(URI(uri.toString()).normalize().toString())

    /** The URL of [uri] without its fragment, as resources are named. */
    @JvmStatic
    fun toUrlString(uri: Uri): String = uri.buildUpon().fragment(null).build().toString()
}
