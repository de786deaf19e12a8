/*
 * Result wrapping an LcpContextData value, printed as validatedIntegrity(...).
 */
package app.license

import app.download4.LcpContextData

data class ValidatedIntegrity(val context: LcpContextData) : LicenseResult() {
    override fun toString(): String = "validatedIntegrity(context=$context)"
}
