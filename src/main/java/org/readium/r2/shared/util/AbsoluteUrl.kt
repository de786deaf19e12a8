package org.readium.r2.shared.util

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.e_2
import java.io.File

/**
 * A URL with an absolute scheme.
 */
public class AbsoluteUrl(public val uri: Uri) : Url() {

    override fun c(): Uri =
        uri

    /**
     * The cast throws ClassCastException if super.g() returns a Url that is not an AbsoluteUrl.
     */
    override fun g(): Url =
        super.g() as AbsoluteUrl

    /**
     * Throws if the uri has no scheme, so every member below that reads it needs a scheme present.
     */
    public val lowercaseScheme: String
        get() = uri.scheme!!.lowercase()

    /**
     * The scheme is lowercased first, so "HTTPS" and "Http" both count.
     */
    public val isHttp: Boolean
        get() = lowercaseScheme.let { it == "http" || it == "https" }

    /**
     * Narrows the result; a ClassCastException follows if super.l() yields another Url subtype.
     */
    override fun l(url: Url): AbsoluteUrl =
        super.l(url) as AbsoluteUrl

    /**
     * Creates a [File] from this URL if its origin can be represented by one. This will return
     * null for HTTP urls for example.
     */
    public fun toFile(): File? =
        if (lowercaseScheme == "file") File(b()!!)
        else null

    override fun describeContents(): Int = 0

    /**
     * Only the uri is written, so CREATOR has to read back exactly one Parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AbsoluteUrl> = e_2(0x16)
    }
}
