/*
 * Keeps the reader's state in one observable flow that starts from InitialReaderState; every
 * change replaces only the readerState field of the wrapper.
 */
package app.reader5

import app.account.AccountProvider
import app.reader.state.EmptyReaderState
import app.reader.state.InitialReaderState
import app.reader.state.OpenReader
import app.reader.state.Reader2
import app.reader.state.ReaderState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ReaderStateHolder : AccountProvider {

    val state = MutableStateFlow(Reader2(readerState = InitialReaderState))

    /**
     * Resetting moves to EmptyReaderState, which differs from the initial state the flow starts
     * with.
     */
    override fun resetState() {
        state.update { it.copy(readerState = EmptyReaderState) }
    }

    /**
     * A state flow always holds a value, so this returns the current state at once without
     * waiting.
     */
    suspend fun awaitState(): ReaderState = state.first().readerState

    fun updateState(updated: OpenReader) {
        state.update { it.copy(readerState = updated) }
    }

}
