package app.document

import app.links.Links
import org.readium.r2.shared.util.Instant

/**
 * The license document of a protected publication: its [id], when it was last [updated], its
 * [links] (the status document among them), the [encryption] profile it needs and the [rights]
 * period it grants.
 */
class PublicationMetadata(
    val id: String,
    val updated: Instant,
    val links: Links,
    val encryption: Encryption,
    val rights: Rights,
) {
    /** How the publication is encrypted: the profile URI names the scheme. */
    class Encryption(val profile: String)

    /** The period the license may be used in; a missing bound is open. */
    class Rights(val start: Instant?, val end: Instant?)
}
