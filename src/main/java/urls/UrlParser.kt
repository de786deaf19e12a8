package urls

import android.net.Uri
import org.readium.r2.shared.util.AbsoluteUrl
import org.readium.r2.shared.util.Url

/** Reads the hrefs of a publication as URLs. */
object UrlParser {
    /** The URL [href] names; null when it is not a valid URI reference. */
    @JvmStatic
    fun parse(href: String): Url? = Url(href)

    /** The relative URL of the decoded [path], percent-encoding what a path may not hold. */
    @JvmStatic
    fun fromPath(path: String): Url = checkNotNull(Url(Uri.Builder().encodedPath(Uri.encode(path, "/")).build().toString()))
}

/** Reads Android URIs as absolute URLs. */
object AbsoluteUrlParser {
    /** The absolute URL of [uri]; null when it has no scheme or does not parse. */
    @JvmStatic
    fun fromUri(uri: Uri): AbsoluteUrl? = Url(uri.toString()) as? AbsoluteUrl
}
