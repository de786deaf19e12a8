package app.reader3

import app.model.FileState

/**
 * Корутина обработки данных [FileState]: режим 0 импортирует их из локального хранилища,
 * остальные режимы передают их в загрузчик книги
 */
internal class ReaderLoadCoroutine(
    private val viewModel: BookReaderFlow,
    private val fileState: FileState,
    private val mode: Int,
) : CoroutineTask {

    /**
     * Mode 0 imports the file state; every other mode passes it straight to the book opener.
     */
    override suspend fun run() {
        when (mode) {
            0 -> viewModel.importFromLocalStorage(fileState)
            else -> viewModel.bookOpener.open(fileState)
        }
    }
}
