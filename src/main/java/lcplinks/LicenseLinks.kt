package lcplinks

import app.links.Links
import org.json.JSONArray
import org.readium.r2.shared.util.Url
import org.readium.r2.shared.util.mediatype.MediaType
import publication.link.LinkParser
import publication.link.PublicationMetadata2

/** The URL a licence document's link points to. */
object LicenseLink {
    /** A templated href is expanded with no parameters, which drops its variables. */
    @JvmStatic
    fun url(link: PublicationMetadata2): Url =
        Url(link.href.a(emptyMap())) ?: throw IllegalArgumentException("Invalid link href: ${link.href}")
}

/** The URL of this licence document link. */
fun PublicationMetadata2.url(): Url = LicenseLink.url(this)

/** The links of a licence document, read with the link parser, in document order. */
class LinkList(json: JSONArray) {
    val links: Links = Links((0 until json.length()).map { LinkParser.parse(json.getJSONObject(it)) })

    /** The first link with the relation [rel] and, when [type] is given, that media type. */
    fun firstWithRel(rel: String, type: MediaType? = null): PublicationMetadata2? =
        links.find(rel, type?.toString())
}
