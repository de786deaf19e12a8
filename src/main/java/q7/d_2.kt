package q7

/** A subtitle: cues that change at a sorted list of event times (microseconds). */
interface d_2 {
    /** Index of the first event after [timeUs], or -1 if there is none. */
    fun a(timeUs: Long): Int

    /** Time of the event at [index]. */
    fun c(index: Int): Long

    /** The cues shown at [timeUs]. */
    fun f(timeUs: Long): List<*>?

    /** Number of event times. */
    fun g(): Int
}

/** Media3's subtitle parser factory, under the name the code uses for it. */
typealias h_2 = androidx.media3.extractor.text.SubtitleParser.Factory

/** Media3's subtitle parser, under the name the code uses for it. */
typealias i_2 = androidx.media3.extractor.text.SubtitleParser
