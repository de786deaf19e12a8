/*
 * Passes a book's read flag straight through to the local annotation source.
 */
package app.repository

import book.state.AnnotationSource

class BookStateRepositoryImpl(
    val localSource: AnnotationSource,
) : BookStateRepository {

    override suspend fun setBookMarkedRead(id: String, isRead: Boolean) {
        localSource.setBookMarkedRead(id, isRead)
    }

}
