package app.history

/** One place of the book that the reader visited: its [title] and [page]. */
data class HistoryEntry(
    val title: String,
    val page: Int,
)
