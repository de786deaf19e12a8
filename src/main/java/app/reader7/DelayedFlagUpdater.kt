/*
 * Sets firstVisible to true when there is no reading aid, the reader direction is
 * ReaderDirectionDefault, the flag is still false and more than 3,000 ms have passed since
 * testLastChangeTime.
 */
package app.reader7

import androidx.compose.runtime.MutableState
import readermodel.ReaderDirectionDefault
import app.reader.state2.BookReaderState

class DelayedFlagUpdater(
        private val hasReadingAid: Boolean,
        private val bookReaderState: BookReaderState,
        private val firstVisible: MutableState<Boolean>,
        private val testLastChangeTime: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        if (
                !hasReadingAid &&
                bookReaderState.readerSettingsUi.readerDirection == ReaderDirectionDefault &&
                !firstVisible.value &&
                System.currentTimeMillis() - testLastChangeTime.value > 3_000L
        ) {
            firstVisible.value = true
            // Restamping the time restarts the window, so if the flag is reset to false it cannot
            // be set again for another 3,000 ms.
            testLastChangeTime.value = System.currentTimeMillis()
        }
    }
}
