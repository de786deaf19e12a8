package book.state

/**
 * The synced store of book states.
 */
interface AnnotationSource {
    /** Marks the book read or unread, in the synced book state of the signed-in account. */
    suspend fun setBookMarkedRead(bookId: String, markedRead: Boolean)
}
