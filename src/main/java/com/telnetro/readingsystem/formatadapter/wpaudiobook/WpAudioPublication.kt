package com.telnetro.readingsystem.formatadapter.wpaudiobook

import android.net.Uri

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.AudioPublication
import com.telnetro.readingsystem.audio.AudioTimeline

/**
 * Represents a MileDex Audiobook publication that contains an audio timeline.
 */
public interface WpAudioPublication : AudioPublication {
    /**
     * The profiles declared in the MileDex manifest.
     */
    public val profiles: List<String>

    /**
     * A list of audio documents making up the publication's spine.
     */
    public val spine: List<WpAudioDocument>

    /**
     * URL to the cover image, if present.
     */
    public val coverImageUrl: String?

    /**
     * URL to the navigation resource, or null when the publication has none.
     */
    public val navigationResourceUrl: Uri?

    /**
     * An instance of the resource provider used to retrieve publication resources.
     */
    public val backingResourceProvider: ResourceProvider

    /**
     * Parsed manifest information, including validation errors if any.
     */
    public val manifest: WpManifest

    /**
    * Creates an audio timeline for the provided audio documents.
    *
    * @param audioDocuments The audio documents to include.
    * @return A [TelnetroResult] containing the audio timeline or an error.
    */
   public suspend fun createAudioTimeline(audioDocuments: List<WpAudioDocument>): TelnetroResult<out AudioTimeline>
}
