package app.ui3

import java.text.DateFormat
import java.util.Date
import org.readium.r2.shared.util.Instant

/** Dates as the LCP error messages show them. */
object DateFormatting {
    /** [instant] as a medium-length date in the device's locale and time zone, or null when there is none. */
    @JvmStatic
    fun formatDate(instant: Instant?): String? =
        instant?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it.value.epochSeconds * 1000)) }
}
