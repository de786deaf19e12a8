/*
 * Implements the abstract database on Room. createOpenHelper hands an open delegate and
 * RoomOpenHelper to the configured SQLite helper factory, and onOpened keeps the opened database
 * and starts invalidation tracking. The tracker and clearAllTables name the same ten tables. Each
 * DAO getter returns one lazily built implementation that receives this database instance. No
 * auto-migrations are declared, and every DAO type is registered as needing JsonConverters.
 */
package com.evderio.reader.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.callbacks.FavoriteRepository
import app.callbacks.FavoriteRepository_Impl
import app.callbacks.FileStateReconciler
import app.callbacks.FileStateReconciler_Impl
import app.callbacks.HistoryRepository
import app.callbacks.HistoryRepository_Impl
import app.callbacks.PublicationDao
import app.callbacks.PublicationDao_Impl
import app.collection3.CollectionRepository
import app.collection3.SessionStore as CollectionRepository_Impl
import app.converters.JsonConverters
import app.database2.AnnotationRepository
import app.database.AnnotationRepository_Impl
import app.database2.BookmarkSync
import app.database.BookmarkSync_Impl
import app.database2.NoteWriter
import app.database.NoteWriter_Impl
import app.database2.TrackingStore
import app.database.TrackingStore_Impl
import app.deeplink.EbookDataBaseOpenDelegate
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class EbookDataBase_Impl : EbookDataBase() {
  /**
   * Each lazy builds its DAO on the first getter call and reuses it afterwards; Kotlin's default
   * lazy is synchronized, so concurrent first calls still build one instance.
   */
  private val _publicationDaoLazy: Lazy<PublicationDao> = lazy { PublicationDao_Impl(this) }

  private val _fileStateDaoLazy: Lazy<FileStateReconciler> = lazy { FileStateReconciler_Impl(this) }

  private val _downloadDaoLazy: Lazy<FavoriteRepository> = lazy { FavoriteRepository_Impl(this) }

  private val _noteDaoLazy: Lazy<CollectionRepository> = lazy { CollectionRepository_Impl(this) }

  private val _readerSettingsDaoLazy: Lazy<HistoryRepository> = lazy { HistoryRepository_Impl(this) }

  private val _bookmarkDaoLazy: Lazy<AnnotationRepository> = lazy { AnnotationRepository_Impl(this) }

  private val _bookStateDaoLazy: Lazy<BookmarkSync> = lazy { BookmarkSync_Impl(this) }

  private val _collectionDaoLazy: Lazy<NoteWriter> = lazy { NoteWriter_Impl(this) }

  private val _tagDaoLazy: Lazy<TrackingStore> = lazy { TrackingStore_Impl(this) }

  /**
   * The open delegate creates and checks the schema; RoomOpenHelper stores [IDENTITY_HASH] on first
   * creation and refuses a file that holds another one.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The same string is passed as both the identity hash and the legacy hash, so a stored hash
    // passes either check only if it equals IDENTITY_HASH.
    val callback = RoomOpenHelper(config, EbookDataBaseOpenDelegate(this), IDENTITY_HASH, IDENTITY_HASH)
    // Only the name and this callback are taken from config; a null name makes the helper open an
    // in-memory database.
    val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(callback)
        .build()
    return config.sqliteOpenHelperFactory.create(configuration)
  }

  /** What Room's open delegate does on open: the database counts as open, and the tracker installs its triggers. */
  public fun onOpened(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no shadow tables or views are mapped, so observers hear only about
    // writes to the ten listed tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(
        this, _shadowTablesMap, _viewTables, "publications", "file_state", "collections", "publication_collection_cross_ref", "downloads", "book_state", "bookmarks", "highlights", "notes", "reader_settings")
  }

  public override fun clearAllTables() {
    // Room throws when this runs on the main thread, because the deletes, checkpoint and VACUUM
    // below block on disk I/O.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Foreign keys are checked only at commit, so rows can be deleted in any table order without
      // a constraint failing midway.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      // Same ten tables as the invalidation tracker; a table added to only one list would either
      // keep its rows here or send no change notices.
      for (table in listOf("publications", "file_state", "collections", "publication_collection_cross_ref", "downloads", "book_state", "bookmarks", "highlights", "notes", "reader_settings")) {
        _db.execSQL("DELETE FROM `$table`")
      }
      super.setTransactionSuccessful()
    } finally {
      // This runs on both success and failure; when setTransactionSuccessful was not reached, the
      // deletes roll back.
      super.endTransaction()
      // A full checkpoint moves the write-ahead log into the main file before VACUUM; the cursor
      // is closed at once because no rows are read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * With no generated migrations and no required specs, Room runs no auto-migration and ignores
   * any spec passed in.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Each of the nine DAO types is mapped to JsonConverters, so Room can supply those converters
   * when it builds them.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    _typeConvertersMap.put(PublicationDao::class.java, listOf(JsonConverters::class.java))
    _typeConvertersMap.put(FileStateReconciler::class.java,
        listOf(JsonConverters::class.java))
    _typeConvertersMap.put(FavoriteRepository::class.java,
        listOf(JsonConverters::class.java))
    _typeConvertersMap.put(CollectionRepository::class.java,
        listOf(JsonConverters::class.java))
    _typeConvertersMap.put(HistoryRepository::class.java,
        listOf(JsonConverters::class.java))
    _typeConvertersMap.put(AnnotationRepository::class.java,
        listOf(JsonConverters::class.java))
    _typeConvertersMap.put(BookmarkSync::class.java,
        listOf(JsonConverters::class.java))
    _typeConvertersMap.put(NoteWriter::class.java, listOf(JsonConverters::class.java))
    _typeConvertersMap.put(TrackingStore::class.java,
        listOf(JsonConverters::class.java))
    return _typeConvertersMap
  }

  /**
   * Each getter returns its lazy's single instance, built by whichever thread calls first.
   */
  public override fun getPublicationDao(): PublicationDao = _publicationDaoLazy.value

  public override fun getFileStateDao(): FileStateReconciler = _fileStateDaoLazy.value

  public override fun getDownloadDao(): FavoriteRepository = _downloadDaoLazy.value

  public override fun getNoteDao(): CollectionRepository = _noteDaoLazy.value

  public override fun getReaderSettingsDao(): HistoryRepository = _readerSettingsDaoLazy.value

  public override fun getBookmarkDao(): AnnotationRepository = _bookmarkDaoLazy.value

  public override fun getBookStateDao(): BookmarkSync = _bookStateDaoLazy.value

  public override fun getCollectionDao(): NoteWriter = _collectionDaoLazy.value

  public override fun getTagDao(): TrackingStore = _tagDaoLazy.value

  private companion object {
    /** Marks the schema that this version of the database creates. */
    const val IDENTITY_HASH: String = "ebook_database_v1"
  }
}
