package app.model

import app.database.DownloadEntity
import java.time.LocalDateTime

/**
 * A publication as the library lists it: its record, with the download rows of its files (empty
 * when none was started). The record's fields that callers read are handed on from [publication].
 */
data class BookModel(
    val publication: Publication,
    val downloads: List<DownloadEntity> = emptyList(),
) {
    val id: Int get() = publication.id
    val identifier: String get() = publication.identifier
    val bookState: BookState? get() = publication.bookState
    val fileStates: ArrayList<FileState> get() = publication.fileStates
    val images get() = publication.images
    val title: String get() = publication.title
    val links get() = publication.links
    val authors: List<String> get() = publication.authors
    val dateAcquired: LocalDateTime? get() = publication.dateAcquired

    /** The reading entries of the publication: one file state per file. */
    val entries: List<FileState> get() = publication.fileStates
}

/** A publication as the library and the reader list it, under the name they take it by. */
typealias Publication2 = BookModel

/** A publication as the library sorts it, under the name the sorting takes it by. */
typealias BookEntry = BookModel
