package app.repository

/** The read state of the library's books. */
interface BookStateRepository {
    /** Marks the book [id] as read or as not read. */
    suspend fun setBookMarkedRead(id: String, isRead: Boolean)
}
