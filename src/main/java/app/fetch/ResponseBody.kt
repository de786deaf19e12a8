/*
 * Carries a response body's bytes; the response argument is not stored.
 */
package app.fetch

class ResponseBody internal constructor(
    response: HttpResponse,
    val body: ByteArray,
)
