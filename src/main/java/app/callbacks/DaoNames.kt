package app.callbacks

/* The DAOs, under the names the modules give them. */

typealias BookStateDao = FavoriteRepository

typealias FileStateDao = FileStateReconciler

typealias DownloadDao = HistoryRepository
