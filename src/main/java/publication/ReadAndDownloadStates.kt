package publication

import app.reader7.AnnotationCounter
import app.reader7.ReaderUiUtils

/** The user has started reading the publication and not finished it; [progress] is the percentage read. */
data class InProgress(val progress: Float) : ReaderUiUtils()

/** The publication's file is on the device. */
data object Downloaded : AnnotationCounter()

/** The user has not started reading the publication. */
data object NotStarted : ReaderUiUtils()

/** No file of the publication is on the device, and none is being downloaded. */
data object NotDownloaded : AnnotationCounter()

/** The last download of the publication's file failed. */
data object DownloadFailed : AnnotationCounter()
