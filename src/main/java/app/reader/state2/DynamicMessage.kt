/*
 * Wraps a `UserError` as an `AppUtils`, so it can fill `ErrorDialogState.descriptionContent`.
 */
package app.reader.state2

import errors.UserError
import app.ui3.AppUtils

data class DynamicMessage(val userError: UserError) : AppUtils()
