package app.download3

/** What starting a book's download led to; [ShowFormatDialog] asks which format to take. */
abstract class DownloadDialogAction

/** The download is done and the book can be opened. */
data object Completed : DownloadDialogAction()

/** A download started. */
data object Started : DownloadDialogAction()

/** The book or its format is not in the library. */
data object NotFound : DownloadDialogAction()

/** There is no network to download over. */
data object ConnectivityUnavailable : DownloadDialogAction()
