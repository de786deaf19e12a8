package app.flow4

import org.readium.r2.shared.util.mediatype.MediaType

/** A file format trait that sniffing recognises: the container or protection a publication file has. */
sealed interface Specification

/** An EPUB package. */
data object EpubSpecification : Specification

/** A W3C LPF (Lightweight Packaging Format) package. */
data object LpfSpecification : Specification

/** A ZIP-based audiobook or divina package. */
data object Bd4Specification : Specification

/** A plain file, not an archive. */
data object FileSpecification : Specification

/** Protected with Readium LCP. */
data object LcpSpec : Specification

/** Protected with Adobe ADEPT. */
data object AdeptSpec : Specification

/** The format a publication file was recognised as. */
data class ResolvedFormat(
    val specifications: Set<Specification>,
    val mediaType: MediaType,
    val fileExtension: String,
) {
    /** The file name extension, under the name the importer uses. */
    val extension: String get() = fileExtension

    /** The media type, under the name the reader repository reads it by. */
    val b: MediaType get() = mediaType

    /** Whether the format has [specification]. */
    fun supports(specification: Specification): Boolean = specification in specifications
}
