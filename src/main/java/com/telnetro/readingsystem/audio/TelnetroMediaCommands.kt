/*
 * Holds the play, pause, seek and skip commands plus a seek bar switch, and makes them Parcelable
 * so they can cross Android Parcels. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order: the two AudioCommandProperties, then rewind, fast forward, skip
 * backward and skip forward, then the flag.
 */
package com.telnetro.readingsystem.audio

import android.os.Parcel
import android.os.Parcelable
import com.telnetro.readingsystem.audio.commands.AudioCommandProperties
import com.telnetro.readingsystem.audio.commands.SeekCommand
import com.telnetro.readingsystem.audio.commands.SkipCommand

public data class TelnetroMediaCommands(
    public val playCommandProperties: AudioCommandProperties,
    public val pauseCommandProperties: AudioCommandProperties,
    public val rewindCommand: SeekCommand,
    public val fastForwardCommand: SeekCommand,
    public val skipBackwardCommand: SkipCommand,
    public val skipForwardCommand: SkipCommand,
    public val seekBarEnabled: Boolean
) : Parcelable {

    public class Creator : Parcelable.Creator<TelnetroMediaCommands> {
        override fun createFromParcel(parcel: Parcel): TelnetroMediaCommands {
            // The two properties are read straight through their CREATOR, matching their unwrapped
            // writes. The four commands go through readParcelable with this class's loader, and !!
            // throws if one comes back null.
            return TelnetroMediaCommands(
                playCommandProperties = AudioCommandProperties.CREATOR.createFromParcel(parcel),
                pauseCommandProperties = AudioCommandProperties.CREATOR.createFromParcel(parcel),
                rewindCommand = parcel.readParcelable<SeekCommand>(TelnetroMediaCommands::class.java.classLoader)!!,
                fastForwardCommand = parcel.readParcelable<SeekCommand>(TelnetroMediaCommands::class.java.classLoader)!!,
                skipBackwardCommand = parcel.readParcelable<SkipCommand>(TelnetroMediaCommands::class.java.classLoader)!!,
                skipForwardCommand = parcel.readParcelable<SkipCommand>(TelnetroMediaCommands::class.java.classLoader)!!,
                seekBarEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TelnetroMediaCommands?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TelnetroMediaCommands> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written without a class-name header, so the reading side has to know the type, which is
        // why createFromParcel calls AudioCommandProperties.CREATOR directly.
        playCommandProperties.writeToParcel(dest, flags)
        pauseCommandProperties.writeToParcel(dest, flags)
        dest.writeParcelable(rewindCommand, flags)
        dest.writeParcelable(fastForwardCommand, flags)
        dest.writeParcelable(skipBackwardCommand, flags)
        dest.writeParcelable(skipForwardCommand, flags)
        // Stored as 1 or 0, and the reading side treats any nonzero int as true.
        dest.writeInt(if (seekBarEnabled) { 1 } else { 0 })
    }
}
