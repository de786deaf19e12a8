/*
 * Result wrapping license metadata as PublicationMetadata, printed as validatedLicense(...).
 */
package app.license

import app.document.PublicationMetadata

data class ValidatedLicense(val license: PublicationMetadata) : LicenseResult() {
    override fun toString(): String = "validatedLicense(license=$license)"
}
