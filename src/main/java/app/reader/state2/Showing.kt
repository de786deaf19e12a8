package app.reader.state2

import androidx.compose.foundation.lazy.layout.m0_2
import app.reader6.ReaderBook

/**
 * The same readerBook is passed to the superclass constructor and returned by a0.
 */
data class Showing(val readerBook: ReaderBook) : m0_2(readerBook) {
	override fun a0(): ReaderBook = readerBook
}
