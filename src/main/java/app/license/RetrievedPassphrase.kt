/*
 * Result carrying a passphrase string, which toString prints in full.
 */
package app.license

data class RetrievedPassphrase(val passphrase: String) : LicenseResult() {
    override fun toString(): String = "retrievedPassphrase(passphrase=$passphrase)"
}
