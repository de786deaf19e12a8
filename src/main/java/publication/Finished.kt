package publication

import app.reader7.ReaderUiKt
import app.reader7.ReaderUiUtils

/**
 * A read status that carries the point when reading finished.
 */
data class Finished(
    val finishedAt: ReaderUiKt,
) : ReaderUiUtils()
