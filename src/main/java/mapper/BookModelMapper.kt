package mapper

import app.database.BookStateEntity
import app.database.FileStateEntity
import app.database.PublicationEntity
import app.database.PublicationWithStatesAndDownloadsEntity
import app.database.PublicationWithStatesEntity
import app.model.BookModel
import app.model.BookState
import app.model.Publication
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

/** The stored publication with its file and book states, as the library lists it (no downloads). */
fun PublicationWithStatesEntity.toBookModel(): BookModel =
    BookModel(product.toPublication(states, bookState))

/** The stored publication with its file and book states and the download rows of its files. */
fun PublicationWithStatesAndDownloadsEntity.toBookModel(): BookModel =
    BookModel(product.toPublication(states, bookState), downloads)

private fun PublicationEntity.toPublication(
    states: List<FileStateEntity>,
    bookState: BookStateEntity?,
): Publication = Publication(
    id = id,
    identifier = identifier,
    title = title,
    published = published.toLocalDateTime(),
    dateAcquired = dateAcquired.toLocalDateTime(),
    language = language,
    authors = author,
    imprint = imprint,
    isbns = isbns,
    publisher = publisher,
    editor = editors,
    subject = subject,
    sortAs = sortAs,
    description = description,
    links = links,
    images = images,
    bookState = bookState?.let {
        BookState(
            markedRead = it.markedRead,
            couchBaseBookStateId = it.couchBaseBookStateId,
            identifier = it.identifier,
            modifiedAt = it.modifiedAt,
        )
    },
    fileStates = states.mapTo(ArrayList()) { it.toRecord() },
    averageRating = averageRating,
    ratingCount = ratingCount,
)

/**
 * The stored date text (ISO-8601: with an offset, local, or a date alone) as local date and time;
 * null when it is empty or not a date.
 */
private fun String.toLocalDateTime(): LocalDateTime? =
    if (isBlank()) null
    else runCatching { OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() }
        .recoverCatching { LocalDateTime.parse(this) }
        .recoverCatching { LocalDate.parse(this).atStartOfDay() }
        .getOrNull()
