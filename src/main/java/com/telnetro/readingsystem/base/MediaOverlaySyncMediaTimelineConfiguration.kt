/*
 * Holds the audio renderer options for a media overlay timeline, with defaults when none are
 * passed.
 */
package com.telnetro.readingsystem.base

import app.sync.options.SyncMediaAudioRendererOptions

class MediaOverlaySyncMediaTimelineConfiguration(
    val audioRendererOptions: SyncMediaAudioRendererOptions = SyncMediaAudioRendererOptions(500, 10, null, false)
)
