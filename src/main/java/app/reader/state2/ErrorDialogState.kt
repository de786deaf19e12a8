/*
 * Holds error dialog data: `AppUtils` content, a nullable title resource id and a close-on-dismiss
 * flag.
 */
package app.reader.state2

import app.ui3.AppUtils

data class ErrorDialogState(
	val descriptionContent: AppUtils,
	val shouldCloseReaderOnDismiss: Boolean, val titleResId: Int?,
)
