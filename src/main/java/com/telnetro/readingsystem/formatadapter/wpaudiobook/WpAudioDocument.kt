/*
 * Describes one spine audio resource by its URL, spine position and linked manifest data.
 */
package com.telnetro.readingsystem.formatadapter.wpaudiobook

import com.telnetro.readingsystem.audio.AudioDocument

import app.manifest.WpLinkedResourceData

/**
 * Data class equality and copy cover all three properties.
 */
public data class WpAudioDocument(
    val contentUrl: String,
    override val indexInSpine: Int,
    val linkedResource: WpLinkedResourceData,
) : AudioDocument
