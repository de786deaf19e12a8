/*
 * Sends a one-argument callback to one of three targets, chosen by kind. It casts the stored
 * receiver and the argument to the types that target needs, so a mismatch throws a
 * ClassCastException.
 */
package sliderui

import app.bridge.BookmarkHandler
import app.reading.LibraryViewModel
import app.reading.LibraryViewModelBase
import publication.PublicationItem
import app.search.SearchViewModel
import kotlin.jvm.internal.a_2

/** Bound function reference whose target call is selected by [kind]. */
class ReferenceInvokeAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) :
    a_2(arity, flags, owner, receiver, name, signature),
    Function1<@ParameterName(name = "arg") Any, Unit> {
    override fun invoke(p1: Any) {
        // Only 0 and 1 are matched exactly, so every other kind value goes to the search request.
        when (kind) {
            0 -> (receiver as BookmarkHandler).handle(p1 as OpenBookContinuation)
            1 -> LibraryViewModelBase.requestPublication(receiver as LibraryViewModel, p1 as PublicationItem)
            else -> LibraryViewModelBase.requestSearchPublication(receiver as SearchViewModel, p1 as PublicationItem)
        }
    }
}
