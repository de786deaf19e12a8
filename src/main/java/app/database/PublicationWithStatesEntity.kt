/*
 * Bundles a publication with its file states and an optional book state, without any downloads.
 */
package app.database

data class PublicationWithStatesEntity(
    val product: PublicationEntity,
    val states: List<FileStateEntity>,
    val bookState: BookStateEntity?
)
