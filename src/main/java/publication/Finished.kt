/*
 * A read status that holds the timestamp label of when reading finished.
 */
package publication

import timestamp.TimestampLabel
import app.reader7.ReaderUiUtils

data class Finished(
    val finishedAt: TimestampLabel,
) : ReaderUiUtils()
