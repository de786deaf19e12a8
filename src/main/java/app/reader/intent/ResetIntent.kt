package app.reader.intent

/** Asks the reader's view model to reset the reader. */
object ResetIntent
