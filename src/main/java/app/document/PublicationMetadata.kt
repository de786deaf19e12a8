package app.document

import app.links.Links
import org.readium.r2.shared.util.Instant

/**
 * The license document of a protected publication: its [id], when it was last [updated], and its
 * [links] (the status document among them).
 */
class PublicationMetadata(
    val id: String,
    val updated: Instant,
    val links: Links,
)
