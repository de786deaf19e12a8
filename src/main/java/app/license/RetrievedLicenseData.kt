/*
 * Result carrying raw bytes; data-class equality compares array identity, not contents.
 */
package app.license

data class RetrievedLicenseData(val data: ByteArray) : LicenseResult() {
    override fun toString(): String = "retrievedLicenseData(data=${data.contentToString()})"
}
