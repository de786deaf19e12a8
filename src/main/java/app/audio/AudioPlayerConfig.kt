package app.audio

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C

/** Settings shared by the audio players of the engine. */
object AudioPlayerConfig {
    /** Spoken-word media playback. */
    val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
        .build()
}
