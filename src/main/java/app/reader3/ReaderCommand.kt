package app.reader3

/** A command sent to a [BookReaderFlow] through its command flow. */
sealed interface ReaderCommand {
    /** Open the book. */
    data object Open : ReaderCommand
}
