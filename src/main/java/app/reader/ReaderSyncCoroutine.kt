/*
 * Runs as a coroutine body for BookReaderViewModel. Index 0 collects publicationRepository events
 * into a ReaderEventCollector and suspends until that flow ends or the scope is cancelled. Any
 * other index resets the reader state, saves the settings and then marks the UI status as saved.
 */
package app.reader

import app.collectors.ReaderEventCollector
import app.preferences.SettingsRepositoryImpl
import app.reader.state.SavedStatus
import app.reader.data.ReaderStateRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ReaderSyncCoroutine(
    private val viewModel: BookReaderViewModel,
    val dispatchIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (dispatchIndex) {
            0 -> viewModel.publicationRepository.flow.collect(ReaderEventCollector(viewModel, 1))
            else -> {
                (viewModel.readerStateRepository as ReaderStateRepositoryImpl).resetState()
                (viewModel.settings as SettingsRepositoryImpl).saveSettings(true)
                // SavedStatus is set only after both calls return, so a failure in either one
                // leaves the status unchanged.
                viewModel.uiStateFlow.update { it.copy(status = SavedStatus) }
            }
        }
    }
}
