package app.database2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * The fileStateId index serves lookups by file state. An id of 0 lets Room generate the key on
 * insert.
 */
@Entity(tableName = "notes", indices = [Index(value = ["fileStateId"])])
data class NoteEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long, val page: Int, val percentageInBook: Float, val noteId: String?, val colorId: Int,
    val textNote: String, val selectedText: String, val fileStateId: String, val position: String,
    val modifiedAt: Instant,
)
