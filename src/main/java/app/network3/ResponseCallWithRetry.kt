/*
 * Runs a suspend Retrofit call on the IO dispatcher, checks the response and hands its non-null
 * body to a caller-supplied handler. executeWithTimeout wraps executeCall in a timeout and catch
 * block, so every failure surfaces as ApiException or UnknownApiException. Cancellation that is
 * not a timeout is the only exception rethrown unchanged. The only exceptions rethrown unchanged
 * are cancellation that is not a timeout and ApiException itself. No retry happens in this code.
 */
package app.network3

import app.error.ApiException
import app.error.UnknownApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// Runs the request with a 15 second timeout and maps failures to API exceptions
suspend fun <T, R> executeWithTimeout(
    call: suspend () -> Response<T>,
    onResponse: suspend (T) -> R
): R = withContext(Dispatchers.IO) {
    try {
        // TimeoutCancellationException is a CancellationException subtype, so the catch branch
        // must test it before the generic cancellation case, or timeouts would escape as plain
        // cancellations.
        withTimeout(15000L) {
            // An exception from onResponse that matches no branch below also becomes
            // UnknownApiException.
            executeCall(call, onResponse)
        }
    } catch (e: Throwable) {
        // Network failures become ApiException; anything else unmatched becomes UnknownApiException.
        when (e) {
            // executeCall's own failure already keeps the HTTP code.
            is ApiException -> throw e

            is TimeoutCancellationException -> throw ApiException(0, 1, e, "Request timed out")

            is kotlinx.coroutines.CancellationException -> throw e

            is HttpException -> throw ApiException(e.code(), "HTTP Exception: ${e.code()}", e)

            is UnknownHostException -> throw ApiException(0, 1, e, "No internet connection")

            is SocketTimeoutException -> throw ApiException(0, 1, e, "Request timed out")

            else -> throw UnknownApiException("Unknown error occurred", e)
        }
    }
}

private suspend fun <T, R> executeCall(
    call: suspend () -> Response<T>,
    onResponse: suspend (T) -> R
): R {
    val response = call()
    val code = response.code()
    // For example, a 404 response is rejected here with code 404.
    if (!response.isSuccessful) throw ApiException(code, 4, null, "HTTP error: $code")
    // Retrofit gives a null body for successful 204 and 205 responses, so those are rejected here
    // too.
    val body = response.body() ?: throw ApiException(code, 4, null, "Response body is null")
    return onResponse(body)
}
