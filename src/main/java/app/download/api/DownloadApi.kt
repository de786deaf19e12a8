package app.download.api

/** The store's download service; Retrofit makes it from this interface. */
interface DownloadApi
