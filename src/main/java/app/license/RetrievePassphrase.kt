/*
 * Machine state with license metadata and a status document that, unlike FetchLicense, may be
 * null.
 */
package app.license

import app.license.StatusDocument as w_2
import app.document.PublicationMetadata

data class RetrievePassphrase(
    val license: PublicationMetadata,
    val status: w_2?
) : LicenseState() {
    override fun toString(): String = "retrievePassphrase(license=$license, status=$status)"
}
