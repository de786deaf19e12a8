/*
 * Dispatches clicks on reader annotations to a callback chosen at construction, and handles only
 * user-generated events. Kind 0 passes the annotation's HighlightItem to a lambda. Any other kind
 * hands a NoteItem to the layer controller's notes source, then makes a fresh current annotation
 * for it.
 */
package app.reader.annotation

import app.download.ActionLambda
import app.notes.AnnotationLayerController
import app.notes.NoteItem
import app.reader6.HighlightItem
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.listener.OnAnnotationClickListener

/**
 * For kind 0 the target must be an ActionLambda, otherwise an AnnotationLayerController; the casts
 * below enforce this.
 */
class AnnotationClickHandler(
    private val target: Any,
    private val kind: Int
) : OnAnnotationClickListener {

    override fun onAnnotationClick(annotation: ReaderViewAnnotation, event: MouseEngineEventData) {
        when (this.kind) {
            0 -> {
                if (event.userGenerated) {
                    val highlight = annotation.customData as HighlightItem
                    (this.target as ActionLambda).invoke(highlight)
                }
            }
            else -> {
                if (event.userGenerated) {
                    val data = annotation.customData
                    // Payloads that are not a NoteItem, null included, are ignored.
                    val note = data as? NoteItem
                    if (note != null) {
                        val annotationLayerController = this.target as AnnotationLayerController
                        annotationLayerController.notesSource.invoke(note)
                        annotationLayerController.currentAnnotation =
                            annotationLayerController.highlightManager.createAnnotation(note, annotationLayerController.isActive)
                    }
                }
            }
        }
    }
}
