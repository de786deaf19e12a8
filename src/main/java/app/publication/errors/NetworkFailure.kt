/*
 * Import error wrapping a fetch exception, which getCause returns typed as FetchException.
 */
package app.publication.errors

import app.fetch.FetchException

class NetworkFailure(val cause2: FetchException) : ImportError(cause2) {
    override fun getCause() = cause2
}
