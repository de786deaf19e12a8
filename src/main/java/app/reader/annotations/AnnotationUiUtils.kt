package app.reader.annotations

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** Helpers the reader's Java and Kotlin code shares: fonts, clamping and ISO 8601 durations. */
object AnnotationUiUtils {
    /** The font resource [resId] with the given weight. */
    @JvmStatic
    fun createPagingState(resId: Int, weight: FontWeight): Font = Font(resId, weight)

    /** [value] held between [min] and [max]; below [min] gives [min], above [max] gives [max]. */
    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) max else value

    /** Sets [state], the state behind a delegated Offset variable, to the offset packed in [position]. */
    @JvmStatic
    fun setFlag(position: Long, state: MutableState<Any?>) {
        state.value = a2.e_2(position)
    }

    /** The entry opened last, or null when none of [entries] was ever opened. */
    @JvmStatic
    fun findLatestEntry(entries: List<app.model.FileState>): app.model.FileState? =
        entries.filter { it.dateLastOpened != null }.maxByOrNull { it.dateLastOpened!! }

    private val isoDuration = Regex(
        "^P(?:(\\d+(?:\\.\\d+)?)Y)?(?:(\\d+(?:\\.\\d+)?)M)?(?:(\\d+(?:\\.\\d+)?)W)?(?:(\\d+(?:\\.\\d+)?)D)?" +
            "(?:T(?:(\\d+(?:\\.\\d+)?)H)?(?:(\\d+(?:\\.\\d+)?)M)?(?:(\\d+(?:\\.\\d+)?)S)?)?$"
    )

    /** Milliseconds in a year, month, week, day, hour, minute and second, in the order of the pattern's groups. */
    private val unitMillis = longArrayOf(
        365L * 86_400_000L, 30L * 86_400_000L, 7L * 86_400_000L, 86_400_000L, 3_600_000L, 60_000L, 1_000L,
    )

    /**
     * The length of an ISO 8601 duration such as PT1H2M3.5S in milliseconds; a year counts 365 days
     * and a month 30. The caller checks the form first; a string that is no duration throws.
     */
    @JvmStatic
    fun parseIsoDurationMillis(duration: String): Long {
        val match = isoDuration.matchEntire(duration) ?: throw IllegalArgumentException("Invalid ISO 8601 duration: $duration")
        var millis = 0.0
        for (index in unitMillis.indices) {
            val amount = match.groupValues[index + 1]
            if (amount.isNotEmpty()) {
                millis += amount.toDouble() * unitMillis[index]
            }
        }
        return Math.round(millis)
    }
}
