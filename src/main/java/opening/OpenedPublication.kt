package opening

import app.document.SourceBytes
import app.flow4.ResolvedFormat
import java.io.File

/** A protected publication downloaded to [file]; [fileName] is the name it is stored under. */
data class OpenedPublication(
    val file: File,
    val fileName: String,
    val format: ResolvedFormat,
    val licence: SourceBytes,
)
