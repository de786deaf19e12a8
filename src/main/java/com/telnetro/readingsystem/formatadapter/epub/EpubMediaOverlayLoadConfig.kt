package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.SyncMediaTimeline

/**
 * Configuration for loading the audio of an EPUB publication from its media overlays.
 *
 * @property epubReaderPublication The loaded reader publication the overlays belong to.
 * @property timeline The media overlay timeline created for that publication.
 */
public class EpubMediaOverlayLoadConfig(
    public val epubReaderPublication: EpubReaderPublication,
    public val timeline: SyncMediaTimeline,
)
