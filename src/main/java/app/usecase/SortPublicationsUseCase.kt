package app.usecase

import app.download3.SortType
import app.library.download.ItemComparator
import app.model.Publication2
import app.util2.SortComparator

/** Puts the library's publications in the order the user chose. */
class SortPublicationsUseCase {

    operator fun invoke(publications: List<Publication2>, sortType: SortType): List<Publication2> =
        when (sortType) {
            // Newest acquired first.
            SortType.RecentAdded -> publications.sortedWith(SortComparator(29))
            // Latest read first.
            SortType.RecentRead -> publications.sortedWith(ItemComparator(0))
            SortType.BookTitleAz -> publications.sortedWith(ItemComparator(1))
            // By first author.
            SortType.AuthorNameAz -> publications.sortedWith(SortComparator(28))
        }
}
