/*
 * Holds a publication file, its required resolved format and an optional cover URL.
 */
package app.retriever

import app.flow4.ResolvedFormat
import java.io.File
import org.readium.r2.shared.util.AbsoluteUrl

data class PublicationResult(
    val publication: File,
    val format: ResolvedFormat,
    val coverUrl: AbsoluteUrl?
)
