package app.database

/* The DAO implementations, under the names the database class gives them. */

typealias AnnotationRepository_Impl = app.database2.BookmarkDaoImpl

typealias BookmarkSync_Impl = app.database2.AnnotationDatabase

typealias NoteWriter_Impl = app.database2.ServiceLocator

typealias TrackingStore_Impl = app.database2.ReaderSettingsDao
