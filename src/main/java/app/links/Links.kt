package app.links

import publication.link.PublicationMetadata2

/** The links of an LCP license or status document. */
class Links(val links: List<PublicationMetadata2>) {
    /** The first link with relation [rel] and, when [type] is given, that media type. */
    fun find(rel: String, type: String?): PublicationMetadata2? =
        links.firstOrNull { link ->
            rel in link.rels && (type == null || link.mediaType?.toString() == type)
        }
}
