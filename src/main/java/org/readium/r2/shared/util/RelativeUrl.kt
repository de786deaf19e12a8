/*
 * Wraps a scheme-less Uri as a Url. c returns that Uri, g narrows the inherited result to
 * RelativeUrl, and parcelling writes only the Uri.
 */
package org.readium.r2.shared.util

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.e_2

/**
 * A URL with no scheme.
 */
public class RelativeUrl(public val uri: Uri) : Url() {

    override fun c(): Uri =
        uri

    /**
     * The cast throws ClassCastException if the inherited g returns a Url of another kind.
     */
    override fun g(): Url =
        super.g() as RelativeUrl

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RelativeUrl> = e_2(0x18)
    }
}
