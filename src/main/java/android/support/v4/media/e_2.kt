package android.support.v4.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import org.readium.r2.shared.util.AbsoluteUrl
import org.readium.r2.shared.util.Instant
import org.readium.r2.shared.util.RelativeUrl

/**
 * Rebuilds the parcelled URLs and instants; [kind] picks which: 0x16 an AbsoluteUrl, 0x17 an
 * Instant, 0x18 a RelativeUrl, each read back as its writeToParcel wrote it.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class e_2<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = when (kind) {
        0x16 -> AbsoluteUrl(source.readParcelable<Uri>(Uri::class.java.classLoader)!!)
        0x17 -> Instant(kotlinx.datetime.Instant.fromEpochMilliseconds(source.readLong()))
        0x18 -> RelativeUrl(source.readParcelable<Uri>(Uri::class.java.classLoader)!!)
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        0x16 -> arrayOfNulls<AbsoluteUrl>(size)
        0x17 -> arrayOfNulls<Instant>(size)
        0x18 -> arrayOfNulls<RelativeUrl>(size)
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    } as Array<T?>
}
