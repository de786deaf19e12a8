/*
 * Defines an internal read failure that carries an ErrorInfo as its cause, under one fixed
 * message.
 */
package asset

import errors.ErrorInfo

internal class AssetReadException(override val cause: ErrorInfo) :
  ReaderState(
    message = "An error occurred while trying to read asset.",
    cause = cause,
  )
