/*
 * Result wrapping a non-null status document, printed as validatedStatus(...).
 */
package app.license

import app.license.StatusDocument as w_2

data class ValidatedStatus(val status: w_2) : LicenseResult() {
    override fun toString(): String = "validatedStatus(status=$status)"
}
