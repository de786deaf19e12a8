/*
 * Routes a failed reader open to a recovery action. With mode 0 the error is logged, sent to the
 * crash reporter as a warning with a synthetic exception for a stack trace, and then matched by
 * type to a view-model action. Any other mode ignores the error's kind and asks the view model to
 * reopen the book.
 */
package app.reader3

import android.util.Log
import app.common.ResultCallback
import app.crashreport.CrashReporter
import app.reader6.*
import kotlinx.coroutines.flow.update

/**
 * Обработчик ошибки загрузки книги (режим 0); в остальных режимах повторяет загрузку
 */
internal class BookLoadErrorHandler(
    private val viewModel: BookReaderFlow,
    private val mode: Int,
) :
    ResultCallback<ReaderOpenError> {

    override fun invoke(error: ReaderOpenError) {
        when (mode) {
            0 -> {
                Log.e("BookReaderFlow", "handleBookLoadError: $error")
                (viewModel.crashReporter as CrashReporter).logWarning(
                    "BookReaderFlow: handleBookLoadError — $error",
                    RuntimeException("BookLoadError: $error"),
                )
                // Out-of-memory and reader load errors pass their message to handleError, file and
                // unknown errors close the reader, and an already loaded publication counts as
                // success.
                when (error) {
                    is OutOfMemoryError -> viewModel.handleError(error.errorMessage)
                    is ReaderLoadError -> viewModel.handleError(error.errorMessage)
                    is FileNotFoundError,
                        is FileOpenFailedError,
                        is UnknownError,
                        ->
                        viewModel.closeReaderWithError()
                    is PublicationAlreadyLoaded -> {
                        Log.d(
                            "BookReaderFlow",
                            "handleBookLoadError: publication already loaded, showing reader",
                        )
                        // Only the readerReadyToShow flag changes; copy keeps every other state
                        // field.
                        viewModel.state.update { it.copy(readerReadyToShow = true) }
                    }
                }
            }
            else -> viewModel.reopenBook()
        }
    }
}
