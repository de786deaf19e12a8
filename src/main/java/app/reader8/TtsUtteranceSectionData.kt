/*
 * Immutable record of one section's order, character offset, text and skip flag, tied to its
 * originating TtsUtteranceData.
 */
package app.reader8

import com.telnetro.readingsystem.base.TtsUtteranceData
import app.document.LocalizableString

internal data class TtsUtteranceSectionData(
    val sectionOrderInFullData: Int,
    val charOffset: Int,
    val text: LocalizableString,
    val shouldSkip: Boolean,
    val originTtsUtteranceData: TtsUtteranceData,
)
