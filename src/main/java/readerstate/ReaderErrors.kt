package readerstate

/** The error dialog the reader shows: the reader state's ErrorDialogState. */
typealias ReaderError = app.reader.state2.ErrorDialogState

/** An error message named by a string resource. */
typealias ResourceErrorMessage = app.reader.state2.ResourceString

/** An error message built from a UserError. */
typealias TextErrorMessage = app.reader.state2.DynamicMessage
