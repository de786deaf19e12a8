package app.audio

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A utility to read the duration of an audio item
 */
class ResourceDurationReader(resourceProvider: ResourceProvider, private val context: Context) {
    @JvmField val resourceProvider = resourceProvider
    /**
     * Created on the first loadDuration call and reused by every later call; all probes share one
     * player.
     */
    var player: d6.c0_2? = null
    private val mediaSourceFactory: ProgressiveMediaSource.Factory

    init {
        val dataSource = ResourceDataSource(resourceProvider)
        val dataSourceFactory = ResourceDataSourceFactory(dataSource)
        val extractorsFactory = DefaultExtractorsFactory()
        extractorsFactory.setConstantBitrateSeekingEnabled(true)
        mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
    }

    /**
     * @param url url of the audio item
     * @return the duration in milliseconds, or an error
     */
    suspend fun loadDuration(url: String): TelnetroResult<Int> =
        suspendCancellableCoroutine { continuation ->
            val player = this@ResourceDurationReader.player ?: run {
                // Create a player with the shared audio attributes and small buffers
                val audioAttributes = AudioPlayerConfig.audioAttributes
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(1000, 50000, 1000, 1000)
                    .build()
                val newPlayer = ExoPlayer.Builder(context)
                    .setAudioAttributes(audioAttributes, false)
                    .setLoadControl(loadControl)
                    .build()
                this@ResourceDurationReader.player = newPlayer
                newPlayer
            }

            // The stored player is never set back to null, so once it is released every later call on
            // this reader returns this error.
            if (player.isReleased) {
                if (continuation.isActive) {
                    continuation.resume(
                        TelnetroResult.Error(
                            TelnetroException(
                                "Unable to get duration for resource at: " +
                                    "$url Player already released"
                            )
                        )
                    )
                }
            } else {
                // The resource url travels as the audioResUrl query parameter, and Uri.Builder
                // percent-encodes it, so "a/b.mp3" is sent as "a%2Fb.mp3".
                val mediaSourceFactory = this@ResourceDurationReader.mediaSourceFactory
                // The resource url is passed as a query parameter of the segment uri
                val data = Uri.Builder().scheme("app").authority("telnetro.com")
                    .appendPath("segment")
                    .appendQueryParameter("audioResUrl", url).build()
                val mediaItem = MediaItem.fromUri(data)
                val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

                // The cancellation handler is registered before the listener is added to the player
                // below. A cancel at any point afterwards still removes this listener.
                val listener = DurationProbeListener(player, continuation, this@ResourceDurationReader, url)
                continuation.invokeOnCancellation { player.removeListener(listener) }

                // Replace the player's playlist with the single media source, replacing whatever an
                // earlier probe left.
                player.setMediaSource(mediaSource)
                // The listener is added after the new playlist is in place and before the prepare
                // step below.
                player.addListener(listener)

                // Prepare the player if it is idle. A player left in another state by an earlier
                // probe is not prepared again here.
                if (player.playbackState == Player.STATE_IDLE) {
                    player.prepare()
                }
            }
        }
}
