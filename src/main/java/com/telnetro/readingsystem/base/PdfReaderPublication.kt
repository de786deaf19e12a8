package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions

public interface PdfReaderPublication : ReaderPublication {
    public val sourcePublicationMetadata: PdfPublicationMetadata

    /**
     * The options which influence the behavior of the Reading System for this publication.
     */
    public var options: PdfReaderPublicationOptions

    /**
     * Suspending form: the outcome comes back as a TelnetroResult, and progressCallback receives
     * Double values, defaulting to a no-op.
     */
    public suspend fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        progressCallback: (Double) -> Unit = {},
    ): TelnetroResult<ContentPositionTimeline>

    /**
     * Callback form of the overload above, reporting the outcome through onSuccess or onError
     * instead of a result value.
     */
    public fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        onSuccess: (ContentPositionTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit = {},
    )
}
