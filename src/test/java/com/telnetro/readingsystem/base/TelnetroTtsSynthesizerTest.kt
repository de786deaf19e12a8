package com.telnetro.readingsystem.base

import android.os.Looper
import android.speech.tts.TextToSpeech
import app.document.LocalizableString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 36: the engine's speech synthesizer on the platform's TextToSpeech (Robolectric's, no device): a text longer than
 * the engine's input limit is spoken section by section from its start offset, and the utterance ends only after its
 * last section, as the platform engine reports each request done.
 */
@RunWith(RobolectricTestRunner::class)
class TelnetroTtsSynthesizerTest {
    @Test
    fun speaksLongTextInSectionsAndEndsAfterTheLast() {
        val tts = TextToSpeech(RuntimeEnvironment.getApplication()) {}
        val synthesizer = TelnetroTtsSynthesizer(tts)
        val ended = mutableListOf<Int>()
        synthesizer.init(object : TtsSynthesizerCallbacks {
            override fun onUtteranceBoundary(utteranceId: Int, charIndex: Int, charLength: Int) {}
            override fun onUtterancePaused(utteranceId: Int) {}
            override fun onUtteranceEnd(utteranceId: Int) { ended += utteranceId }
            override fun onUtteranceError(utteranceId: Int, message: String) {}
        })
        val max = TextToSpeech.getMaxSpeechInputLength()
        val text = "a".repeat(max) + "b".repeat(max) + "cdef"
        synthesizer.addUtterance(TtsUtteranceData(max + 3, 7, null, LocalizableString(null, "en", text)))
        synthesizer.play()
        assertEquals(listOf("b".repeat(max - 3)), shadowOf(tts).spokenTextList)
        assertEquals(emptyList<Int>(), ended)

        // The platform engine reports each request done; the synthesizer then speaks the next section.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("b".repeat(max - 3), "cdef"), shadowOf(tts).spokenTextList)
        assertEquals(listOf(7), ended)
    }
}
