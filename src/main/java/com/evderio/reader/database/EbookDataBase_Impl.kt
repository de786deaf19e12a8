package com.evderio.reader.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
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
import app.collection.CollectionRepository_Impl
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
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class EbookDataBase_Impl : EbookDataBase() {
  /**
   * Each DAO is built on first use and then reused; lazy() is synchronized by default, so
   * concurrent callers share one instance.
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

  public override fun createOpenDelegate(): RoomOpenDelegate {
    return EbookDataBaseOpenDelegate(this)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only the tables named here notify observers of changes; the list matches the one in
    // clearAllTables. The empty maps register no shadow tables and no views.
    return InvalidationTracker(
        this, _shadowTablesMap, _viewTables, "publications", "file_state", "collections", "publication_collection_cross_ref", "downloads", "book_state", "bookmarks", "highlights", "notes", "reader_settings")
  }

  public override fun clearAllTables() {
    // Passing true tells Room the schema has foreign keys, so their checks are relaxed while rows
    // are deleted and table order does not matter.
    super.performClear(true, "publications", "file_state", "collections", "publication_collection_cross_ref", "downloads", "book_state", "bookmarks", "highlights", "notes", "reader_settings")
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // An empty list means Room runs no auto-migrations for this database.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO to the converter classes its generated code uses, so Room can hand that DAO the
   * matching converter instances. Every DAO here uses JsonConverters only.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PublicationDao::class, listOf(JsonConverters::class))
    _typeConvertersMap.put(FileStateReconciler::class,
        listOf(JsonConverters::class))
    _typeConvertersMap.put(FavoriteRepository::class,
        listOf(JsonConverters::class))
    _typeConvertersMap.put(CollectionRepository::class,
        listOf(JsonConverters::class))
    _typeConvertersMap.put(HistoryRepository::class,
        listOf(JsonConverters::class))
    _typeConvertersMap.put(AnnotationRepository::class,
        listOf(JsonConverters::class))
    _typeConvertersMap.put(BookmarkSync::class,
        listOf(JsonConverters::class))
    _typeConvertersMap.put(NoteWriter::class, listOf(JsonConverters::class))
    _typeConvertersMap.put(TrackingStore::class,
        listOf(JsonConverters::class))
    return _typeConvertersMap
  }

  /**
   * Repeated calls return the same instance created by the lazy field.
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
}
