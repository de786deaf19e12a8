package mappers

import app.database2.HighlightEntity
import app.database2.NoteEntity
import app.database2.ReaderSettingsEntity
import app.model2.Highlight
import app.model2.Note
import app.sync.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import oi.ConfigParser

/**
 * A flow that maps each value of [source] by [kind]: 8, 9 and 10 turn the stored bookmark,
 * highlight and note rows of a book into their models, 11 the stored reader settings row (null
 * while none is stored) into the reader settings.
 */
class MappedFlow(val source: Flow<Any?>, val kind: Int) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            8 -> source.collect(MappingCollector(collector, 28))
            9 -> source.collect { rows ->
                collector.emit((rows as List<HighlightEntity>).map {
                    Highlight(it.id, it.page, it.percentageInBook, it.highlightId, it.colorId, it.text, it.fileStateId, it.position, it.bookmarkedAt)
                })
            }
            10 -> source.collect { rows ->
                collector.emit((rows as List<NoteEntity>).map {
                    Note(it.id, it.page, it.percentageInBook, it.noteId, it.colorId, it.textNote, it.selectedText, it.fileStateId, it.position, it.modifiedAt)
                })
            }
            11 -> source.collect { collector.emit((it as ReaderSettingsEntity?)?.let(ConfigParser::toReaderSettings)) }
            else -> throw IllegalArgumentException("No mapping of kind $kind")
        }
    }
}
