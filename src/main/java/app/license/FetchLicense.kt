/*
 * Machine state holding license metadata with a non-null status document, printed as
 * fetchLicense(...).
 */
package app.license

import app.license.StatusDocument as w_2
import app.document.PublicationMetadata

data class FetchLicense(
    val license: PublicationMetadata,
    val status: w_2
) : LicenseState() {
    override fun toString(): String = "fetchLicense(license=$license, status=$status)"
}
