package notes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.document.Rect2
import app.notes.CreateMode
import app.notes.NoteItem
import app.notes.ViewMode
import app.reader6.HighlightItem
import app.reader6.SelectedText
import app.ui.css.toCssBorderColor
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import highlights.HighlightController

/**
 * The reader's notes on the page: one annotation layer of the reader view holds a 24 px marker in
 * the note's colour at the right edge of each noted passage of the shown document. A tap on a marker
 * opens that note for viewing through [onManageNote], as [addNote] opens a new note on a selection.
 */
class NoteController(
    private val readerView: ReaderView,
    @Suppress("unused") private val highlightController: HighlightController,
    private val onManageNote: (ManageNoteState) -> Unit,
) {
    private val layer = readerView.createAnnotationLayer()
    private val marks = mutableMapOf<String, Pair<NoteItem, ReaderViewAnnotation>>()
    private var shownSpineIndex = -1

    init {
        layer.options = ReaderViewAnnotationLayerOptions(mapOf("background-blend-mode" to "multiply"), allowPointerEvents = true)
        layer.addOnAnnotationClickListener { annotation, _ ->
            marks.values.firstOrNull { it.second == annotation }?.let { onManageNote(ViewMode(it.first)) }
        }
    }

    /**
     * Marks [notes] once the reader is ready to show the book. A change of document drops every
     * marker and draws them again; otherwise only removed or changed notes are redrawn.
     */
    @Composable
    fun Notes(notes: List<NoteItem>, spineIndex: Int, readyToShow: Boolean) {
        LaunchedEffect(notes, spineIndex, readyToShow) {
            if (!readyToShow) return@LaunchedEffect
            if (spineIndex != shownSpineIndex) {
                layer.destroyAllAnnotations()
                marks.clear()
                shownSpineIndex = spineIndex
            }
            val current = notes.associateBy { it.annotationId }
            val stale = marks.filter { (id, mark) -> current[id] != mark.first }
            stale.forEach { (id, mark) ->
                layer.destroyAnnotation(mark.second)
                marks.remove(id)
            }
            notes.forEach { note ->
                if (note.annotationId !in marks) {
                    marks[note.annotationId] = note to mark(note)
                }
            }
        }
    }

    /** Opens the note dialog on the text of [highlight] (a selection's), for a new note. */
    fun addNote(highlight: HighlightItem) =
        onManageNote(CreateMode(SelectedText(Rect2(0.0, 0.0, 0.0, 0.0), highlight.text, highlight.locatorData, highlight.percentageInBook)))

    private fun mark(note: NoteItem): ReaderViewAnnotation {
        val annotation = layer.createAnnotation(note.locatorData, note)
        annotation.options = ReaderViewAnnotationOptions(
            mapOf(
                "position" to "absolute",
                "left" to "calc(100% - 36px)",
                "width" to "24px",
                "height" to "24px",
                "border-radius" to "4px",
                "background-color" to note.highlightColor.argb.toCssBorderColor(),
                "pointer-events" to "auto"
            )
        )
        return annotation
    }
}
