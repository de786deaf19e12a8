/*
 * Import error wrapping a resource failure, which getCause returns as its cause.
 */
package app.publication.errors

import app.resource.ResourceFailure

class ServerFailure(val cause3: ResourceFailure) : ImportError(cause3) {
    override fun getCause() = cause3
}
