/*
 * Routes one argument from the reader screen to BookReaderViewModel, with caseIndex fixed at
 * construction choosing among four branches. Every branch casts the argument to the type it
 * expects and the call always returns Unit.
 */
package app.reader

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

import app.publication.errors.ErrorMessage

import app.chapters.Chapter

/** Reader screen callbacks, chosen by [caseIndex]. */
class ReaderActionDispatcher(
    @JvmField val host: BookReaderViewModel,
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // trySend does not suspend, so a full or closed side-effect channel does not block the
            // caller.
            0 -> host.sideEffects.trySend(p1 as ReaderGoToSideEffect)
            1 -> host.sideEffects.trySend(p1 as ReaderGoToSideEffect)
            2 -> host.showOpenError(ErrorMessage(p1 as String, null))
            else -> {
                // Any caseIndex other than 0, 1 or 2 lands here, so the argument must be a
                // Chapter; a chapter with no navigation item is ignored and nothing navigates.
                val chapter = p1 as Chapter
                val navigationItem: ReaderPublicationNavigationItem? = chapter.locator
                if (navigationItem != null) {
                    host.goToLocator(navigationItem.locator!!)
                }
            }
        }
        return Unit
    }
}
