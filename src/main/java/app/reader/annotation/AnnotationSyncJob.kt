package app.reader.annotation

import app.notes.AnnotationLayerController
import app.notes.NoteItem
import app.reader6.HighlightItem
import app.reader6.ReadingState
import com.telnetro.readingsystem.base.ReaderViewAnnotation

fun syncHighlights(
    controller: ReaderHighlightLayer,
    highlightsEnabled: Boolean,
    highlights: List<HighlightItem>,
    showAll: Boolean
) {
    val manager = controller.annotationLayer
    // Full rebuild: the layer and map are emptied first, so with highlights disabled nothing is
    // left.
    manager.destroyAllAnnotations()
    val annotationMap = controller.annotationsByHighlight

    annotationMap.clear()
    if (highlightsEnabled) {
        for (highlight: HighlightItem in highlights) {
            val annotation = controller.createAnnotation(highlight, showAll)
            annotationMap[highlight] = annotation
        }
    }
}

fun syncNotes(
    controller: AnnotationLayerController,
    annotationsEnabled: Boolean,
    showAll: Boolean,
    notes: List<NoteItem>
) {
    val annotationLayer = controller.annotationLayer
    // The active flag is stored even when showAll is false; then the map and layer are left
    // untouched.
    controller.isActive = annotationsEnabled
    if (showAll) {
        val annotationMap: MutableMap<ReaderViewAnnotation, NoteItem> = controller.annotationMap

        // associateBy keeps the last note when an annotationId repeats.
        val notesMap = notes.associateBy { it.annotationId }

        // Map entries are matched to notes by comparing the stored note's annotationId.
        // Ids are taken before any additions, so notes added below are not removed.
        val existingIds = annotationMap.values.map { item -> item.annotationId }.toSet()

        val newNoteIds = notesMap.keys

        // Add new notes and replace annotations whose note has changed.
        for (noteId in newNoteIds) {
            val note = notesMap[noteId]
            if (note != null) {
                var existingKey: ReaderViewAnnotation? = null

                for ((key, value) in annotationMap) {
                    if (value.annotationId == noteId) {
                        existingKey = key
                        break
                    }
                }
                if (existingKey == null) {
                    annotationMap[controller.createAnnotation(note)] = note
                } else if (annotationMap[existingKey] != note) {
                    annotationLayer.destroyAnnotation(existingKey)

                    // The old annotation must be removed explicitly; the new note gets a new one.
                    annotationMap.remove(existingKey)
                    annotationMap[controller.createAnnotation(note)] = note
                }
            }
        }

        // Remove annotations whose notes are no longer present.
        val idsToRemove = existingIds.toMutableSet()
        // Example: existing ids {a, b} and new ids {b, c} leave {a} to remove.
        idsToRemove.removeAll(newNoteIds)

        for (noteId in idsToRemove) {
            var keyToRemove: ReaderViewAnnotation? = null

            for ((key, value) in annotationMap) {
                if (value.annotationId == noteId) {
                    keyToRemove = key
                    break
                }
            }

            if (keyToRemove != null) {
                annotationLayer.destroyAnnotation(keyToRemove)
                annotationMap.remove(keyToRemove)
            }
        }
    }
}
