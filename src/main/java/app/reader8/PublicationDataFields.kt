package app.reader8

import app.zip.ZipSource
import publication.PublicationData

/*
 * The fields of a loaded publication, under the names the reader publication reads them by, in
 * the order it stores them in its source publication.
 */

internal val PublicationData.identifier: String
    get() = when (this) {
        is PublicationData.Epub -> data.hashSignature
        is PublicationData.Pdf -> hashSignature
    }

internal val PublicationData.contentRoot
    get() = when (this) {
        is PublicationData.Epub -> data.defaultLayout
        is PublicationData.Pdf -> defaultLayout
    }

internal val PublicationData.layoutSettings
    get() = when (this) {
        is PublicationData.Epub -> data.pageProgressionDirection
        is PublicationData.Pdf -> pageProgressionDirection
    }

internal val PublicationData.mediaOverlayInfo
    get() = when (this) {
        is PublicationData.Epub -> data.preferredFlowMode
        is PublicationData.Pdf -> preferredFlowMode
    }

internal val PublicationData.navigationRoot
    get() = when (this) {
        is PublicationData.Epub -> data.preferredOrientation
        is PublicationData.Pdf -> preferredOrientation
    }

internal val PublicationData.renderMode
    get() = when (this) {
        is PublicationData.Epub -> data.preferredSyntheticSpreadBehavior
        is PublicationData.Pdf -> preferredSyntheticSpreadBehavior
    }

/** The spine as an ArrayList, which the reader publication indexes by position. */
internal val PublicationData.contentDocuments
    get() = ArrayList(
        when (this) {
            is PublicationData.Epub -> data.spine
            is PublicationData.Pdf -> spine
        }
    )

/** The EPUB's metadata with its unique identifier. */
internal val PublicationData.Epub.zipSource: ZipSource
    get() = ZipSource(data.metadata)

/** The PDF's metadata. */
internal val PublicationData.Pdf.pageListState
    get() = metadata

/** The EPUB's cover image URL, when it has one. */
internal val PublicationData.Epub.coverImageUrl: String?
    get() = data.coverImageUrl
