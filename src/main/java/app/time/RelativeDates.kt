package app.time

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** How long ago a moment was, as the account screen words it. */
sealed interface RelativeDate

/** Within the last [HOURS_AGO_LIMIT] hours. */
class HoursAgo(val hours: Long) : RelativeDate

/** Earlier today, more than [HOURS_AGO_LIMIT] hours ago: shown by its time of day. */
class AtTime(val dateTime: LocalDateTime) : RelativeDate

/** On the previous calendar day. */
data object Yesterday : RelativeDate

/** Before yesterday. */
data object OlderDate : RelativeDate

private const val HOURS_AGO_LIMIT = 12L

object RelativeDates {
    /** Classifies [epochMillis] against the current time, in the device's time zone. */
    @JvmStatic
    fun classify(epochMillis: Long): RelativeDate {
        val zone = ZoneId.systemDefault()
        val now = LocalDateTime.now(zone)
        val then = toDateTime(epochMillis)
        val today = now.toLocalDate()
        val day: LocalDate = then.toLocalDate()
        return when {
            day == today || day.isAfter(today) -> {
                val hours = java.time.Duration.between(then, now).toHours()
                if (hours < HOURS_AGO_LIMIT) HoursAgo(hours) else AtTime(then)
            }
            day == today.minusDays(1) -> Yesterday
            else -> OlderDate
        }
    }

    @JvmStatic
    fun toDateTime(epochMillis: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())

    /** The time of day of [dateTime] in the device's short format, e.g. 9:15 AM. */
    @JvmStatic
    fun formatTime(dateTime: LocalDateTime): String =
        dateTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
}
