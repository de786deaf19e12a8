/*
 * Acts as a cue source with a single event at time 0 whose cues are the held tracks list, and
 * parses caption service descriptors into a list of formats. The four overrides answer time
 * queries against whatever tracks holds, b swaps that list through a caller's operation, and d
 * returns its parsed list without storing it.
 */
package app.dispatch

import java.nio.charset.StandardCharsets
import java.util.Collections

import app.compat.o0_2

class CaptionParser : q7.d_2 {
    var tracks: List<*>? = null

    /**
     * flag is not read; the list is stored as given, null included.
     */
    constructor(tracks: List<*>?, flag: Boolean) {
        this.tracks = tracks
    }

    constructor(items: List<*>) {
        tracks = items
    }

    /**
     * Leaves tracks null, so f returns null for any time at or after 0.
     */
    constructor()

    override fun g(): Int = 1
    /**
     * Returns 0 only for negative times; at time 0 and later it returns -1.
     */
    override fun a(timeUs: Long): Int = if (timeUs < 0L) 0 else -1
    /**
     * The only valid index is 0, and its event time is 0.
     */
    override fun c(index: Int): Long { z5.a_2.c(index == 0); return 0L }
    /**
     * Negative times get an empty list; from 0 on, the held tracks list is returned.
     */
    override fun f(timeUs: Long): List<*>? = if (timeUs >= 0L) tracks else Collections.emptyList<Any>()

    /**
     * The cast fails if the pair's b is not a list or null, after operation.a has already run.
     */
    fun b(operation: o0_2): Any? {
        val pair = operation.a(tracks)
        tracks = pair.b as List<*>?
        return pair.a
    }

    // Parses caption service descriptors (tag 0x86) into CEA-708/CEA-608 formats.
    fun d(payload: a1.n_2): List<*>? {
        // Starting from tracks means a payload with no 0x86 descriptor returns the held list
        // unchanged; with several 0x86 descriptors, the last one's list wins.
        var result: List<*>? = tracks
        val sdtBuffer = z5.r_2(payload.d_3 as ByteArray)
        while (sdtBuffer.a() > 0) {
            val descTag = sdtBuffer.w()
            val descLen = sdtBuffer.w()
            // Taken before the body is read and restored afterwards, so any descriptor bytes that
            // are not parsed are skipped.
            val posAfter = (sdtBuffer.b) + descLen
            if (descTag == 0x86) {
                // Low 5 bits of the first byte give the number of services; each service has a
                // 3-byte language, a flags byte (0x80 = digital, low 6 bits = service number),
                // a byte whose 0x40 bit marks wide aspect ratio, and one skipped byte.
                val caseList = mutableListOf<androidx.media3.common.b_2>()
                val numberOfServices = sdtBuffer.w() and 0x1F
                for (i in 0 until numberOfServices) {
                    val language = sdtBuffer.u(3, StandardCharsets.UTF_8)
                    val byte2 = sdtBuffer.w()
                    // Example: 0x85 gives a digital service numbered 5 with CEA-708; 0x05 gives
                    // CEA-608 with accessibility code 1.
                    val isDigital = byte2 and 0x80 != 0
                    val accessibilityCode: Int
                    val streamFormat: String
                    if (isDigital) {
                        streamFormat = "application/cea-708"
                        accessibilityCode = byte2 and 0x3F // caption_service_number
                    } else {
                        streamFormat = "application/cea-608"
                        accessibilityCode = 1
                    }
                    val byte3 = sdtBuffer.w().toByte()
                    sdtBuffer.J(1)
                    var initialData: List<ByteArray>? = null
                    if (isDigital) {
                        // Example: byte3 0x40 gives initial data [1], and 0x00 gives [0]; CEA-608
                        // services keep null.
                        val isWideAspectRatio = (byte3.toInt() and 0x40) != 0
                        initialData = listOf(if (isWideAspectRatio) byteArrayOf(1) else byteArrayOf(0))
                    }
                    val formatBuilder = w5.l_2()
                    formatBuilder.m = w5.a0_2.l(streamFormat)
                    formatBuilder.d = language
                    formatBuilder.J = accessibilityCode
                    formatBuilder.p = initialData
                    val captionServiceFormat = androidx.media3.common.b_2(formatBuilder)
                    caseList.add(captionServiceFormat)
                }
                result = caseList
            }
            sdtBuffer.I(posAfter)
        }
        return result
    }
}
