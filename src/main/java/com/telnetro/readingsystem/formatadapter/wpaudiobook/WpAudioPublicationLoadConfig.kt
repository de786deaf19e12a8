package com.telnetro.readingsystem.formatadapter.wpaudiobook

import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.base.ReadingSessionOptions

/**
 * Configuration required to load a WebPublication Audiobook publication.
 *
 * @property resourceProvider Provides access to the publication's resources.
 * @property hashSignature Signature identifying the loaded resources.
 * @property entryPoint Specifies how the publication is located (see [WpAudioPublicationEntryPoint]).
 * @property readingSessionOptions Options used when creating the reading session.
 */
public data class WpAudioPublicationLoadConfig(
    val resourceProvider: ResourceProvider,
    val hashSignature: String,
    val entryPoint: WpAudioPublicationEntryPoint,
    val readingSessionOptions: ReadingSessionOptions
)
