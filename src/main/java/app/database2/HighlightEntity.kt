package app.database2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * bookmarkedAt is non-null, so HighlightQuery throws instead of building a row whose timestamp
 * converts to null.
 */
@Entity(tableName = "highlights", indices = [Index(value = ["fileStateId"])])
data class HighlightEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long, val page: Int, val percentageInBook: Float, val highlightId: String?,
    val colorId: Int, val text: String, val fileStateId: String, val position: String, val bookmarkedAt: Instant,
)
