/*
 * Result with raw status bytes; equality compares array identity, not contents.
 */
package app.license

data class RetrievedStatusData(val data: ByteArray) : LicenseResult() {
    override fun toString(): String = "retrievedStatusData(data=${data.contentToString()})"
}
