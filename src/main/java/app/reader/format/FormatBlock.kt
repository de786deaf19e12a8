/*
 * Runs one of many one-argument blocks chosen by caseIndex, most of them kotlinx-datetime
 * format-builder steps that cast the receiver to a builder type and append fields or literals.
 * Several cases create further FormatBlock instances and pass them in as nested optional or
 * alternative sections, forming chains: 2 uses 3 and 4, 6 uses 7, 11 uses 14 then 8, and 13 uses
 * 15, 16 then 9. The other cases act on semantics, publication, page and layout receivers. A
 * receiver of the wrong type fails its cast with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.reader.format

import androidx.compose.ui.semantics.LiveRegionMode
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional
import org.readium.r2.shared.publication.Link

class FormatBlock(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Both arguments are ignored; this constructor always yields case 23.
     */
    constructor(index: Int, state: androidx.compose.foundation.lazy.LazyListState) : this(23)

    /**
     * The owner is ignored; this constructor always yields case 24, which throws.
     */
    constructor(owner: androidx.compose.ui.unit.DensityWithConverter) : this(24)

    override operator fun invoke(receiver: Any?): Any? = when (caseIndex) {
        0 -> {
            val builder = receiver as DateTimeFormatBuilder.WithDateTimeComponents
            DayOfWeekNames.Companion
            // With these names, a Monday is written as "Mon, " before the rest of the format.
            val names = DayOfWeekNames.ENGLISH_ABBREVIATED
            builder.dayOfWeek(names)
            builder.chars(", ")
            Unit
        }
        1 -> {
            val builder = receiver as DateTimeFormatBuilder.WithDateTimeComponents
            // second() pads to two digits, so 5 seconds is written as ":05".
            builder.char(':')
            builder.second()
            Unit
        }
        2 -> {
            val builder = receiver as DateTimeFormatBuilder.WithDateTime
            // The ISO date, then 't' or 'T', then the ISO time.
            val dateFormat = LocalDate.Formats.ISO
            val dateBuilder: DateTimeFormatBuilder.WithDate = builder
            dateBuilder.date(dateFormat)
            @Suppress("UNCHECKED_CAST")
            builder.alternativeParsing(FormatBlock(3) as DateTimeFormatBuilder.WithDateTime.() -> Unit, primaryFormat = FormatBlock(4) as DateTimeFormatBuilder.WithDateTime.() -> Unit)
            val timeFormat = LocalTime.Formats.ISO
            val timeBuilder: DateTimeFormatBuilder.WithTime = builder
            timeBuilder.time(timeFormat)
            Unit
        }
        3 -> {
            val builder = receiver as DateTimeFormatBuilder.WithDateTime
            builder.char('t')
            Unit
        }
        4 -> {
            val builder = receiver as DateTimeFormatBuilder.WithDateTime
            builder.char('T')
            Unit
        }
        5 -> {
            receiver as DateTimeFormatBuilder.WithTime
            Unit
        }
        6 -> {
            val builder = receiver as DateTimeFormatBuilder.WithTime
            builder.char(':')
            builder.second()
            @Suppress("UNCHECKED_CAST")
            builder.optional("", FormatBlock(7) as DateTimeFormatBuilder.WithTime.() -> Unit)
            Unit
        }
        7 -> {
            val builder = receiver as DateTimeFormatBuilder.WithTime
            builder.char('.')
            // Trailing zeros are dropped down to the one-digit minimum, so 500 milliseconds is
            // written as ".5" and 123 milliseconds as ".123".
            val fieldBuilder = builder
            // One to nine digits of the fraction.
            fieldBuilder.secondFraction(1, 9)
            Unit
        }
        8 -> {
            val builder = receiver as DateTimeFormatBuilder.WithUtcOffset
            builder.char(':')
            builder.offsetSecondsOfMinute()
            Unit
        }
        9 -> {
            val builder = receiver as DateTimeFormatBuilder.WithUtcOffset
            builder.offsetSecondsOfMinute()
            Unit
        }
        10 -> {
            val builder: DateTimeFormatBuilder = receiver as DateTimeFormatBuilder.WithUtcOffset
            builder.chars("z")
            Unit
        }
        11 -> {
            val builder = receiver as DateTimeFormatBuilder.WithUtcOffset
            @Suppress("UNCHECKED_CAST")
            builder.optional("Z", FormatBlock(14) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        12 -> {
            val builder: DateTimeFormatBuilder = receiver as DateTimeFormatBuilder.WithUtcOffset
            builder.chars("z")
            Unit
        }
        13 -> {
            val builder = receiver as DateTimeFormatBuilder.WithUtcOffset
            @Suppress("UNCHECKED_CAST")
            builder.optional("Z", FormatBlock(15) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        14 -> {
            val builder = receiver as DateTimeFormatBuilder.WithUtcOffset
            // offsetHours() carries the sign. The seconds section after the minutes is printed
            // only when non-zero, so +05:30:15 keeps ":15" while +05:30 does not.
            builder.offsetHours()
            builder.char(':')
            builder.offsetMinutesOfHour()
            @Suppress("UNCHECKED_CAST")
            builder.optional("", FormatBlock(8) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        15 -> {
            val builder = receiver as DateTimeFormatBuilder.WithUtcOffset
            builder.offsetHours()
            @Suppress("UNCHECKED_CAST")
            builder.optional("", FormatBlock(16) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        16 -> {
            val builder = receiver as DateTimeFormatBuilder.WithUtcOffset
            builder.offsetMinutesOfHour()
            @Suppress("UNCHECKED_CAST")
            builder.optional("", FormatBlock(9) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
            Unit
        }
        17 -> {
            val semantics = receiver as c3.p
            LiveRegionMode.Companion
            c3.u0_2.i(semantics, 0)
            Unit
        }
        18 -> {
            val semantics = receiver as c3.p
            c3.u0_2.c(semantics)
            Unit
        }
        19 -> {
            val context = receiver as org.readium.r2.shared.publication.u0_2
            // The result stays null unless M, given "cover" and the list from B0, returns a link
            // for which Link.b is also non-null; only then is a new io.o_2 returned.
            var result: io.o_2? = null
            val manifest = context.a
            val links = manifest.e
            val coverLink = androidx.media3.session.legacy.b_2.M("cover", wj.r_2.B0(manifest.d, links))
            if (coverLink != null && Link.b(coverLink, null, 3) != null) {
                result = io.o_2()
            }
            result
        }
        20 -> {
            receiver as Int
            null
        }
        21 -> {
            receiver as androidx.compose.ui.layout.Placeable.PlacementScope
            Unit
        }
        22 -> {
            val pageInfo = receiver as List<*>
            // Reads the first two list items as Numbers and truncates them with toInt(), so [2,
            // 3.7] passes 2 and 3. A list shorter than two throws IndexOutOfBoundsException.
            j0.y_2((pageInfo[0] as Number).toInt(), (pageInfo[1] as Number).toInt())
        }
        23 -> {
            receiver as androidx.compose.foundation.lazy.layout.NestedPrefetchScope
            Unit
        }
        // Never returns normally: the Throwable that a4.g_2.g returns for the receiver is thrown.
        24 -> throw a4.g_2.g(receiver)
        25 -> {
            val semantics = receiver as c3.p
            c3.u0_2.c(semantics)
            Unit
        }
        26 -> {
            val semantics = receiver as c3.p
            c3.u0_2.c(semantics)
            Unit
        }
        27 -> {
            receiver as c3.p
            Unit
        }
        28 -> {
            receiver as c3.p
            Unit
        }
        else -> {
            receiver as c3.p
            Unit
        }
    }
}
