package app.reader7

import app.chapters.Chapter
import app.locator.SimpleLocatorData

/**
 * Adapts navigation callbacks to the owner's goToLocator, taking either a locator directly (kinds
 * 0 to 4) or a Chapter whose locator is read first.
 */
class LocatorCallback(val owner: ReaderScreenCallbacks, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?
    {
        when (this.kind) {
            0, 1, 2, 3, 4 -> {
                p1 as SimpleLocatorData
                owner.goToLocator.invoke(p1)
                return Unit
            }
            else -> {
                val c = p1 as Chapter
                val nav = c.locator
                // A chapter with no navigation entry, or an entry with no locator, causes no
                // navigation.
                if (nav != null) {
                    nav.locator?.let { l ->
                        owner.goToLocator.invoke(l)
                    }
                }
                return Unit
            }
        }
    }
}
