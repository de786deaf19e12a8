package subtitle

import androidx.media3.common.Format

/** Decodes the subtitle samples of one format. */
interface SubtitleDecoder

/** Makes subtitle decoders for the formats it supports. */
interface SubtitleParserFactory {
    /** How cues of [format] replace earlier ones. */
    fun supportsFormat(format: Format): Int

    /** Whether a decoder can be made for [format]. */
    fun canHandle(format: Format): Boolean

    /** A decoder for [format]. */
    fun createDecoder(format: Format): SubtitleDecoder

    fun getCapabilities(): Int

    fun getFlags(): Int

    fun release()
}
