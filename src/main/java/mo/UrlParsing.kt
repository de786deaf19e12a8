package mo

import org.readium.r2.shared.util.AbsoluteUrl
import org.readium.r2.shared.util.Url

/** Parses the URLs of the publication toolkit. */
object UrlParsing {
    /** The URL that [url] gives when it is a valid URI with a scheme; null otherwise. */
    @JvmStatic
    fun parseAbsoluteUrl(url: String): AbsoluteUrl? = Url(url) as? AbsoluteUrl
}

/** AbsoluteUrl's parsing under the obfuscated name the first commit calls it by. */
object a_2 {
    @JvmStatic
    fun a(url: String): AbsoluteUrl? = UrlParsing.parseAbsoluteUrl(url)
}
