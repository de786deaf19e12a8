/*
 * Builds the Room database stored in the file "EbookApp.db" with its JSON type converter, and
 * hands out the DAOs it exposes, each typed as an interface. Every DAO provider takes the built
 * database, so provideTypeConverters and then provideDatabase have to run before any of them. Two
 * providers wrap the database in a holder class instead of reading a DAO from it.
 */
package app.collections.di

import android.app.Application
import androidx.room.Room
import app.converters.JsonConverters
import app.callbacks.FavoriteRepository
import app.callbacks.FileStateReconciler
import app.callbacks.HistoryRepository
import app.callbacks.PublicationDao
import app.collection3.CollectionRepository
import app.dao.UserPrefs
import app.dao.UserSettings
import app.database2.AnnotationRepository
import app.database2.BookmarkSync
import app.database2.NoteWriter
import app.database2.TrackingStore
import com.evderio.reader.database.EbookDataBase

/**
 * Provides the database, its type converters and the DAOs it exposes.
 */
object DatabaseModule {

    /**
     * Room uses the converter instance passed here. Each call builds a new database object on the
     * same file, so callers keep a single result.
     */
    fun provideDatabase(app: Application, typeConverters: JsonConverters): EbookDataBase =
        Room.databaseBuilder(app, EbookDataBase::class.java, "EbookApp.db")
            .addTypeConverter(typeConverters)
            .build()

    fun provideTypeConverters(): JsonConverters = JsonConverters()

    fun provideStatsDao(appDb: EbookDataBase): CollectionRepository =
        appDb.getNoteDao()

    fun provideDownloadDao(appDb: EbookDataBase): BookmarkSync =
        appDb.getBookStateDao()

    /**
     * Returns a holder that runs transactions on the whole database through withTransaction, not a
     * DAO read from the database.
     */
    fun provideBookmarkDao(database: EbookDataBase): UserSettings =
        BookmarkDaoImpl(database)

    fun provideReadingDao(appDb: EbookDataBase): AnnotationRepository =
        appDb.getBookmarkDao()

    /**
     * Returns a holder that keeps the database and adds no methods of its own.
     */
    fun provideReadingSessionDao(database: EbookDataBase): UserPrefs =
        ReadingSessionDaoImpl(database)

    fun provideCollectionDao(appDb: EbookDataBase): FavoriteRepository =
        appDb.getDownloadDao()

    fun provideHighlightDao(appDb: EbookDataBase): HistoryRepository =
        appDb.getReaderSettingsDao()

    fun provideSettingsDao(appDb: EbookDataBase): PublicationDao =
        appDb.getPublicationDao()

    fun provideNoteDao(appDb: EbookDataBase): FileStateReconciler =
        appDb.getFileStateDao()

    fun provideUserDao(appDb: EbookDataBase): TrackingStore =
        appDb.getTagDao()

    fun provideSyncDao(appDb: EbookDataBase): NoteWriter =
        appDb.getCollectionDao()
}
