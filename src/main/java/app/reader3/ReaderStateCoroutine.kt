/*
 * Applies one incoming value to the reader state, with its type chosen by mode. Mode 0 expects a
 * nullable publication: it stores it in the state flow, or closes the reader with an error when
 * null. Other modes expect a JSON reading position, applied only while the file is showing. The
 * extension below converts a decoded position to locator data for comparison.
 */
package app.reader3

import app.locator.SimpleLocatorData
import app.model.Publication2
import app.reader.state2.Showing
import com.evderio.reader.book_reader_presentation.reader.domain.ReaderPosition
import kotlinx.coroutines.flow.update

/**
 * Корутина обработки обновления стейта читалки:
 * режим 0 принимает публикацию, остальные режимы — позицию чтения в виде JSON
 */
internal class ReaderStateCoroutine(
    private val mode: Int,
    private val value: Any?,
    private val viewModel: BookReaderFlow,
) : CoroutineTask {

    override suspend fun run() {
        when (mode) {
            0 -> {
                // The nullable cast sends null to the close branch; a value of another type throws
                // ClassCastException.
                val publication = (value as Publication2?)
                if (publication != null) {
                    viewModel.state.update {
                        it.copy(openedPublication = publication)
                    }
                } else {
                    viewModel.closeReaderWithError()
                }
            }
            else -> {
                // While the status is anything other than Showing, the incoming position is
                // dropped.
                val showingState = viewModel.state.value.fileStateStatus as? Showing
                if (showingState != null) {
                    // Here value must be a String, decoded with readerUiState as the JSON format.
                    val readerPosition = viewModel.readerUiState.decodeFromString(ReaderPosition.serializer(), value as String)
                    val currentPosition = readerPosition.toSimpleLocatorData()
                    // The navigator is told only when the position differs from both the book's
                    // stored position and viewModel.settings, so a repeat of either triggers no
                    // move.
                    if (showingState.readerBook.position != currentPosition && viewModel.settings != currentPosition) {
                        viewModel.navigator?.onRemotePositionChanged(currentPosition)
                    }
                }
            }
        }
    }
}

/** The position as the reader view takes it: the same source and selectors. */
internal fun ReaderPosition.toSimpleLocatorData(): SimpleLocatorData =
    SimpleLocatorData(sourceUrl, selectors.map { it.toString() })
