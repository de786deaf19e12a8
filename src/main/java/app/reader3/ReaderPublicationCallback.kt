package app.reader3

import app.reader.state2.Showing
import app.reader6.ReaderBook
import kotlinx.coroutines.flow.update
import app.reader7.ContentTimelineLoader
import app.reader7.SliderNavigation
import kotlinx.coroutines.launch
import com.telnetro.readingsystem.base.ReaderPublication

/**
 * Takes the publication the engine opened for [book]: hands it to the flow and the navigator, lays
 * its spine into the reader view, whose page reports go to the navigator (and the book's timeline, once built), and
 * goes to the book's last position (or the start), then shows
 * the reader (its status Showing, in which positions set on other devices are taken) and the reader
 * tutorial, once. A failed go-to is reported and the reader shows where the view stands.
 */
internal class ReaderPublicationCallback(
    private val flow: BookReaderFlow,
    private val navigator: SliderNavigation,
    private val book: ReaderBook,
) : (ReaderPublication) -> Unit {

    override fun invoke(publication: ReaderPublication) {
        flow.setPublication(publication)
        navigator.publication = publication
        val view = navigator.readerView
        view.setReaderDocuments(publication.spine)
        // The view's reports of the page shown go to the navigator; the book's timeline gives their progress.
        view.addOnVisibleContentChangedListener(navigator.positionListener)
        navigator.scope.launch { ContentTimelineLoader(publication, navigator::onTimelineLoaded, navigator).invoke(this) }
        // The book shown: the ready flag, then the reader tutorial if it is still due.
        val ready: () -> Unit = { flow.state.update { it.copy(fileStateStatus = Showing(book)) }; ReadyStateAction(flow, 0).invoke() }
        val failed = { error: Throwable ->
            flow.crashReporter.logWarning("BookReaderFlow: go to position failed", error)
            ready()
        }
        val position = book.position
        if (position != null) view.goTo(position, { ready() }, failed) else view.goToStart({ ready() }, failed)
    }
}
