/*
 * Turns publication failures into user-facing ErrorMessage values. Each error carries a message
 * and a PublicationFailure cause. toUserMessage picks a string resource by walking types, in this
 * order: the error subclass, then for source errors the ErrorInfo kind, then for errors with a
 * cause the cause's type, down to concrete fetch and file-system exceptions. For HTTP status
 * errors it also checks the status code. Messages built here keep the matched failure as their
 * cause, while ResourceFailure text comes from UiHelpers.toFileErrorText instead.
 */
package app.publication.errors

import app.error.PublicationFailure
import app.fetch.AccessDeniedException
import app.fetch.ClientException
import app.fetch.DecodingException
import app.fetch.FetchException
import app.fetch.HttpStatusException
import app.fetch.NetworkIoException
import app.fetch.RedirectException
import app.fetch.ServerException
import app.filesystem.FileForbiddenError
import app.filesystem.FileNotFoundError
import app.filesystem.FileSystemError
import app.filesystem.FileUnexpectedError
import app.filesystem.FileUnknownError
import app.read.ErrorWithCause
import app.read.InvalidPublicationError
import app.read.OutOfMemoryErrorInfo
import app.read.UnexpectedErrorInfo
import app.resource.ResourceFailure
import app.ui3.UiHelpers
import com.evderio.reader.app.R

/**
 * Sealed: the when in toUserMessage has no else branch, so a new subclass must get a branch there
 * or compilation fails.
 */
sealed class PublicationError2(
    private val message: String?,
    private val cause: PublicationFailure?
) : mo.h_2 {

    /**
     * Subclasses may replace this, as PublicationSourceError2 does, so getCause can differ from
     * the cause passed to this constructor.
     */
    override fun getCause(): PublicationFailure? = cause

    /**
     * Final, so every subclass reports exactly the message it passed to this constructor.
     */
    final override fun getMessage(): String? = message

    /**
     * Matching is ordered. Within ErrorWithCause, a FetchException is tested before
     * ResourceFailure and FileSystemError, and any other cause falls back to error_unexpected with
     * the ErrorInfo itself as the cause. The top-level, ErrorInfo and FileSystemError branches
     * have no else, so the compiler checks them against their sealed hierarchies. The
     * FetchException branch instead throws NoWhenBranchMatchedException for an unlisted subtype.
     * Example: a source error whose cause is an HttpStatusException with code 404 yields
     * publication_error_network_not_found, carrying that exception.
     */
    fun toUserMessage(): ErrorMessage =
        when (this) {
            is UnsupportedAssetError ->
                ErrorMessage(
                    R.string.publication_error_unsupported_asset,
                    emptyArray(),
                    cause = this
                )

            is SchemeNotSupportedError ->
                ErrorMessage(
                    R.string.publication_error_scheme_not_supported,
                    emptyArray(),
                    cause = this
                )

            is PublicationSourceError2 -> when (val source = source) {
                is ErrorWithCause ->
                    when (val cause = source.cause) {
                        is FetchException -> when (cause) {
                             is NetworkIoException ->
                                ErrorMessage(
                                    R.string.publication_error_network_unexpected,
                                    emptyArray(),
                                    cause
                                )
                            is DecodingException ->
                                ErrorMessage(
                                    R.string.publication_error_network_unexpected,
                                    emptyArray(),
                                    cause
                                )
                            is RedirectException ->
                                ErrorMessage(
                                    R.string.publication_error_network_unexpected,
                                    emptyArray(),
                                    cause
                                )
                            is ClientException ->
                                ErrorMessage(
                                    R.string.publication_error_network_timeout,
                                    emptyArray(),
                                    cause
                                )
                            is AccessDeniedException ->
                                ErrorMessage(
                                    R.string.publication_error_network_unreachable,
                                    emptyArray(),
                                    cause
                                )
                            is ServerException ->
                                ErrorMessage(
                                    R.string.publication_error_network_ssl_handshake,
                                    emptyArray(),
                                    cause
                                )
                            is HttpStatusException ->
                                when (cause.code) {
                                    // Only 403 and 404 get their own text; for example, a 500
                                    // falls to the else branch and shows the generic unexpected
                                    // network message.
                                    403 -> ErrorMessage(
                                        R.string.publication_error_network_forbidden,
                                        emptyArray(),
                                        cause
                                    )
                                    // A missing remote resource maps to the network not-found
                                    // text, not the file-system one.
                                    404 -> ErrorMessage(
                                        R.string.publication_error_network_not_found,
                                        emptyArray(),
                                        cause
                                    )
                                    else -> ErrorMessage(
                                        R.string.publication_error_network_unexpected,
                                        emptyArray(),
                                        cause
                                    )
                                }
                            // FetchException is closed to the subclasses above.
                            else -> throw NoWhenBranchMatchedException()
                        }
                        is ResourceFailure -> UiHelpers.toFileErrorText(
                            cause
                        )
                        is FileSystemError -> when (cause) {
                            is FileNotFoundError ->
                                ErrorMessage(
                                    R.string.publication_error_filesystem_not_found,
                                    emptyArray(),
                                    cause
                                )
                            is FileUnexpectedError ->
                                ErrorMessage(
                                    R.string.publication_error_filesystem_unexpected,
                                    emptyArray(),
                                    cause
                                )
                            is FileForbiddenError ->
                                ErrorMessage(
                                    R.string.publication_error_filesystem_forbidden,
                                    emptyArray(),
                                    cause
                                )
                            is FileUnknownError ->
                                ErrorMessage(
                                    R.string.error_unexpected,
                                    emptyArray(),
                                    cause
                                )
                        }
                        else ->  ErrorMessage(
                            R.string.error_unexpected,
                            emptyArray(),
                            source
                        )
                    }
                is InvalidPublicationError -> ErrorMessage(
                    R.string.publication_error_invalid_publication,
                    emptyArray(),
                    source
                )
                is OutOfMemoryErrorInfo -> ErrorMessage(
                    R.string.publication_error_out_of_memory,
                    emptyArray(),
                    source
                )
                is UnexpectedErrorInfo -> ErrorMessage(
                    R.string.publication_error_unexpected,
                    emptyArray(),
                    source
                )
            }
        }
}
