/*
 * Builds a content position timeline for the reader's publication and routes the outcome to
 * callbacks. EPUB uses the Words timeline options, while PDF takes the spine alone. Results go to
 * a ForwardingCallback around onSuccess, and failures go to a TelnetroErrorHandler around onError.
 */
package app.reader7

import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import app.navigator.ReaderNavigator
import common.ForwardingCallback
import common.ForwardingCallback as TimelineSuccessCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Because the class implements a suspending function of CoroutineScope, an instance can be passed
 * directly as a coroutine block. The scope argument is not used.
 */
class ContentTimelineLoader(
    private val publication: ReaderPublication,
    private val onSuccess: Function1<*, Unit>,
    private val onError: ReaderNavigator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Publications of any other type fall through, and neither callback is invoked.
        when (publication) {
            is EpubReaderPublication -> {
                val spine =
                    publication.spine
                publication.createContentPositionTimeline(
                    spine,
                    EpubContentPositionTimelineOptions.Words(),
                ).onSuccess(ForwardingCallback(onSuccess, 29)).onError(TelnetroErrorHandler(onError, 0)::invoke)
            }
            is PdfReaderPublication -> {
                val spine =
                    publication.spine
                // The PDF timeline takes no options. Errors go through TelnetroErrorHandler with
                // tag 1, while EPUB uses tag 0.
                publication.createContentPositionTimeline(spine)
                    .onSuccess(TimelineSuccessCallback(onSuccess, 0)).onError(TelnetroErrorHandler(onError, 1)::invoke)
            }
        }
    }
}
