package download

/**
 * Where a download stands. The database stores the name, keyed on the order given here.
 */
enum class DownloadStatus {
    NONE,
    QUEUED,
    DOWNLOADING,
    DOWNLOADED,
    FAILED,
    REMOVING,
    PAUSED,
    CANCELLED,
}
