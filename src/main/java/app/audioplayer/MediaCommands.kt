package app.audioplayer

import android.os.Bundle
import androidx.media3.session.legacy.MediaControllerCompat

/** Sends a custom command of the engine to the media session; no result is asked for. */
internal fun MediaControllerCompat.sendCommand(command: String, params: Bundle?) = sendCommand(command, params, null)
