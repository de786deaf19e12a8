package app.callbacks

import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.database.DownloadEntity

// Upsert steps for a download: 0 runs the insert and falls back to the update, 1 inserts, 2 updates.
class TransactionLambda(
  val capturedDao: DownloadStatusConverter,
  val capturedEntity: DownloadEntity,
  val branchType: Int
) : kk.l_2 {
  public override fun invoke(connection: Any?): Any {
    return when (branchType) {
      0 -> {
        // The insert runs in its own call to T and yields the new row id or -1; only -1 triggers
        // the update step.
        val insertedId = performBlocking(
            capturedDao.database,
            false,
            true,
            TransactionLambda(capturedDao, capturedEntity, 1),
        ) as Number
        // The insert was ignored, so the existing row is updated instead
        if (insertedId.toLong() == -1L) {
          performBlocking(
              capturedDao.database,
              false,
              true,
              TransactionLambda(capturedDao, capturedEntity, 2),
          )
        }
        Unit
      }
      1 -> {
        val sqlConnection = connection as SQLiteConnection
        val adapter = capturedDao.insertAdapter
        // This SQL must match the downloads layout that adapter.m binds: nine parameters in this
        // order.
        sqlConnection.m0(
            "INSERT OR IGNORE INTO `downloads` (`fileStateId`,`publicationId`,`progress`,`status`,`startTime`,`updateTime`,`isLcpFile`,`contentLength`,`notificationId`) VALUES (?,?,?,?,?,?,?,?,?)",
        ).use { statement ->
          adapter.m(statement, capturedEntity)
          statement.g0()
        }
        // Row id of the new row, or -1 when no row changed
        if (getTotalChangedRows(sqlConnection) == 0) {
          -1L
        } else {
          // last_insert_rowid is per connection, so it is read on the same connection right after
          // the insert.
          sqlConnection.m0("SELECT last_insert_rowid()").use { statement ->
            statement.g0()
            statement.getLong(0)
          }
        }
      }
      else -> {
        capturedDao.stateUpdateAdapter.update(connection as SQLiteConnection, capturedEntity)
        Unit
      }
    }
  }
}
