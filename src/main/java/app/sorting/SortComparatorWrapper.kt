package app.sorting

import app.notes.NoteItem
import app.reader6.HighlightItem

/**
 * Orders by [base] first; items that [base] holds equal (such as two annotations at the same
 * place in the book) are then ordered by the tie-breaker that [kind] picks: 3 for highlights, 4
 * for notes, each by creation date, oldest first.
 */
class SortComparatorWrapper(private val base: Comparator<Any>, private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val order = base.compare(a, b)
        if (order != 0) return order
        return when (kind) {
            3 -> compareValues((a as HighlightItem).date, (b as HighlightItem).date)
            else -> compareValues((a as NoteItem).date, (b as NoteItem).date)
        }
    }
}
