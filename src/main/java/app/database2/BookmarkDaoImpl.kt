package app.database2

import androidx.room.RoomDatabase
import app.callbacks.MultiEntityInsertAdapter
import app.callbacks.StateUpdateAdapter
import app.converters.JsonConverters

/** The DAO of the bookmarks table. */
class BookmarkDaoImpl(val database: RoomDatabase) : BookmarkDao {
    /** The converter instance registered with the database builder, fetched on first use. */
    val converters: Lazy<JsonConverters> = lazy { checkNotNull(database.getTypeConverter(JsonConverters::class.java)) }

    val converter: Lazy<JsonConverters> get() = converters

    val insertAdapter = MultiEntityInsertAdapter(this, 4)

    val updateAdapter = StateUpdateAdapter(this, 3)
}

/** The bookmarks DAO; the same as [BookmarkDaoImpl]. */
typealias HighlightDao = BookmarkDaoImpl

/** The bookmarks DAO; the same as [BookmarkDaoImpl]. */
typealias ReaderStateCallback = BookmarkDaoImpl
