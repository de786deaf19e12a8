/*
 * Wraps a TimeInstant as a comparable, parcelable value. Ordering looks at epoch seconds and then
 * nanoseconds, while equality and hashing delegate to the wrapped value. toString formats the
 * instant at a zero UTC offset, and the parcel keeps only epoch milliseconds.
 */
package org.readium.r2.shared.util

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.e_2
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.format
import kotlinx.serialization.Serializable
import shared.InstantSerializer
import time.TimeInstant

/**
 * Represents an instantaneous point on the time-line.
 */
@Serializable(InstantSerializer::class)
public class Instant(
    public val value: TimeInstant
) : Comparable<Instant>, Parcelable {

    override fun compareTo(other: Instant): Int {
        val bySeconds = value.epochSeconds.compareTo(other.value.epochSeconds)
        // Nanoseconds matter only when the seconds are equal. For example, 10 s plus 5 ns against
        // 10 s plus 9 ns compares as negative.
        if (bySeconds != 0) {
            return bySeconds
        }
        return value.nanosecondsOfSecond.compareTo(other.value.nanosecondsOfSecond)
    }

    override fun equals(other: Any?): Boolean =
        other is Instant && value == other.value

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        val format = DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
        val offset = UtcOffset.ZERO
        // Fills the parts with this instant at the given offset and formats them.
        return format.format { setDateTimeOffset(value, offset) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only whole milliseconds are written, so anything below a millisecond is dropped. For
        // example, 1 s plus 1,500,000 ns is written as 1001.
        dest.writeLong(value.toEpochMilliseconds())
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Instant> = e_2(0x17)
    }
}
