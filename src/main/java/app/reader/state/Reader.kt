/*
 * Wraps a single ReaderState value as the reader's current state.
 */
package app.reader.state

data class Reader(
    val readerState: ReaderState
)
