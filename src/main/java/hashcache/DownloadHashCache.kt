package hashcache

/** The same as app.download.cache.DownloadHashCache. */
typealias DownloadHashCache = app.download.cache.DownloadHashCache
