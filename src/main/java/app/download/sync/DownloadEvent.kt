package app.download.sync

/** What a download came to, as the download sync manager hands it on to the library. */
typealias DownloadEvent = download.DownloadOutcome
