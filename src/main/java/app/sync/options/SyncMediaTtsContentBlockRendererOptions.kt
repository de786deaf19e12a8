package app.sync.options

import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions

/**
 * How text to speech highlights what it reads: the current segment, the current word, and the
 * look of each highlight (null keeps the engine's look).
 */
data class SyncMediaTtsContentBlockRendererOptions(
    val highlightFirstWordOnSegmentActive: Boolean = false,
    val segmentHighlightAnnotationOptions: ReaderViewAnnotationOptions? = null,
    val segmentHighlightEnabled: Boolean = true,
    val wordHighlightAnnotationOptions: ReaderViewAnnotationOptions? = null,
    val wordHighlightEnabled: Boolean = true,
)
