package publication

import app.reader7.AnnotationCounter
import app.reader7.ReaderUiUtils

/** The user has started reading the publication and not finished it. */
data object InProgress : ReaderUiUtils()

/** The publication's file is on the device. */
data object Downloaded : AnnotationCounter()
