/*
 * Bundles a publication with its file states joined to downloads, an optional book state and its
 * download list.
 */
package app.database

data class PublicationWithStatesAndDownloadsEntity(
    val product: PublicationEntity,
    val states: List<FileStateEntityAndDownload>,
    val bookState: BookStateEntity?,
    val downloads: List<DownloadEntity>
)
