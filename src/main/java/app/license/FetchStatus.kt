/*
 * Machine state carrying only the license metadata, printed as fetchStatus(...).
 */
package app.license

import app.document.PublicationMetadata

data class FetchStatus(val license: PublicationMetadata) : LicenseState() {
    override fun toString(): String = "fetchStatus(license=$license)"
}
