/*
 * Declares the database contract: a Database subclass with nine abstract getters, each returning a
 * different DAO type, which a concrete subclass such as EbookDataBase_Impl supplies.
 */
package com.evderio.reader.database

import app.reader.ui.Database
import app.callbacks.FavoriteRepository
import app.callbacks.FileStateReconciler
import app.callbacks.HistoryRepository
import app.callbacks.PublicationDao
import app.collection3.CollectionRepository
import app.database2.AnnotationRepository
import app.database2.BookmarkSync
import app.database2.NoteWriter
import app.database2.TrackingStore

abstract class EbookDataBase : Database() {

    abstract fun getPublicationDao(): PublicationDao
    abstract fun getFileStateDao(): FileStateReconciler
    abstract fun getBookStateDao(): BookmarkSync
    abstract fun getDownloadDao(): FavoriteRepository
    abstract fun getBookmarkDao(): AnnotationRepository
    abstract fun getNoteDao(): CollectionRepository
    abstract fun getCollectionDao(): NoteWriter
    abstract fun getTagDao(): TrackingStore
    abstract fun getReaderSettingsDao(): HistoryRepository

    /**
     * The empty companion lets other code attach extension functions to EbookDataBase itself.
     */
    companion object
}
