package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.audio.AudioPublication
import com.telnetro.readingsystem.audio.AudioTimeline
import com.telnetro.readingsystem.base.EpubPublicationMetadata

/**
 * Represents an EPUB publication with media overlays, played as audio along its timeline.
 */
public interface EpubAudioPublication : AudioPublication {
    /**
     * The EPUB metadata of the publication.
     */
    override val metadata: EpubPublicationMetadata

    /**
     * The audio timeline made from the publication's media overlays.
     */
    public val timeline: AudioTimeline
}
