package app.database2

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.callbacks.MultiEntityInsertAdapter
import app.callbacks.StateUpdateAdapter
import app.converters.JsonConverters

/** The DAO of the highlights table, as the highlight sync reads and writes it. */
class AnnotationDatabase(val database: RoomDatabase) : BookmarkSync {
    val db: RoomDatabase get() = database

    /** The converter instance registered with the database builder, fetched on first use. */
    val converters: Lazy<JsonConverters> = lazy { checkNotNull(database.getTypeConverter(JsonConverters::class.java)) }

    val insertAdapter = MultiEntityInsertAdapter(this, 5)

    val updateAdapter = StateUpdateAdapter(this, 4)

    val deleteAdapter = HighlightDeleteAdapter()
}

/** Deletes a highlight row by its id. */
class HighlightDeleteAdapter {
    fun handle(connection: SQLiteConnection, entity: HighlightEntity) {
        connection.prepare("DELETE FROM `highlights` WHERE `id` = ?").use { statement ->
            statement.bindLong(1, entity.id)
            statement.step()
        }
    }
}

/** The highlights DAO; the same as [AnnotationDatabase]. */
typealias HighlightStore = AnnotationDatabase
