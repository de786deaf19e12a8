/*
 * Machine state holding raw license bytes and an optional status document.
 */
package app.license

import app.license.StatusDocument as w_2

data class ValidateLicense(val data: ByteArray, val status: w_2?) : LicenseState() {
    override fun toString(): String = "validateLicense(data=${data.contentToString()}, status=$status)"
}
