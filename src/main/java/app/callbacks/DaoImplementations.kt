package app.callbacks

/* The DAO implementations, under the names the database class gives them. */

typealias PublicationDao_Impl = PublicationLoader

typealias FileStateReconciler_Impl = DownloadRepository

typealias FavoriteRepository_Impl = DataSource

typealias HistoryRepository_Impl = DownloadStatusConverter
