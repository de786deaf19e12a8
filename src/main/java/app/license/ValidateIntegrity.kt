/*
 * Machine state with license metadata, an optional status document and the passphrase; toString
 * includes the passphrase text.
 */
package app.license

import app.license.StatusDocument as w_2
import app.document.PublicationMetadata

data class ValidateIntegrity(
    val license: PublicationMetadata,
    val status: w_2?,
    val passphrase: String
) : LicenseState() {
    override fun toString(): String =
        "validateIntegrity(license=$license, status=$status, passphrase=$passphrase)"
}
