@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import android.util.Log
import androidx.compose.foundation.lazy.layout.m0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.session.legacy.b_2
import app.reader3.AnnotationStore
import app.auth2.AuthStateStore
import app.chapters.Chapter
import app.db.DbManager
import app.database.DatabaseUtil
import app.download2.DownloadRepositoryImpl
import app.download.db.DispatchLambda
import app.callbacks.DownloadStatusConverter
import app.callbacks.TransactionLambda
import app.database.DownloadEntity
import download.Download
import app.search3.ReaderSearchHighlighter
import app.image.load.SearchCoroutine
import app.coroutines.publication.HighlightSyncer
import app.license.LicenseSession
import app.lifecycle.StateConnection
import app.media.FontFormat
import app.audio.MediaSessionController
import app.navigation.BackAction
import app.prefs.PreferenceEditor
import app.publications.Publication
import app.publications.PublicationListState
import app.range.ByteRange
import app.reader.settings.FontTypeDefault
import app.reader.settings.FontTypeDyslexic
import app.reader.settings.FontTypeSans
import app.reader.settings.FontTypeSerif
import app.reader.settings.FontWeightBold
import app.reader6.ReadingState
import app.reader.settings.TextAlignmentJustify
import app.reader.settings.TextAlignmentLeft
import app.reader.settings.TextAlignmentNone
import app.reader.settings.TextAlignmentRight
import app.reader.state2.BookReaderState
import app.reader.state2.NavigateBack
import app.reader.state2.SearchEmpty
import app.pager.FontAssets
import app.pager.ReaderStateHolder
import app.readingprefs.ReadingPreferencesStore
import app.resource.ResourceAccessError
import app.resource.ResourceOutOfMemory
import app.resource.FileResource
import app.database2.PublicationListViewModel
import app.root.RootNavigateRoot
import app.root.RootNavigateTutorial
import app.database2.RootViewModel
import app.database2.RootViewState
import app.search.SearchViewModel
import app.searchsession.SearchHolder
import app.session.CancellingPreviousLambda
import app.style.StyleBox
import app.style.StyleLength
import app.style.StyleLengthUnit
import app.swipe.SwipeTarget
import app.theme.ThemeRepository
import app.util.result.Outcome
import app.util.result.ThrowableError
import app.settings2.ViewerSettingsRepository
import app.prefs.VisibilityRepository
import com.telnetro.readingsystem.base.ContentBlockTree
import com.telnetro.readingsystem.base.PublicationStyleFontDefaults
import com.telnetro.readingsystem.base.PublicationStyleFontFace
import com.telnetro.readingsystem.base.PublicationStyleFontSet
import com.telnetro.readingsystem.base.PublicationStyleOptionsDefaultFontFamily
import com.telnetro.readingsystem.base.PublicationStyleTextAlignmentOptions
import com.telnetro.readingsystem.base.TextAlignment
import com.evderio.reader.account_domain.Account
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.readium.r2.navigator.R2BasicWebView

