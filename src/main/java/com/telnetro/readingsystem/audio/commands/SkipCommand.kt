package com.telnetro.readingsystem.audio.commands

import android.os.Parcel
import android.os.Parcelable

/** A skip-backward or skip-forward command of the media session. It carries no values of its own. */
public class SkipCommand : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SkipCommand> = object : Parcelable.Creator<SkipCommand> {
            override fun createFromParcel(parcel: Parcel): SkipCommand = SkipCommand()

            override fun newArray(size: Int): Array<SkipCommand?> = arrayOfNulls(size)
        }
    }
}
