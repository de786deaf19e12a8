package app.repository

import book.state.AnnotationSource

/**
 * Implements BookStateRepository over an AnnotationSource passed in at construction.
 */
class BookStateRepositoryImpl(
    private val bookStateRepository: AnnotationSource,
) : BookStateRepository {


}
