/*
 * Machine state pairing the documents object with a link, printed as registerDevice(...).
 */
package app.license

import publication.link.PublicationMetadata2

data class RegisterDevice(
    val documents: TakeSearchContinuation,
    val link: PublicationMetadata2
) : LicenseState() {
    override fun toString(): String = "registerDevice(documents=$documents, link=$link)"
}
