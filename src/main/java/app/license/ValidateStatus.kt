/*
 * Machine state pairing license metadata with raw status bytes, printed via contentToString.
 */
package app.license

import app.document.PublicationMetadata

data class ValidateStatus(val license: PublicationMetadata, val data: ByteArray) : LicenseState() {
    override fun toString(): String = "validateStatus(license=$license, data=${data.contentToString()})"
}
