package app.download3

/** The order the library lists books in; stored under its preference name. */
sealed class SortType {
    /** Most recently added first. */
    data object RecentAdded : SortType()

    /** Most recently read first. */
    data object RecentRead : SortType()

    /** By title, A to Z. */
    data object BookTitleAz : SortType()

    /** By author name, A to Z. */
    data object AuthorNameAz : SortType()
}
