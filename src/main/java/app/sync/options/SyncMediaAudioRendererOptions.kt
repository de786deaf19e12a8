package app.sync.options

/**
 * How the engine plays the audio of a sync media timeline: how far a seek may land from a segment
 * start and still snap to it, how many audio elements it keeps, whether it loads audio through
 * blob URLs (null leaves that to the engine) and whether it streams media.
 */
data class SyncMediaAudioRendererOptions(
    val alignedSegmentSeekThresholdMs: Int,
    val audioElementPoolSize: Int,
    val enableBlobUrls: Boolean?,
    val enableMediaStreaming: Boolean,
)
