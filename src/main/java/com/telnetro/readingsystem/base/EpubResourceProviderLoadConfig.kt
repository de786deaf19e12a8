package com.telnetro.readingsystem.base

import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions

/**
 * Configuration for creating a reader publication using an EPUB resource provider.
 *
 * @property resourceProvider Resource provider used to read resources from the publication.
 * @property readingSessionOptions Reading session options that define which parts of the source publication can be used
 * @property readerPublicationOptions Reader publication options. See [EpubReaderPublicationOptions] for more information.
 * @property hashSignature A hash signature that is used to uniquely identify the ebook version.
 */
public class EpubResourceProviderLoadConfig(
    public val resourceProvider: ResourceProvider,
    public val readingSessionOptions: ReadingSessionOptions,
    public val readerPublicationOptions: EpubReaderPublicationOptions = EpubReaderPublicationOptions(),
    public val hashSignature: String,
    public val encryptionMethods: List<EncryptionMethod> = emptyList(),
)
