/*
 * Feeds utterances to an Android TextToSpeech engine one request at a time, splitting text longer
 * than the engine's input limit into sections held in its own queue. speakNextUtterance sends the
 * queue head under a fresh id made of the origin utterance id, the separator and a counter. Engine
 * callbacks are moved onto the main dispatcher and dropped unless their id is the active one.
 * onDone removes the head, reports an utterance's end once none of its sections follow, and starts
 * the next; onRangeStart maps engine offsets back to the original text. init must run before
 * engine callbacks arrive, and destroy shuts the engine down.
 */
package com.telnetro.readingsystem.base

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.document.LocalizableString
import app.reader8.TtsUtteranceSectionData
import java.util.LinkedList
import java.util.Locale

// Separates the original utterance id from a running counter in the ids given to the engine
private val separator = "-"

/**
 * Acts as the engine's progress listener and as its own coroutine scope, so every engine callback
 * is handled inside a coroutine started from this object.
 */
class TelnetroTtsSynthesizer(
    textToSpeech: TextToSpeech
) : UtteranceProgressListener(), TtsSynthesizer, CoroutineScope {

    /**
     * Read once; sections are cut to this length, and a section's order times this value gives
     * where it starts in the original text.
     */
    private val maxSpeechInputLength: Int = TextToSpeech.getMaxSpeechInputLength()
    var callbacks: TtsSynthesizerCallbacks? = null
        private set
    private var configurationListener: TelnetroTtsSynthesizerConfigurationListener? = null
    private var utteranceCounter: Int = 0
    /**
     * Kept through pause so play resumes the same section; cleared by onDone and clearAndPause.
     */
    private var activeUtteranceId: String? = null
    /**
     * Characters of the head section already spoken, counted from its charOffset; onRangeStart
     * updates it and a finished section resets it to 0.
     */
    private var spokenCharCount: Int = 0
    /**
     * The spokenCharCount value at the start of the current request, needed because the engine
     * reports offsets into the shortened text it was given.
     */
    private var requestStartCharCount: Int = 0
    private var textToSpeech: TextToSpeech? = textToSpeech
    private var playing: Boolean = false
    private var volume: Double = 1.0
    private var muted: Boolean = false
    /**
     * The head is the section being spoken; only onDone and clearAndPause remove entries.
     */
    private val utteranceQueue = LinkedList<TtsUtteranceSectionData>()

    override fun addUtterance(speechData: TtsUtteranceData) {
        val previousQueueIsEmpty = this.utteranceQueue.isEmpty()
        val shouldSkip = configurationListener?.onShouldSkipUtterance(speechData) ?: false
        val text = speechData.text.value

        val utteranceSectionDataList: List<TtsUtteranceSectionData>
        if (text.isEmpty()) {
            utteranceSectionDataList = listOf(
                TtsUtteranceSectionData(0, speechData.charOffset, speechData.text, shouldSkip, speechData)
            )
        } else {
            val list = mutableListOf<TtsUtteranceSectionData>()
            utteranceSectionDataList = list

            // With a limit of 4000, a text of 9000 characters and charOffset 5000, the first
            // section is 1, its local offset is 1000, and sections 1 and 2 are queued. The offset
            // is clamped to the last character, so an offset past the end still selects the last
            // section.
            val firstSectionOrder = minOf(speechData.charOffset, text.length - 1) / maxSpeechInputLength
            var sectionOrderInFullData = firstSectionOrder
            val charOffset = speechData.charOffset - firstSectionOrder * maxSpeechInputLength
            // Sections wholly before the offset are never queued.
            var textToChunk = text.drop(sectionOrderInFullData * maxSpeechInputLength)

            while (textToChunk.length > maxSpeechInputLength) {
                val nextTextToChunk = textToChunk.substring(maxSpeechInputLength)
                val extractedSectionText = textToChunk.substring(0, maxSpeechInputLength)

                list.add(
                    TtsUtteranceSectionData(
                        sectionOrderInFullData,
                        if (sectionOrderInFullData == firstSectionOrder) charOffset else 0,
                        speechData.text.withValue(extractedSectionText),
                        shouldSkip,
                        speechData
                    )
                )

                textToChunk = nextTextToChunk
                sectionOrderInFullData += 1
            }

            // The remainder of at most one limit's length becomes the last section.
            if (textToChunk.isNotEmpty()) {
                list.add(
                    TtsUtteranceSectionData(
                        sectionOrderInFullData,
                        if (sectionOrderInFullData == firstSectionOrder) charOffset else 0,
                        speechData.text.withValue(textToChunk),
                        shouldSkip,
                        speechData
                    )
                )
            }
        }

        for (utteranceSectionData in utteranceSectionDataList) {
            this.utteranceQueue.offer(utteranceSectionData)
        }

        // If the queue already held sections, speaking is under way and onDone will reach the new
        // ones.
        if (this.playing && previousQueueIsEmpty && this.utteranceQueue.isNotEmpty()) {
            speakNextUtterance()
        }
    }

    /**
     * activeUtteranceId is cleared before stop, so the engine's stop callback for the old request
     * is ignored.
     */
    override fun clearAndPause() {
        playing = false
        activeUtteranceId = null
        textToSpeech?.stop()
        utteranceQueue.clear()
        spokenCharCount = 0
    }

    override fun destroy() {
        clearAndPause()
        textToSpeech?.setOnUtteranceProgressListener(null)
        textToSpeech?.shutdown()
        textToSpeech = null
        callbacks = null
        configurationListener = null
        // Cancels the scope, dropping any callback coroutine still pending.
        cancel()
    }

    override fun init(callbacks: TtsSynthesizerCallbacks) {
        textToSpeech?.setOnUtteranceProgressListener(this)
        this.callbacks = callbacks
    }

    override fun onDone(utteranceId: String?) {
        launch {
            // Ids of flushed or superseded requests fail this check, so stale callbacks change
            // nothing.
            if (utteranceId == null || utteranceId != activeUtteranceId) {
                return@launch
            }
            val foundOriginUtteranceId = utteranceId.split(separator).first().toInt()

            activeUtteranceId = null
            // The finished section leaves the queue only here.
            this@TelnetroTtsSynthesizer.utteranceQueue.poll()

            // next utterance in the queue
            val originTtsUtteranceData = this@TelnetroTtsSynthesizer.utteranceQueue.peek()?.originTtsUtteranceData
            // Several sections of one utterance share its id, so the end is reported only when the
            // next head belongs to another utterance or the queue is empty.
            if (originTtsUtteranceData == null || originTtsUtteranceData.id != foundOriginUtteranceId) {
                callbacks?.onUtteranceEnd(foundOriginUtteranceId)
            }

            spokenCharCount = 0
            speakNextUtterance()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        handleError(utteranceId, null)
    }

    override fun onError(utteranceId: String?, errorCode: Int) {
        handleError(utteranceId, errorCode)
    }

    private fun handleError(utteranceId: String?, errorCode: Int?) {
        launch {
            if (utteranceId == null || utteranceId != activeUtteranceId) {
                return@launch
            }
            val foundOriginUtteranceId = utteranceId.split(separator).first().toInt()
            Log.w("TelnetroTtsSynthesizer", "Speech failed for utterance $foundOriginUtteranceId, error code: $errorCode")

            // The head is not removed and activeUtteranceId stays set, so a later play retries the
            // same section from spokenCharCount.
            if (playing) {
                callbacks?.onUtterancePaused(foundOriginUtteranceId)
                playing = false
            }
        }
    }

    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        super.onRangeStart(utteranceId, start, end, frame)

        launch {
            if (utteranceId == null || utteranceId != activeUtteranceId) {
                return@launch
            }
            val foundOriginUtteranceId = utteranceId.split(separator).first().toInt()
            // The boundary's length, passed on in place of the engine's end offset.
            val formattedEnd = end - start

            callbacks?.let {
                val utteranceSectionData = this@TelnetroTtsSynthesizer.utteranceQueue.peek()
                val absoluteCharOffsetInOriginal = utteranceSectionData?.let {
                    val charOffset = it.charOffset + requestStartCharCount
                    // With a section of order 1 and charOffset 1000, a request started after 300
                    // spoken characters, and start 50, the offset is 1000 + 300 + 4000 + 50 = 5350
                    // at a limit of 4000.
                    return@let charOffset + (it.sectionOrderInFullData * maxSpeechInputLength) + start
                } ?: 0

                it.onUtteranceBoundary(foundOriginUtteranceId, absoluteCharOffsetInOriginal, formattedEnd)
            }

            // Adds the request's starting point back, so a later resume skips all characters
            // spoken so far in this section.
            spokenCharCount = requestStartCharCount + start
        }
    }

    override fun onStart(utteranceId: String?) {}

    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        launch {
            if (utteranceId == null || utteranceId != activeUtteranceId) {
                return@launch
            }
            val foundUtteranceId =  utteranceId.split(separator).first().toInt()

            // pause clears playing before this coroutine runs, so only a stop the class did not
            // request reports a pause.
            if (playing) {
                callbacks?.onUtterancePaused(foundUtteranceId)
                playing = false
            }
        }
    }

    /**
     * activeUtteranceId and spokenCharCount are kept, so play continues within the current
     * section.
     */
    override fun pause() {
        textToSpeech?.stop()
        playing = false
    }

    override fun play() {
        playing = true
        speakNextUtterance()
    }

    fun setTelnetroTtsSynthesizerConfigurationListener(listener: TelnetroTtsSynthesizerConfigurationListener?) {
        this.configurationListener = listener
    }

    override fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    override fun setPlaybackRate(playbackRate: Double) {
        textToSpeech?.setSpeechRate(playbackRate.toFloat())
    }

    override fun setVolume(volume: Double) {
        this.volume = volume
    }

    /**
     * SupervisorJob keeps one failing callback coroutine from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /** Whether [utteranceId] is the id of the request the engine is speaking now. */
    fun isActiveUtteranceId(utteranceId: String): Boolean = utteranceId == activeUtteranceId

    /** The id of the utterance whose section is being spoken, or null when none is. */
    fun getOriginalActiveUtteranceId(): Int? = activeUtteranceId?.split(separator)?.first()?.toInt()

    private fun speakNextUtterance() {
        val utteranceSectionData = this.utteranceQueue.peek() ?: return
        val text = utteranceSectionData.text
        val utteranceData = utteranceSectionData.originTtsUtteranceData

        // Does nothing while paused, or while the active id still points at a different utterance
        // than the head section.
        if (!playing || (activeUtteranceId != null && activeUtteranceId?.split(separator)?.first()?.toInt() != utteranceData.id)) {
            return
        }

        val locale = text.lang?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
        textToSpeech?.language = locale

        // A new counter value makes every request id unique; for utterance 12 it gives ids such as
        // 12-7, whose part before the separator yields 12.
        val nextActiveUtteranceId = "${utteranceData.id}$separator${utteranceCounter++}"
        activeUtteranceId = nextActiveUtteranceId

        var newTextValue = text.value
        requestStartCharCount = spokenCharCount
        // For section charOffset 1000 and 300 characters already spoken, the first 1300 characters
        // are left out.
        val charOffsetWithHandledCharCount = spokenCharCount + utteranceSectionData.charOffset

        // Leave out the characters before the section offset and those already spoken
        newTextValue = if (charOffsetWithHandledCharCount > newTextValue.length) {
            ""
        } else if (charOffsetWithHandledCharCount >= 0) {
            newTextValue.removeRange(0..<charOffsetWithHandledCharCount)
        } else {
            newTextValue
        }

        if (newTextValue.isEmpty() || utteranceSectionData.shouldSkip) {
            // Routes empty and skipped sections through onDone, so their end is reported and the
            // queue advances as for spoken ones.
            onDone(nextActiveUtteranceId)
            return
        }

        val newText = LocalizableString(text.dir, text.lang, newTextValue)

        textToSpeech?.let {
            configurationListener?.onBeforeSpeak(
                it,
                newText,
                utteranceData
            )
        }

        textToSpeech?.let {
            val params = Bundle().apply {
                // Volume and mute take effect per request, so changes apply from the next speak
                // call.
                putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, if (muted) 0f else volume.toFloat())
            }
            // QUEUE_FLUSH drops anything the engine still holds; the class's own queue supplies
            // what comes next.
            it.speak(newTextValue, TextToSpeech.QUEUE_FLUSH, params, nextActiveUtteranceId)
        }
    }
}
