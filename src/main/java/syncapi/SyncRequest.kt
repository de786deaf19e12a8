package syncapi

import kotlinx.serialization.Serializable

/** The body of a reading-session sync call; [startedAt] is ISO-8601 text. */
@Serializable
data class SyncRequest(
    val id: String,
    val deviceId: String?,
    val userId: String,
    val bookId: String,
    val clientVersion: String,
    val startedAt: String,
    val deviceName: String,
    val pageIndex: Int,
    val progress: Float,
    val locator: String,
    val chapterTitle: String,
)
