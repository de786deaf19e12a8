package com.telnetro.readingsystem.base

import android.speech.tts.TextToSpeech
import app.document.LocalizableString

/**
 * onShouldSkipUtterance is asked once per added utterance, before it is split, so all its sections
 * share the answer. onBeforeSpeak is called before each section is spoken, after its language has
 * been set.
 */
interface TelnetroTtsSynthesizerConfigurationListener {

    /**
     * Lets you configure speech engine parameters right before the speech is spoken.
     *
     * @param textToSpeech The underlying TextToSpeech instance.
     * @param textToBeSpoken The text that will eventually be spoken. Note that the text can be different than what was submitted
     * to TTS synthesizer, for example if it been shortened due to the maximum character count allowed by the underlying
     * TTS synth instance.
     * @param utteranceData The utterance data that is being spoken. The utterance data corresponds to what
     * was submitted to TTS synthesizer, not the actual text instance that will be spoken if the text is shortened compared
     * to the original.
     */
    fun onBeforeSpeak(textToSpeech: TextToSpeech, textToBeSpoken: LocalizableString, utteranceData: TtsUtteranceData)

    /**
     * Decides if specific utterance should be fully skipped. A skipped utterance will be completely skipped
     * from synthesis when it is being processed. When the utterance is skipped, it will instead trigger
     * TtsSynthesizerCallbacks.onUtteranceEnd callback.
     *
     * @param ttsUtteranceData The utterance data to decide upon.
     */
    fun onShouldSkipUtterance(ttsUtteranceData: TtsUtteranceData): Boolean
}
