/*
 * Bundles the inputs for loading an EPUB from a random-access data source: the source and session
 * options are required, while publication options, encryption methods (empty by default) and zip
 * provider options fall back to default-constructed values.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import app.zip.ZipResourceProviderOptions

class EpubRandomAccessDataSourceLoadConfig(
        val publicationDataSource: RandomAccessDataSource,
        val readingSessionOptions: ReadingSessionOptions,
        val readerPublicationOptions: EpubReaderPublicationOptions = EpubReaderPublicationOptions(),
        @Suppress("SpellCheckingInspection")
        val encryptionMethods: List<EncryptionMethod> = emptyList(),
        val zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions()
)
