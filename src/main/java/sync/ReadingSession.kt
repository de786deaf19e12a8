package sync

import java.time.Instant

/**
 * One reading session of a book on this device, as it is sent for sync: [sessionId] is null until
 * the server gave one, [locator] is the reading position's serialized locator.
 */
data class ReadingSession(
    val sessionId: String?,
    val bookId: String,
    val startedAt: Instant,
    val deviceName: String,
    val locator: String,
    val pageIndex: Int,
    val progress: Float,
    val chapterTitle: String?,
)
