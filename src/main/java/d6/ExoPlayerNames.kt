package d6

// media3-exoplayer classes under the obfuscated names the first commit uses.

/** The player. */
typealias p = androidx.media3.exoplayer.ExoPlayer

/** The player implementation; the code reaches it only through ExoPlayer. */
typealias c0_2 = androidx.media3.exoplayer.ExoPlayer
