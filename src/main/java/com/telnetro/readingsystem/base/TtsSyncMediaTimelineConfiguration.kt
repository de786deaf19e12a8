package com.telnetro.readingsystem.base

import app.sync.options.SyncMediaTtsContentBlockRendererOptions
import app.sync.options.SyncMediaTtsTimelineContentTransformationOptions

/**
 * What a text-to-speech sync media timeline is built with: the synthesizer that speaks it, the
 * annotation layer its highlights go on, and how content is highlighted and turned into speech.
 */
class TtsSyncMediaTimelineConfiguration(
    val ttsSynthesizer: TtsSynthesizer,
    val highlightLayer: ReaderViewAnnotationLayer? = null,
    val rendererOptions: SyncMediaTtsContentBlockRendererOptions = SyncMediaTtsContentBlockRendererOptions(),
    val contentTransformOptions: SyncMediaTtsTimelineContentTransformationOptions = SyncMediaTtsTimelineContentTransformationOptions(),
)
