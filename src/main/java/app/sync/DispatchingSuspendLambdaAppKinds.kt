/*
 * Applies the reader's text settings from a ReaderSettingsUi to the reader view, from a class
 * built on the coroutine library's SuspendLambda so it can stand in for several two-argument
 * suspend blocks, each chosen by kind. Only kind 7 has a body here; any other kind throws
 * IllegalArgumentException from invokeSuspend. Each call to invoke builds a fresh copy through
 * create and runs it at once, and kind 7 has no suspension point, so it finishes within that call.
 * The file suppressions are what let it extend the library's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import app.media.FontFormat
import app.pager.FontAssets
import app.pager.ReaderStateHolder
import app.reader.settings.FontTypeDefault
import app.reader.settings.FontTypeDyslexic
import app.reader.settings.FontTypeSans
import app.reader.settings.FontTypeSerif
import app.reader.settings.FontWeightBold
import app.reader.settings.TextAlignmentJustify
import app.reader.settings.TextAlignmentLeft
import app.reader.settings.TextAlignmentNone
import app.reader.settings.TextAlignmentRight
import app.reader.state2.ReaderSettingsUi
import app.style.StyleBox
import app.style.StyleLength
import app.style.StyleLengthUnit
import com.telnetro.readingsystem.base.PublicationStyleFontDefaults
import com.telnetro.readingsystem.base.PublicationStyleFontFace
import com.telnetro.readingsystem.base.PublicationStyleFontSet
import com.telnetro.readingsystem.base.PublicationStyleOptionsDefaultFontFamily
import com.telnetro.readingsystem.base.PublicationStyleTextAlignmentOptions
import com.telnetro.readingsystem.base.TextAlignment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Bodies of several two-argument suspend lambdas sharing one class: [kind] selects the body,
// [input] holds the lambda argument (or a captured value) and [captured] the captured value. This
// copy keeps the kind the app builds (7, the reader settings effect of app.pager.ReaderStateHolder).
internal class DispatchingSuspendLambda(
    private val kind: Int,
    private var input: Any?,
    private val captured: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Continuation<Any?>, Any?> {

    /** The form the reader settings effect builds: both values given, kind last. */
    constructor(input: Any?, captured: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(kind, input, captured, completion)

    /** The form the sign-out steps build: only the captured value; input is the lambda argument. */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(kind, null, captured, completion)

    /**
     * Each run gets its own instance with the caller's completion, so one lambda object can be
     * invoked again without runs sharing the mutable input.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val clone = DispatchingSuspendLambda(kind, input, captured, completion as Continuation<Any?>)
        // Kind 7 is in this list, so its clone keeps the ReaderSettingsUi given at construction
        // and ignores value; kinds outside the list take value as their input.
        when (kind) {
            // These kinds keep both values given at construction.
            2, 3, 4, 5, 6, 7, 9, 13, 16, 18, 20, 21, 22, 23, 26 -> Unit
            else -> clone.input = value
        }
        return clone as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        // A success result is passed in, so getOrThrow in invokeSuspend does not throw; kind 7
        // returns Unit here directly.
        val outcome = (create(value, completion) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
        return if (kind == 23) false else outcome
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()

        return when (kind) {

            // Applies the reader text settings to the reader view.
            7 -> {
                // These casts throw ClassCastException if kind 7 is built with values of other
                // types.
                val holder = captured as ReaderStateHolder
                val uiState = input as ReaderSettingsUi
                // TextAlignmentNone gives no alignment options; any other alignment gives options
                // listing CENTER plus the chosen value, e.g. TextAlignmentRight gives RIGHT.
                val textAlignOpts = when (uiState.textAlignment) {
                    is TextAlignmentNone -> null
                    else -> PublicationStyleTextAlignmentOptions(
                        listOf(TextAlignment.CENTER),
                        when (uiState.textAlignment) {
                            is TextAlignmentJustify -> TextAlignment.JUSTIFY
                            is TextAlignmentLeft -> TextAlignment.LEFT
                            is TextAlignmentRight -> TextAlignment.RIGHT
                            is TextAlignmentNone -> TextAlignment.LEFT
                        }
                    )
                }
                // The default font type passes no font set; any other type loads one bundled font,
                // picked by type and by whether FontWeightBold is set.
                val fontSet = if (uiState.fontType != FontTypeDefault) {
                    val bold = uiState.boldFont is FontWeightBold
                    // For example, FontTypeSerif with FontWeightBold picks SourceSerif4Bold, and
                    // the dyslexic type picks the OpenDyslexic pair.
                    val customFont = when (uiState.fontType) {
                        is FontTypeSans -> if (bold)
                            FontAssets.PublicSansBold else FontAssets.PublicSans
                        is FontTypeSerif -> if (bold)
                            FontAssets.SourceSerif4Bold else FontAssets.SourceSerif4
                        is FontTypeDyslexic, is FontTypeDefault -> if (bold)
                            FontAssets.OpenDyslexicBold else FontAssets.OpenDyslexic
                    }

                    val fontFormat = when {
                        // The format follows the asset path's extension, ignoring case, so "x.OTF"
                        // gives FONT_OTF; an unmatched extension falls back to FONT_TTF.
                        customFont.assetPath.endsWith(".ttf", ignoreCase = true) -> FontFormat.FONT_TTF
                        customFont.assetPath.endsWith(".otf", ignoreCase = true) -> FontFormat.FONT_OTF
                        customFont.assetPath.endsWith(".woff", ignoreCase = true) -> FontFormat.FONT_WOFF
                        else -> FontFormat.FONT_TTF
                    }

                    val fontFace = PublicationStyleFontFace.fromAsset(
                        customFont.familyName,
                        mediaType = fontFormat,
                        assetPath = customFont.assetPath
                    )
                    val familyName = customFont.familyName
                    // All six defaults name the family that the one font face declares, so the set
                    // maps every default to that single face.
                    val fontDefaults = PublicationStyleFontDefaults(
                        familyName, familyName,
                        familyName, familyName,
                        familyName, familyName
                    )
                    PublicationStyleFontSet(fontDefaults, listOf(fontFace))
                } else null

                // In the copy built below, the second, eighth to tenth and twelfth values stay as
                // they are; the default family becomes SANS_SERIF with a custom font and SERIF
                // otherwise.
                val existingOpts = holder.readerView.options.publicationStyleOptions
                val readerOptions = holder.readerView.options
                // Spacing and margin numbers pass through unchanged as percentages: a word spacing
                // of 10 becomes 10.0 PERCENT.
                val wordSpacing = StyleLength(uiState.wordSpacing.toDouble(), StyleLengthUnit.PERCENT)
                val letterSpacing = StyleLength(uiState.letterSpacing.toDouble(), StyleLengthUnit.PERCENT)
                val sideMargin = StyleLength(uiState.pageMargins.toDouble(), StyleLengthUnit.PERCENT)
                val otherSideMargin = StyleLength(uiState.pageMargins.toDouble(), StyleLengthUnit.PERCENT)
                // pageMargins fills the first and third slots and the other two are 0%, so a
                // setting of 5 gives 5%, 0%, 5%, 0%.
                val pageMargins = StyleBox(
                    sideMargin,
                    StyleLength(0.0, StyleLengthUnit.PERCENT),
                    otherSideMargin,
                    StyleLength(0.0, StyleLengthUnit.PERCENT)
                )
                // Settings not taken from the reader state keep their current values.
                val newOpts = existingOpts.copy(
                    if (uiState.fontType != FontTypeDefault)
                        PublicationStyleOptionsDefaultFontFamily.SANS_SERIF
                    else
                        PublicationStyleOptionsDefaultFontFamily.SERIF,
                    existingOpts.component2(),
                    fontSet,
                    uiState.fontScale.toDouble(),
                    letterSpacing,
                    uiState.lineSpacing.toDouble(),
                    pageMargins,
                    existingOpts.component8(),
                    existingOpts.component9(),
                    existingOpts.component10(),
                    textAlignOpts,
                    existingOpts.component12(),
                    wordSpacing
                )
                // The whole options object is replaced by a copy, and the refresh comes afterwards
                // so that it works on the new style.
                holder.readerView.options = (
                    readerOptions.copy(publicationStyleOptions = newOpts)
                )
                holder.readerView.refresh(true)
                Unit
            }

            else -> throw IllegalArgumentException("DispatchingSuspendLambda kind $kind is not in this build")
        }
    }
}
