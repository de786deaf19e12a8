/*
 * Reads note rows from the notes table over a raw SQLite connection and maps each row into a
 * NoteEntity. An instance is itself a function of the connection. Kind 0 looks up by noteId and
 * yields one NoteEntity or null. Every other kind looks up by fileStateId and yields a
 * MutableList<NoteEntity>, so the caller must cast the Any? result to the shape matching the kind
 * it chose. In both branches the key is bound as the only parameter, column positions are resolved
 * by name before any row is read, and the statement is closed when the branch returns or throws.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.converters.JsonConverters
import java.time.Instant

/**
 * key is matched against noteId or fileStateId depending on kind, and the return type is Any?
 * because the two branches produce different types.
 */
public class NoteQuery(
  val key: String,
  val adapter: DatabaseAdapter,
  val kind: Int,
) : (SQLiteConnection) -> Any? {
  public override operator fun invoke(connection: SQLiteConnection): Any? {
    // Only 0 is tested, so kind 1, 2 or -1 all take the list branch below.
    when (kind) {
      0 -> {
        var _result: NoteEntity?
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM notes WHERE noteId = ?")
        try {
          var _argIndex: Int = 1
          // SQLite parameters are 1-based, so the single ? in the query is index 1.
          _stmt.bindText(_argIndex, key)
          // Columns are found by name, not by position, so SELECT * stays correct if the table's
          // column order changes. A missing column throws before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfPageNumber: Int = getColumnIndexOrThrow(_stmt, "page")
          val _columnIndexOfPercentageInBook: Int = getColumnIndexOrThrow(_stmt, "percentageInBook")
          val _columnIndexOfNoteId: Int = getColumnIndexOrThrow(_stmt, "noteId")
          val _columnIndexOfColorId: Int = getColumnIndexOrThrow(_stmt, "colorId")
          val _columnIndexOfTextNote: Int = getColumnIndexOrThrow(_stmt, "textNote")
          val _columnIndexOfSelectedText: Int = getColumnIndexOrThrow(_stmt, "selectedText")
          val _columnIndexOfFileStateId: Int = getColumnIndexOrThrow(_stmt, "fileStateId")
          val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
          val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
          // step() is called once: if several rows share the noteId, only the first one returned
          // is mapped, and no matching row gives null.
          if (_stmt.step()) {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpPageNumber: Int
            // The INTEGER is read as Long and then narrowed to Int, so a value beyond Int range
            // wraps; for example, 2^32 + 5 becomes 5.
            _tmpPageNumber = _stmt.getLong(_columnIndexOfPageNumber).toInt()
            val _tmpPercentageInBook: Float
            // The REAL is read as Double and narrowed to Float, so 0.25 stays 0.25f while any
            // extra precision is dropped.
            _tmpPercentageInBook = _stmt.getDouble(_columnIndexOfPercentageInBook).toFloat()
            val _tmpNoteId: String?
            if (_stmt.isNull(_columnIndexOfNoteId)) {
              _tmpNoteId = null
            } else {
              _tmpNoteId = _stmt.getText(_columnIndexOfNoteId)
            }
            val _tmpColorId: Int
            _tmpColorId = _stmt.getLong(_columnIndexOfColorId).toInt()
            val _tmpTextNote: String
            _tmpTextNote = _stmt.getText(_columnIndexOfTextNote)
            val _tmpSelectedText: String
            _tmpSelectedText = _stmt.getText(_columnIndexOfSelectedText)
            val _tmpFileStateId: String
            _tmpFileStateId = _stmt.getText(_columnIndexOfFileStateId)
            val _tmpPosition: String
            _tmpPosition = _stmt.getText(_columnIndexOfPosition)
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfModifiedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfModifiedAt)
            }
            // A stored null passes through millisToInstant unchanged. The check below then raises
            // an IllegalStateException, because NoteEntity is built with a non-null modifiedAt.
            val _tmpModifiedAt: Instant? = JsonConverters.millisToInstant(_tmp)
            if (_tmpModifiedAt == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            _result = NoteEntity(_tmpId, _tmpPageNumber, _tmpPercentageInBook, _tmpNoteId,
                _tmpColorId, _tmpTextNote, _tmpSelectedText, _tmpFileStateId, _tmpPosition,
                _tmpModifiedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        var _result: MutableList<NoteEntity>
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM notes WHERE fileStateId = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, key)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfPageNumber: Int = getColumnIndexOrThrow(_stmt, "page")
          val _columnIndexOfPercentageInBook: Int = getColumnIndexOrThrow(_stmt, "percentageInBook")
          val _columnIndexOfNoteId: Int = getColumnIndexOrThrow(_stmt, "noteId")
          val _columnIndexOfColorId: Int = getColumnIndexOrThrow(_stmt, "colorId")
          val _columnIndexOfTextNote: Int = getColumnIndexOrThrow(_stmt, "textNote")
          val _columnIndexOfSelectedText: Int = getColumnIndexOrThrow(_stmt, "selectedText")
          val _columnIndexOfFileStateId: Int = getColumnIndexOrThrow(_stmt, "fileStateId")
          val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
          val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
          // Created after the column lookup; when no rows match, this empty list is returned, not
          // null.
          _result = mutableListOf<NoteEntity>()
          // Each step advances to the next matching row. The order is whatever SQLite returns,
          // since the query has no ORDER BY.
          while (_stmt.step()) {
            val _item: NoteEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpPageNumber: Int
            _tmpPageNumber = _stmt.getLong(_columnIndexOfPageNumber).toInt()
            val _tmpPercentageInBook: Float
            _tmpPercentageInBook = _stmt.getDouble(_columnIndexOfPercentageInBook).toFloat()
            val _tmpNoteId: String?
            if (_stmt.isNull(_columnIndexOfNoteId)) {
              _tmpNoteId = null
            } else {
              _tmpNoteId = _stmt.getText(_columnIndexOfNoteId)
            }
            val _tmpColorId: Int
            _tmpColorId = _stmt.getLong(_columnIndexOfColorId).toInt()
            val _tmpTextNote: String
            _tmpTextNote = _stmt.getText(_columnIndexOfTextNote)
            val _tmpSelectedText: String
            _tmpSelectedText = _stmt.getText(_columnIndexOfSelectedText)
            val _tmpFileStateId: String
            _tmpFileStateId = _stmt.getText(_columnIndexOfFileStateId)
            val _tmpPosition: String
            _tmpPosition = _stmt.getText(_columnIndexOfPosition)
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfModifiedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfModifiedAt)
            }
            // Same non-null rule as the single-row branch: one row with a null modifiedAt aborts
            // the whole list, and nothing is returned.
            val _tmpModifiedAt: Instant? = JsonConverters.millisToInstant(_tmp)
            if (_tmpModifiedAt == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            _item = NoteEntity(_tmpId, _tmpPageNumber, _tmpPercentageInBook, _tmpNoteId, _tmpColorId,
                _tmpTextNote, _tmpSelectedText, _tmpFileStateId, _tmpPosition, _tmpModifiedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