// Bodies of several two-argument suspend lambdas sharing one class: [kind] selects the body,
// [input] holds the lambda argument (or a captured value) and [captured] the captured value. The
// kinds that no class of the app starts moved aside, every line kept, to a class of their own in
// this folder.
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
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

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val clone = DispatchingSuspendLambda(kind, input, captured, completion as Continuation<Any?>)
        // Kinds not listed replace input with the lambda argument. The listed kinds ignore the
        // argument.
        when (kind) {
            // These kinds keep both values given at construction.
            2, 3, 4, 5, 6, 7, 9, 13, 16, 18, 20, 21, 22, 23, 26 -> Unit
            else -> clone.input = value
        }
        return clone as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        val outcome = (create(value, completion) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
        // Kind 23 always yields false.
        return if (kind == 23) false else outcome
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // This rethrows a failure passed in. No body suspends, so every kind runs straight through
        // in one call.
        result.getOrThrow()

        return when (kind) {

            // Applies the reader text settings to the reader view.
            7 -> {
                val holder = captured as ReaderStateHolder
                val uiState = input as BookReaderState
                val textAlignOpts = when (uiState.textAlignment) {
                    is TextAlignmentNone -> null
                    else -> PublicationStyleTextAlignmentOptions(
                        listOf(TextAlignment.CENTER),
                        when (uiState.textAlignment) {
                            TextAlignmentJustify -> TextAlignment.JUSTIFY
                            TextAlignmentLeft -> TextAlignment.LEFT
                            TextAlignmentRight -> TextAlignment.RIGHT
                            TextAlignmentNone -> TextAlignment.LEFT
                        }
                    )
                }
                // The default font type adds no font set and selects SERIF. Any other type loads a
                // bundled font and selects SANS_SERIF.
                val fontSet = if (uiState.fontType != FontTypeDefault) {
                    val bold = uiState.fontWeight is FontWeightBold
                    val customFont = when (uiState.fontType) {
                        FontTypeSans -> if (bold)
                            FontAssets.PublicSansBold else FontAssets.PublicSans
                        FontTypeSerif -> if (bold)
                            FontAssets.SourceSerif4Bold else FontAssets.SourceSerif4
                        FontTypeDyslexic, FontTypeDefault -> if (bold)
                            FontAssets.OpenDyslexicBold else FontAssets.OpenDyslexic
                    }

                    // The extension check ignores case, and unrecognised extensions are treated as
                    // TTF.
                    val fontFormat = when {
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
                    // The same family fills all six defaults, so every generic family resolves to
                    // the chosen font.
                    val fontDefaults = PublicationStyleFontDefaults(
                        familyName, familyName,
                        familyName, familyName,
                        familyName, familyName
                    )
                    PublicationStyleFontSet(fontDefaults, listOf(fontFace))
                } else null

                val existingOpts = holder.readerView.options.publicationStyleOptions
                val readerOptions = holder.readerView.options
                val wordSpacing = StyleLength(uiState.wordSpacing, StyleLengthUnit.PERCENT)
                val letterSpacing = StyleLength(uiState.letterSpacing.toDouble(), StyleLengthUnit.PERCENT)
                val sideMargin = StyleLength(uiState.pageMargin.toDouble(), StyleLengthUnit.PERCENT)
                val otherSideMargin = StyleLength(uiState.pageMargin.toDouble(), StyleLengthUnit.PERCENT)
                // Two sides take pageMargin as a percentage and the other two are zero. For
                // example, a pageMargin of 5 gives 5%, 0%, 5%, 0%.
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
                    uiState.fontScale,
                    letterSpacing,
                    uiState.lineSpacing,
                    pageMargins,
                    existingOpts.component8(),
                    existingOpts.component9(),
                    existingOpts.component10(),
                    textAlignOpts,
                    existingOpts.component12(),
                    wordSpacing
                )
                holder.readerView.options = (
                    readerOptions.copy(publicationStyleOptions = newOpts)
                )
                // The view is refreshed after the new options are set.
                holder.readerView.refresh(true)
                Unit
            }

            8 -> {
                val obs = input as PreferenceEditor
                obs.remove((captured as ReadingPreferencesStore).key)
                Unit
            }

            10 -> {
                val obs = input as PreferenceEditor
                obs.remove((captured as VisibilityRepository).visibilityKey)
                Unit
            }

            15 -> {
                val obs = input as PreferenceEditor
                val settings = captured as ViewerSettingsRepository
                // Only these three keys are removed, and other settings stay stored.
                obs.remove(settings.toolBarLabelsVisibleKey)
                obs.remove(settings.highlightBordersVisibleKey)
                obs.remove(settings.volumeButtonTurnPagesEnabledKey)
                Unit
            }

            25 -> {
                val obs = input as PreferenceEditor
                obs.remove((captured as ThemeRepository).key)
                Unit
            }

            28 -> {
                val obs = input as PreferenceEditor
                obs.remove((captured as AuthStateStore).key)
                Unit
            }

            // Starts a job replacing the previous one; reports false if another job was
            // registered meanwhile.
            else -> {
                val scope = input as CoroutineScope
                val holder = captured as SearchHolder
                // The slot is emptied before launching, and the new coroutine receives the
                // previous job.
                val previous = holder.job.getAndSet(null) as Job?
                val jobRef = holder.job
                val child = scope.launch(
                    block = CancellingPreviousLambda(previous, holder, null, 20)
                )
                var success = true
                // The launched job is stored only while the slot is still empty. If another caller
                // stored a job first, the result is false and the new job is not stored here.
                while (!jobRef.compareAndSet(null, child)) {
                    if (jobRef.get() != null) {
                        success = false
                        break
                    }
                }
                success
            }
        }
    }
}
