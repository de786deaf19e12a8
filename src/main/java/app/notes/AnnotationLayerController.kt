/*
 * Draws one icon annotation per note on its own layer of a ReaderView and passes taps on those
 * icons to notesSource. showNotes is the entry point from Compose: each time its keys change, it
 * destroys every annotation in annotationMap. When the layout allows, it then rebuilds them
 * through createAnnotation and records each annotation against its NoteItem. The click listener in
 * init reads that same map, so only annotations the map holds at the moment of a tap lead to a
 * call. isActive records whether the last run of showNotes drew icons.
 */
package app.notes

import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.OrangeHighlightColor
import app.compose.lambda.PurpleHighlightColor
import app.reader.annotation.ReaderHighlightLayer
import app.sync2.SwitchFunction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import java.util.LinkedHashMap

/**
 * Manages an annotation layer that shows a 24x24px note icon for each note.
 */
class AnnotationLayerController(
    readerView: ReaderView,
    val highlightManager: ReaderHighlightLayer,
    val notesSource: SwitchFunction
) {
    /**
     * Created once per controller from the given ReaderView. Every icon built in createAnnotation
     * and every destroy in showNotes goes through this layer.
     */
    val annotationLayer: ReaderViewAnnotationLayer = readerView.createAnnotationLayer()
    /**
     * clearAnnotation destroys whatever annotation this holds and resets it to null.
     */
    var currentAnnotation: ReaderViewAnnotation? = null
    /**
     * Maps each live annotation back to the note it was built from. It is keyed by annotation
     * because the click listener receives only the annotation, and insertion order follows the
     * notes list of the last showNotes run.
     */
    val annotationMap: LinkedHashMap<ReaderViewAnnotation, NoteItem> = LinkedHashMap()
    /**
     * False after a showNotes run that skipped drawing. True after one that drew the notes, even
     * if the list was empty.
     */
    var isActive: Boolean = false

    init {
        // A tap on an annotation no longer in annotationMap, such as one from before the last
        // rebuild, finds null and is dropped.
        annotationLayer.addOnAnnotationClickListener { annotation, event ->
            // Forward the click to the note the annotation belongs to
            val selectedNoteItem = annotationMap[annotation]

            selectedNoteItem?.let {
                // The tapped note goes to the notes source, as AnnotationClickHandler hands it on.
                notesSource.invoke(selectedNoteItem)
            }
        }

        // allowPointerEvents lets taps reach the click listener above, and the multiply blend mode
        // applies to the whole layer.
        annotationLayer.options = (
            ReaderViewAnnotationLayerOptions(
                styles = mapOf("background-blend-mode" to "multiply"),
                allowPointerEvents = true
            )
        )
    }

    /**
     * Builds and styles one annotation at the note's locator but does not add it to annotationMap,
     * so the caller must record it or taps on it are ignored. Throws NoWhenBranchMatchedException
     * when highlightColor is none of the four colors handled below.
     */
    fun createAnnotation(item: NoteItem): ReaderViewAnnotation {
        val annotation = annotationLayer.createAnnotation(
            locator = item.locatorData,
            customData = item
        )

        // Each of the four colors selects its own inline SVG data URL, used as the CSS background
        // image.
        val imageData = when (item.highlightColor) {
            BlueHighlightColor.INSTANCE ->
                "url(data:image/svg+xml;base64,PHN2ZyB3aWR0aD0iMjQiIGhlaWdodD0iMjQiIHZpZXdCb3g9IjAgMCAyNCAyNCIgZmlsbD0ibm9uZSIgeG1sbnM9Imh0dHA6Ly93d3cudzMub3JnLzIwMDAvc3ZnIj4KPHBhdGggZD0iTTAgMjBWMS41MzE5MUMwIDAuNjg1ODYyIDAuNjg1ODYyIDAgMS41MzE5MSAwSDE1LjcwNDhDMTYuNzY1NyAwIDE3Ljc4MzEgMC40MjE0MjcgMTguNTMzMyAxLjE3MTU3TDIyLjgyODQgNS40NjY3MkMyMy41Nzg2IDYuMjE2ODcgMjQgNy4yMzQyOSAyNCA4LjI5NTE1VjIwQzI0IDIyLjIwOTEgMjIuMjA5MSAyNCAyMCAyNEg0QzEuNzkwODYgMjQgMCAyMi4yMDkxIDAgMjBaIiBmaWxsPSIjMDA5QUJEIi8+CjxwYXRoIGQ9Ik0xLjUzMjIzIDAuNUgxNS43MDUxQzE2LjYzMzMgMC41MDAwNjEgMTcuNTIzNCAwLjg2OTA2NyAxOC4xNzk3IDEuNTI1MzlMMjIuNDc0NiA1LjgyMDMxQzIzLjEzMDkgNi40NzY2NCAyMy40OTk5IDcuMzY2NzUgMjMuNSA4LjI5NDkyVjIwQzIzLjUgMjEuOTMzIDIxLjkzMyAyMy41IDIwIDIzLjVINEMyLjA2NyAyMy41IDAuNSAyMS45MzMgMC41IDIwVjEuNTMyMjNDMC41IDAuOTYyMzE2IDAuOTYyMzE2IDAuNSAxLjUzMjIzIDAuNVoiIHN0cm9rZT0iYmxhY2siIHN0cm9rZS1vcGFjaXR5PSIwLjEiLz4KPHBhdGggZD0iTTYgOEgxNyIgc3Ryb2tlPSJ3aGl0ZSIgc3Ryb2tlLXdpZHRoPSIyIiBzdHJva2UtbGluZWNhcD0icm91bmQiLz4KPHBhdGggZD0iTTYgMTJIMTQuNSIgc3Ryb2tlPSJ3aGl0ZSIgc3Ryb2tlLXdpZHRoPSIyIiBzdHJva2UtbGluZWNhcD0icm91bmQiLz4KPHBhdGggZD0iTTYgMTZIMTgiIHN0cm9rZT0id2hpdGUiIHN0cm9rZS13aWR0aD0iMiIgc3Ryb2tlLWxpbmVjYXA9InJvdW5kIi8+Cjwvc3ZnPgo=)"
            GreenHighlightColor.INSTANCE ->
                "url(data:image/svg+xml;base64,PHN2ZyB3aWR0aD0iMjQiIGhlaWdodD0iMjQiIHZpZXdCb3g9IjAgMCAyNCAyNCIgZmlsbD0ibm9uZSIgeG1sbnM9Imh0dHA6Ly93d3cudzMub3JnLzIwMDAvc3ZnIj4KPHBhdGggZD0iTTAgMjBWMS41MzE5MUMwIDAuNjg1ODYyIDAuNjg1ODYyIDAgMS41MzE5MSAwSDE1LjcwNDhDMTYuNzY1NyAwIDE3Ljc4MzEgMC40MjE0MjcgMTguNTMzMyAxLjE3MTU3TDIyLjgyODQgNS40NjY3MkMyMy41Nzg2IDYuMjE2ODcgMjQgNy4yMzQyOSAyNCA4LjI5NTE1VjIwQzI0IDIyLjIwOTEgMjIuMjA5MSAyNCAyMCAyNEg0QzEuNzkwODYgMjQgMCAyMi4yMDkxIDAgMjBaIiBmaWxsPSIjMEJBMzAwIi8+CjxwYXRoIGQ9Ik0xLjUzMjIzIDAuNUgxNS43MDUxQzE2LjYzMzMgMC41MDAwNjEgMTcuNTIzNCAwLjg2OTA2NyAxOC4xNzk3IDEuNTI1MzlMMjIuNDc0NiA1LjgyMDMxQzIzLjEzMDkgNi40NzY2NCAyMy40OTk5IDcuMzY2NzUgMjMuNSA4LjI5NDkyVjIwQzIzLjUgMjEuOTMzIDIxLjkzMyAyMy41IDIwIDIzLjVINEMyLjA2NyAyMy41IDAuNSAyMS45MzMgMC41IDIwVjEuNTMyMjNDMC41IDAuOTYyMzE2IDAuOTYyMzE2IDAuNSAxLjUzMjIzIDAuNVoiIHN0cm9rZT0iYmxhY2siIHN0cm9rZS1vcGFjaXR5PSIwLjEiLz4KPHBhdGggZD0iTTYgOEgxNyIgc3Ryb2tlPSJ3aGl0ZSIgc3Ryb2tlLXdpZHRoPSIyIiBzdHJva2UtbGluZWNhcD0icm91bmQiLz4KPHBhdGggZD0iTTYgMTJIMTQuNSIgc3Ryb2tlPSJ3aGl0ZSIgc3Ryb2tlLXdpZHRoPSIyIiBzdHJva2UtbGluZWNhcD0icm91bmQiLz4KPHBhdGggZD0iTTYgMTZIMTgiIHN0cm9rZT0id2hpdGUiIHN0cm9rZS13aWR0aD0iMiIgc3Ryb2tlLWxpbmVjYXA9InJvdW5kIi8+Cjwvc3ZnPgo=)"
            OrangeHighlightColor.INSTANCE ->
                "url(data:image/svg+xml;base64,PHN2ZyB3aWR0aD0iMjQiIGhlaWdodD0iMjQiIHZpZXdCb3g9IjAgMCAyNCAyNCIgZmlsbD0ibm9uZSIgeG1sbnM9Imh0dHA6Ly93d3cudzMub3JnLzIwMDAvc3ZnIj4KPHBhdGggZD0iTTAgMjBWMS41MzE5MUMwIDAuNjg1ODYyIDAuNjg1ODYyIDAgMS41MzE5MSAwSDE1LjcwNDhDMTYuNzY1NyAwIDE3Ljc4MzEgMC40MjE0MjcgMTguNTMzMyAxLjE3MTU3TDIyLjgyODQgNS40NjY3MkMyMy41Nzg2IDYuMjE2ODcgMjQgNy4yMzQyOSAyNCA4LjI5NTE1VjIwQzI0IDIyLjIwOTEgMjIuMjA5MSAyNCAyMCAyNEg0QzEuNzkwODYgMjQgMCAyMi4yMDkxIDAgMjBaIiBmaWxsPSIjRUI2NjAwIi8+CjxwYXRoIGQ9Ik0xLjUzMjIzIDAuNUgxNS43MDUxQzE2LjYzMzMgMC41MDAwNjEgMTcuNTIzNCAwLjg2OTA2NyAxOC4xNzk3IDEuNTI1MzlMMjIuNDc0NiA1LjgyMDMxQzIzLjEzMDkgNi40NzY2NCAyMy40OTk5IDcuMzY2NzUgMjMuNSA4LjI5NDkyVjIwQzIzLjUgMjEuOTMzIDIxLjkzMyAyMy41IDIwIDIzLjVINEMyLjA2NyAyMy41IDAuNSAyMS45MzMgMC41IDIwVjEuNTMyMjNDMC41IDAuOTYyMzE2IDAuOTYyMzE2IDAuNSAxLjUzMjIzIDAuNVoiIHN0cm9rZT0iYmxhY2siIHN0cm9rZS1vcGFjaXR5PSIwLjEiLz4KPHBhdGggZD0iTTYgOEgxNyIgc3Ryb2tlPSJ3aGl0ZSIgc3Ryb2tlLXdpZHRoPSIyIiBzdHJva2UtbGluZWNhcD0icm91bmQiLz4KPHBhdGggZD0iTTYgMTJIMTQuNSIgc3Ryb2tlPSJ3aGl0ZSIgc3Ryb2tlLXdpZHRoPSIyIiBzdHJva2UtbGluZWNhcD0icm91bmQiLz4KPHBhdGggZD0iTTYgMTZIMTgiIHN0cm9rZT0id2hpdGUiIHN0cm9rZS13aWR0aD0iMiIgc3Ryb2tlLWxpbmVjYXA9InJvdW5kIi8+Cjwvc3ZnPgo=)"
            PurpleHighlightColor.INSTANCE ->
                "url(data:image/svg+xml;base64,PHN2ZyB3aWR0aD0iMjQiIGhlaWdodD0iMjQiIHZpZXdCb3g9IjAgMCAyNCAyNCIgZmlsbD0ibm9uZSIgeG1sbnM9Imh0dHA6Ly93d3cudzMub3JnLzIwMDAvc3ZnIj4KPHBhdGggZD0iTTAgMjBWMS41MzE5MUMwIDAuNjg1ODYyIDAuNjg1ODYyIDAgMS41MzE5MSAwSDE1LjcwNDhDMTYuNzY1NyAwIDE3Ljc4MzEgMC40MjE0MjcgMTguNTMzMyAxLjE3MTU3TDIyLjgyODQgNS40NjY3MkMyMy41Nzg2IDYuMjE2ODcgMjQgNy4yMzQyOSAyNCA4LjI5NTE1VjIwQzI0IDIyLjIwOTEgMjIuMjA5MSAyNCAyMCAyNEg0QzEuNzkwODYgMjQgMCAyMi4yMDkxIDAgMjBaIiBmaWxsPSIjQjU2MUZGIi8+CjxwYXRoIGQ9Ik0xLjUzMjIzIDAuNUgxNS43MDUxQzE2LjYzMzMgMC41MDAwNjEgMTcuNTIzNCAwLjg2OTA2NyAxOC4xNzk3IDEuNTI1MzlMMjIuNDc0NiA1LjgyMDMxQzIzLjEzMDkgNi40NzY2NCAyMy40OTk5IDcuMzY2NzUgMjMuNSA4LjI5NDkyVjIwQzIzLjUgMjEuOTMzIDIxLjkzMyAyMy41IDIwIDIzLjVINEMyLjA2NyAyMy41IDAuNSAyMS45MzMgMC41IDIwVjEuNTMyMjNDMC41IDAuOTYyMzE2IDAuOTYyMzE2IDAuNSAxLjUzMjIzIDAuNVoiIHN0cm9rZT0iYmxhY2siIHN0cm9rZS1vcGFjaXR5PSIwLjEiLz4KPHBhdGggZD0iTTYgOEgxNyIgc3Ryb2tlPSJ3aGl0ZSIgc3Ryb2tlLXdpZHRoPSIyIiBzdHJva2UtbGluZWNhcD0icm91bmQiLz4KPHBhdGggZD0iTTYgMTJIMTQuNSIgc3Ryb2tlPSJ3aGl0ZSIgc3Ryb2tlLXdpZHRoPSIyIiBzdHJva2UtbGluZWNhcD0icm91bmQiLz4KPHBhdGggZD0iTTYgMTZIMTgiIHN0cm9rZT0id2hpdGUiIHN0cm9rZS13aWR0aD0iMiIgc3Ryb2tlLWxpbmVjYXA9InJvdW5kIi8+Cjwvc3ZnPgo=)"
            else -> throw NoWhenBranchMatchedException()
        }

        // Pins a 24 by 24 pixel icon near the right edge. 24 * 1.5 is the Double 36.0, so left
        // becomes calc(100% - 36.0px), which leaves 12px between the icon and the edge.
        // pointer-events auto lets the icon itself take taps.
        annotation.options = (ReaderViewAnnotationOptions(
            styles = mapOf(
                "position" to "absolute",
                "left" to "calc(100% - ${24 * 1.5}px)",
                "width" to "24px",
                "height" to "24px",
                "background-image" to imageData,
                "background-size" to "contain",
                "background-repeat" to "no-repeat",
                "pointer-events" to "auto"
            )
        ))

        return annotation
    }

    /**
     * Keeps the note icons on the annotation layer in sync with [notes].
     */
    @Composable
    fun showNotes(notes: List<NoteItem>, isPaginatedView: Boolean, useLeftScreen: Boolean) {
        // Restarts whenever notes, isPaginatedView or useLeftScreen changes, so the layer follows
        // the latest arguments.
        LaunchedEffect(notes, isPaginatedView, useLeftScreen) {
            // Previous annotations are destroyed first. As a result, the hidden case below also
            // leaves the layer empty, and a rebuild never duplicates icons.
            annotationMap.keys.forEach { annotationLayer.destroyAnnotation(it) }
            annotationMap.clear()

            // Icons are drawn only in a non-paginated view with useLeftScreen true. For example,
            // isPaginatedView=false with useLeftScreen=false returns here with the layer empty.
            if (isPaginatedView || !useLeftScreen) {
                isActive = false
                return@LaunchedEffect
            }

            isActive = true

            // Creates one annotation per note in list order. Two equal NoteItems still get two
            // entries, since the map is keyed by annotation.
            notes.forEach { item ->
                createAnnotation(item).also { annotation ->
                    annotationMap[annotation] = item
                }
            }
        }
    }

    /**
     * Destroys the current annotation, if any.
     */
    fun clearAnnotation() {
        // Destroys through the highlight manager's annotation layer, not this controller's own
        // layer.
        currentAnnotation?.let {
            highlightManager.annotationLayer.destroyAnnotation(it)
        }
        // Reset so that a second call finds null and does nothing.
        currentAnnotation = null
    }
}
