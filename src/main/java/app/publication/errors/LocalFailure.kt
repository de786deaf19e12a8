/*
 * Import error wrapping a read error, exposed both as its cause and as readError.
 */
package app.publication.errors

import app.stream.ReadError

class LocalFailure(val cause5: ReadError) : ImportError(cause5) {
    override fun getCause() = cause5

    val readError get() = cause5
}
