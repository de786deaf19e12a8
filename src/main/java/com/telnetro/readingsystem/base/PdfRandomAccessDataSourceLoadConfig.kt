/*
 * Bundles a random-access data source with reading-session options and two PDF option objects;
 * each PDF option object is a freshly built default instance when the caller omits it.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import app.pdf.PdfPublicationOptions

public class PdfRandomAccessDataSourceLoadConfig(
    public val publicationDataSource: RandomAccessDataSource,
    public val readingSessionOptions: ReadingSessionOptions,
    public val readerPublicationOptions: PdfReaderPublicationOptions = PdfReaderPublicationOptions(),
    public val publicationOptions: PdfPublicationOptions = PdfPublicationOptions()
)
