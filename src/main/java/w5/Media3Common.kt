package w5

// media3-common classes under the obfuscated names the first commit uses.

/** A listener of player events. */
typealias f0_2 = androidx.media3.common.Player.Listener

/** The error a player reports. */
typealias c0_2 = androidx.media3.common.PlaybackException

/** One window of a player's timeline. */
typealias k0_2 = androidx.media3.common.Timeline.Window
