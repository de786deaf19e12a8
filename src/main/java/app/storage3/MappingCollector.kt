/*
 * Maps each value from a database or WorkManager flow to its model type before passing it to
 * upstream. The index, fixed at construction, picks the mapping. Indexes 0 and 1 need non-null
 * lists, index 2 forwards null. Index 3 and any other index drop nulls.
 */
package app.storage3

import app.database2.HighlightEntity
import app.database2.NoteEntity
import app.database2.ReaderSettingsEntity
import app.model2.Highlight
import app.model2.Note
import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector
import oi.ConfigParser

class MappingCollector(
    private val upstream: FlowCollector<Any?>,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // The cast checks only List, so a wrong element type fails inside map.
                val list = (value as List<HighlightEntity>).map { 
                    Highlight(it.id, it.page, it.percentageInBook, it.highlightId, it.colorId, it.text, it.fileStateId, it.position, it.bookmarkedAt)
                }
                upstream.emit(list)
            }
            1 -> {
                val list = (value as List<NoteEntity>).map { 
                    Note(it.id, it.page, it.percentageInBook, it.noteId, it.colorId, it.textNote, it.selectedText, it.fileStateId, it.position, it.modifiedAt)
                }
                upstream.emit(list)
            }
            2 -> {
                // A null row is forwarded as null, so collectors see "no settings".
                val mapped = (value as ReaderSettingsEntity?)?.let { ConfigParser.toReaderSettings(it) }
                upstream.emit(mapped)
            }
            3 -> {
                // A null WorkInfo is skipped rather than emitted.
                val info = value as WorkInfo?
                if (info != null) upstream.emit(info)
            }
            else -> {
                if (value != null) upstream.emit(value)
            }
        }
    }
}
