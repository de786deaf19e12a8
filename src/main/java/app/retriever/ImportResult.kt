/*
 * Holds a temporary file with its optional resolved format and optional cover URL.
 */
package app.retriever

import app.flow4.ResolvedFormat
import java.io.File
import org.readium.r2.shared.util.AbsoluteUrl

data class ImportResult(
    val tempFile: File,
    val format: ResolvedFormat?,
    val coverUrl: AbsoluteUrl?
)
