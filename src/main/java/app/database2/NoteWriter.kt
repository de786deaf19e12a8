/*
 * Saves a note as an upsert keyed on noteId. It uses NoteQuery for the lookup and NoteWriteAction
 * for the write, and each of these runs through performSuspending on the adapter's database.
 */
package app.database2

import androidx.room.util.performSuspending

interface NoteWriter {
    suspend fun saveNote(noteEntity: NoteEntity) {
        // The only implementation is the generated database adapter
        val adapter = this as DatabaseAdapter
        val noteId = noteEntity.noteId
        // A note without a noteId cannot be matched to a stored row, so it is always inserted as a
        // new row.
        if (noteId == null) {
            performSuspending(adapter.database, false, true, NoteWriteAction(adapter, noteEntity, 1))
            return
        }
        val existingNote =
            performSuspending(adapter.database, true, false, NoteQuery(noteId, adapter, 0)) as NoteEntity?
        if (existingNote != null) {
            // The incoming fields are copied onto the stored row's id so that the update targets
            // that row. For example, incoming id 0 with stored id 42 updates row 42.
            performSuspending(
                adapter.database,
                false,
                true,
                NoteWriteAction(
                    adapter,
                    NoteEntity(
                        id = existingNote.id,
                        page = noteEntity.page,
                        percentageInBook = noteEntity.percentageInBook,
                        noteId = noteEntity.noteId,
                        colorId = noteEntity.colorId,
                        textNote = noteEntity.textNote,
                        selectedText = noteEntity.selectedText,
                        fileStateId = noteEntity.fileStateId,
                        position = noteEntity.position,
                        modifiedAt = noteEntity.modifiedAt
                    ),
                    0
                )
            )
        } else {
            // No stored note has this noteId, so the note is inserted (kind 1).
            performSuspending(adapter.database, false, true, NoteWriteAction(adapter, noteEntity, 1))
        }
    }
}
