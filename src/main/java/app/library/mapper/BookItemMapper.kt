package app.library.mapper

import app.download3.FileFormatItem
import app.library.model.BookItem
import app.model.BookFormat
import app.model.BookModel
import download.DownloadStatus
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import publication.DownloadFailed
import publication.Downloaded
import publication.Downloading
import publication.Finished
import publication.InProgress
import publication.NotDownloaded
import publication.NotStarted
import timestamp.TimestampLabel

/** The library's publications as its lists show them, in the same order. */
fun toBookItems(entries: List<BookModel>): List<BookItem> = entries.map { it.toBookItem() }

/**
 * One publication as the lists show it: a book marked read is finished (at its state's last
 * change), one with progress in any file is in progress (as far as its furthest-read file); a
 * file on the device makes it downloaded, else its running or failed download tells the download
 * state.
 */
fun BookModel.toBookItem(): BookItem {
    val formats = fileStates.map { state ->
        FileFormatItem(
            type = BookFormat.findByPrefix(state.rawMediaType),
            idPublication = identifier,
            hashFile = state.hashFile,
            progress = state.progress,
            isDownloaded = state.hasHref(),
        )
    }
    val readStatus = when {
        bookState?.markedRead == true -> Finished(timestampLabel(bookState?.modifiedAt))
        fileStates.any { it.progress > 0 } -> InProgress(fileStates.maxOf { it.progress }.toFloat())
        else -> NotStarted
    }
    val lastOpened = fileStates.mapNotNull { it.dateLastOpened }.maxOrNull()
    val running = downloads.firstOrNull {
        it.status == DownloadStatus.QUEUED || it.status == DownloadStatus.DOWNLOADING || it.status == DownloadStatus.PAUSED
    }
    val downloadStatus = when {
        formats.any { it.isDownloaded } -> Downloaded
        running != null -> Downloading(
            progress = running.progress,
            fileStateId = running.fileStateId,
            contentLength = running.contentLength,
            fileFormatType = formats.firstOrNull { it.hashFile == running.fileStateId }?.type,
        )
        downloads.any { it.status == DownloadStatus.FAILED } -> DownloadFailed
        else -> NotDownloaded
    }
    return BookItem(
        id = id,
        identifier = identifier,
        title = title,
        readStatusBook = readStatus,
        imageUrl = images.firstOrNull()?.href,
        listAuthors = authors,
        listPublishers = publication.publisher,
        editors = publication.editor,
        imprint = publication.imprint,
        lastReadData = timestampLabel(lastOpened?.let { Instant.ofEpochMilli(it) }),
        downloadUiStatus = downloadStatus,
        listFileFormats = formats,
        averageRating = publication.averageRating,
        ratingCount = publication.ratingCount,
    )
}

/** Today, yesterday or the date of [instant] in the device's zone; none without one. */
private fun timestampLabel(instant: Instant?): TimestampLabel {
    if (instant == null) return TimestampLabel.None
    val zone = ZoneId.systemDefault()
    val day = instant.atZone(zone).toLocalDate()
    val today = LocalDate.now(zone)
    return when (day) {
        today -> TimestampLabel.Today
        today.minusDays(1) -> TimestampLabel.Yesterday
        else -> TimestampLabel.Date(day.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
    }
}
