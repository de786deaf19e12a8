package source

import androidx.media3.extractor.TrackOutput

/**
 * The loadable that receives the metadata blocks a stream interleaves with its media: the blocks
 * are written to its track output, stamped from the seek time and the period's queued samples.
 */
interface MetadataLoadable {
    /** Whether a metadata block was already written since the last seek. */
    var seenMetadata: Boolean

    /** The position the load started from. */
    val seekTimeUs: Long

    val period: Period

    /** The metadata track, once the period made it. */
    val trackOutput: TrackOutput?

    /** The media period the loadable feeds. */
    interface Period {
        /** The largest sample timestamp queued so far, over disabled tracks too when asked. */
        fun getLargestQueuedTimestampUs(includeDisabledTracks: Boolean): Long
    }
}
