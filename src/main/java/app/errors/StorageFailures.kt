package app.errors

import java.io.IOException

/** Writing a file to the device's storage failed with an I/O error. */
class IoFailure(val exception: IOException) {
    override fun toString(): String = "IoFailure($exception)"
}

/** The app was not allowed to write the file to the device's storage. */
class SecurityFailure(val exception: SecurityException) {
    override fun toString(): String = "SecurityFailure($exception)"
}
