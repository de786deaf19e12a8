package com.telnetro.readingsystem.audio.commands

import android.os.Parcel
import android.os.Parcelable

/** Properties of a play or pause command of the media session. It carries no values of its own. */
public class AudioCommandProperties : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AudioCommandProperties> = object : Parcelable.Creator<AudioCommandProperties> {
            override fun createFromParcel(parcel: Parcel): AudioCommandProperties = AudioCommandProperties()

            override fun newArray(size: Int): Array<AudioCommandProperties?> = arrayOfNulls(size)
        }
    }
}
