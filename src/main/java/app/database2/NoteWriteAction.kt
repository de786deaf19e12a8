/*
 * Runs one write of a NoteEntity on a connection through the adapter: kind 0 updates an existing
 * row, and any other kind inserts a new one.
 */
package app.database2

import androidx.sqlite.SQLiteConnection

public class NoteWriteAction(
  val adapter: DatabaseAdapter,
  val note: NoteEntity,
  val kind: Int,
) : (SQLiteConnection) -> Unit {
  public override operator fun invoke(connection: SQLiteConnection) {
    when (kind) {
      0 -> {
        adapter.updateAdapter.handle(connection, note)
        return Unit
      }
      else -> {
        adapter.insertAdapter.insert(connection, note)
        return Unit
      }
    }
  }
}
