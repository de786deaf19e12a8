package com.telnetro.readingsystem.audio.commands

import android.os.Parcel
import android.os.Parcelable

/** A rewind or fast-forward command of the media session. It carries no values of its own. */
public class SeekCommand : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SeekCommand> = object : Parcelable.Creator<SeekCommand> {
            override fun createFromParcel(parcel: Parcel): SeekCommand = SeekCommand()

            override fun newArray(size: Int): Array<SeekCommand?> = arrayOfNulls(size)
        }
    }
}
