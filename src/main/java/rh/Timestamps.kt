package rh

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import timestamp.TimestampLabel

// The day labels of the annotation rows (timestamp.TimestampLabel) under the obfuscated names the first commit's
// reader sheets use.

/** An older day. */
typealias e_2 = TimestampLabel.Date

/** Today. */
typealias f_2 = TimestampLabel.Today

/** No time. */
typealias g_2 = TimestampLabel.None

/** Yesterday. */
typealias h_2 = TimestampLabel.Yesterday

/** The day of a time in the device's zone, and its label. */
object d_2 {
    /** Today, yesterday or the date of the time [epochMilli], as the library rows label it. */
    @JvmStatic
    fun c(epochMilli: Long): TimestampLabel {
        val day = d(epochMilli)
        val today = LocalDate.now(ZoneId.systemDefault())
        return when (day) {
            today -> TimestampLabel.Today
            today.minusDays(1) -> TimestampLabel.Yesterday
            else -> TimestampLabel.Date(b(day))
        }
    }

    /** The day of the time [epochMilli] in the device's zone. */
    @JvmStatic
    fun d(epochMilli: Long): LocalDate = Instant.ofEpochMilli(epochMilli).atZone(ZoneId.systemDefault()).toLocalDate()

    /** [day] in the device's medium date format. */
    @JvmStatic
    fun b(day: LocalDate): String = day.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
