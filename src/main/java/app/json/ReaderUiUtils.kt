/*
 * Holds an abstract metadata decoder and, in its companion, a set of shared helpers plus the
 * Compose screens of the book reader and its accessibility settings. The one-argument decode
 * checks the input buffer and then hands it to a subclass's two-argument decode. The helpers cover
 * argument checks, a least-squares polynomial fit built on dotProduct, a bit-level timestamp
 * reader, a map whose values are either single objects or sets, sp/em text sizing and span
 * styling, typeface synthesis, host normalization through parseIPv6 and decodeIpv4Suffix, raw
 * deflate inflation and DataStore updates. BookReaderScreen wires the reading engine, view and
 * navigator into its view model once, then composes ReaderContent, which builds the highlight,
 * note and search controllers and shows ReaderDialogs. AccessibilitySettingsScreen opens
 * FontOptionMenu and the other option menus at a shared anchor offset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.json

import app.flow2.ReaderViewModel as AccessibilityViewModel
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.os.Build
import android.os.LocaleList
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Metadata
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.metadata.MetadataInputBuffer
import androidx.navigation.NavController
import androidx.webkit.WebViewFeature
import org.jsoup.helper.ValidationException
import org.jsoup.nodes.Element
import org.jsoup.select.Collector
import org.jsoup.select.Elements
import org.jsoup.select.Evaluator
import app.reader.BookReaderViewModel
import app.reader.BookReaderContract
import app.reader.StateAction
import publication.PublicationItem as BookDetails
import colorpicker.CustomColorDialog
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.evderio.reader.account_domain.Account
import com.evderio.reader.app.R
import com.evderio.reader.book_reader_presentation.reader.domain.HighlightItem
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import components.InfoDialog
import components.OptionMenu
import components.SettingsSwitchRow
import concurrency.BackgroundThreadFactory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import format.BookFormat
import highlights.HighlightController
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.net.IDN
import java.net.InetAddress
import java.nio.ByteBuffer
import java.time.Instant
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.stream.Collectors
import java.util.stream.Stream
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import menu.LocalIsReading
import menu.MenuItem as MenuOption
import notes.NoteController
import readermenu.ColorOptionMenu
import readermenu.PageModeMenu
import readeroptions.ColorOption
import app.pager.FontOption
import app.pager.PageModeOption
import app.pager.FlipPageOption
import app.pager.OpenDyslexicFontOption
import app.pager.OriginalFontOption
import app.pager.ScrollPageOption
import app.pager.SimpleFontOption
import app.pager.TraditionalFontOption
import app.pager.ReaderStateHolder
import androidx.compose.runtime.currentComposer
import app.reader6.CustomReaderColor
import readersettings.DefaultColor
import readersettings.FixedColor
import app.reader6.ReaderColor
import readersettings.ReaderFlow
import readersettings.ReaderFont
import readersheets.NotesSheet
import readersheets.ReaderSettingsPanel
import readersheets.ResetSettingsButton
import readersheets.SelectionMenu
import app.reader.state2.Opened
import app.reader.state2.Showing
import app.reader3.restorePoint
import readerstate.ReaderError
import readerstate.ReaderSettings
import app.reader.state2.BookReaderState as ReaderUiState
import readerstate.ResourceErrorMessage
import readerstate.TextErrorMessage
import readerui.ReaderActions
import readerui.ReaderEvent
import readerui.handle
import readerui.ReaderLayout
import app.navigator.ReaderNavigator
import readerui.SettingsPanelState
import readerui.TextSelection
import readerui.isExpandedLayout
import readerui.readerBackgroundColor
import result.DataResult
import routing.NavigationHandler
import search.SearchController
import sync.ReadingSession
import syncapi.SyncRequest
import textsettings.TextSettingsSheet
import theme.LocalDimens
import theme.ReaderColorSchemes
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList

/**
 * Subclasses supply the two-argument decode. Callers use the one-argument form, which checks the
 * buffer before handing it on, so a subclass can assume a buffer whose backing array starts at
 * index 0.
 */
abstract class ReaderUiUtils {
    fun decode(inputBuffer: MetadataInputBuffer): Metadata? {
        // The non-null assertion throws NullPointerException when the input buffer carries no
        // data.
        val buffer: ByteBuffer = inputBuffer.data!!
        // The buffer must be unread (position 0), backed by an array, and start at offset 0 of
        // that array, so buffer.array() index 0 is the first payload byte; otherwise media3's
        // Assertions throws IllegalArgumentException.
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decode(inputBuffer, buffer)
    }

    /**
     * Gets the input buffer and its already checked data buffer and returns the decoded Metadata,
     * or null.
     */
    abstract fun decode(inputBuffer: MetadataInputBuffer, buffer: ByteBuffer): Metadata?

    companion object {
        // @JvmField exposes this counter to Java as a plain static field, with no getter or
        // setter.
        @JvmField
        var pendingCount: Int = 0
        // With flags equal to this value, resolveTypeface skips both weight and style synthesis
        // and returns the typeface it was given.
        const val NO_FLAGS = 0
        // Equal to Long.MIN_VALUE + 1. parseAtomTimestamp returns it on every rejection path; a
        // real result has at most 33 bits and is never negative, so it cannot equal this value.
        private const val TIME_UNSET = -9223372036854775807L

        // Scales each channel to 0..255, weights red, green and blue by 0.299, 0.587 and 0.114,
        // and returns true when the weighted sum is at least 128. Pure white gives 255 and returns
        // true; pure red gives about 76.2 and returns false.
        fun isDarkColor(color: Color): Boolean {
            val scale = 255f
            // toInt truncates, so a channel of 0.5f becomes 127, not 128. A grey with all channels
            // at 0.5f therefore sums to 127.0 and returns false.
            val red255 = (color.red * scale).toInt()
            val green255 = (color.green * scale).toInt()
            val blue255 = (color.blue * scale).toInt()
            val luminance = blue255 * 0.114 + (green255 * 0.587 + red255 * 0.299)
            return luminance >= 128.0
        }

        /** ensures the argument is true */
        fun checkArgument(message: String, condition: Boolean) {
            // The message comes first and the condition second, unlike checkArgument in media3; a
            // false condition throws jsoup's ValidationException with that message.
            if (!condition) throw ValidationException(message)
        }

        /** ensures the argument is true */
        fun checkTrue(condition: Boolean) {
            if (!condition) throw ValidationException("Must be true")
        }

        /** ensures the argument is non empty */
        fun checkNotEmpty(text: String?) {
            // Only null and the zero-length string fail; a string of spaces passes.
            if (text == null || text.length == 0) throw ValidationException("String must not be empty")
        }

        /** ensures the argument is non empty */
        fun checkNotEmptyWithMessage(text: String?, message: String) {
            if (text == null || text.length == 0) throw ValidationException(message)
        }

        /** ensures the argument is not null */
        @JvmStatic
        fun checkNotNull(value: Any?) {
            // @JvmStatic lets Java call this as a static method on the class as well as through
            // the companion.
            if (value == null) throw ValidationException("Object must not be null")
        }

        fun ensureEditorVisible(
            connection: InputConnection?,
            info: EditorInfo,
            view: TextView
        ) {
            if (connection == null || info.hintText != null) return
            var parent = view.parent
            while (parent is android.view.View) {
                parent = parent.parent
            }
        }

        // Fits ys against xs by least squares over the first count points, with degree min(2,
        // count - 1), and writes the coefficients lowest power first into coefficients. It
        // orthonormalizes the power columns (Gram-Schmidt, giving Q and an upper-triangular R) and
        // then solves R·c = Qᵀ·y by back substitution.
        fun fitPolynomial(
            xs: FloatArray,
            ys: FloatArray,
            count: Int,
            coefficients: FloatArray
        ) {
            // With no points there is nothing to fit, so the call fails before any array is built.
            if (count == 0) {
                throw IllegalArgumentException("At least one point must be provided")
            }

            // One point fits a constant, two fit a line, and three or more fit a quadratic. For
            // count 5, degree is 2 and terms is 3.
            val degree = minOf(2, count - 1)
            val terms = degree + 1
            // basis[j][i] holds xs[i] raised to the power j, built by repeated multiplication from
            // the row of ones. Each row has exactly count entries, so xs may be longer than count.
            val basis = Array(terms) { FloatArray(count) }
            for (i in 0 until count) {
                basis[0][i] = 1f
                for (j in 1 until terms) {
                    basis[j][i] = basis[j - 1][i] * xs[i]
                }
            }

            // orthonormal gets the rows of Q, each of length count, and overlaps the rows of the
            // upper-triangular R.
            val orthonormal = Array(terms) { FloatArray(count) }
            val overlaps = Array(terms) { FloatArray(terms) }
            for (i in 0 until terms) {
                val quotient = orthonormal[i]
                // Start from the raw power row; the loop below removes its parts along the rows
                // already orthonormalized.
                basis[i].copyInto(quotient, endIndex = count)

                // Each projection uses the vector as already reduced by the earlier rows, not the
                // raw row, which keeps the rows closer to orthogonal under float rounding.
                for (j in 0 until i) {
                    val overlap = dotProduct(quotient, orthonormal[j])
                    val existing = orthonormal[j]
                    for (k in 0 until count) {
                        quotient[k] -= overlap * existing[k]
                    }
                }

                var norm = sqrt(dotProduct(quotient, quotient).toDouble()).toFloat()
                // Repeated x values or too few distinct points can make a row vanish; clamping the
                // norm keeps the division below finite instead of producing infinity or NaN.
                if (norm < 1e-6f) {
                    norm = 1e-6f
                }

                val divisor = 1f / norm
                for (k in 0 until count) {
                    quotient[k] *= divisor
                }

                // Only entries at or right of the diagonal are filled; the rest are zero, which
                // makes the matrix upper triangular for the back substitution.
                val overlapRow = overlaps[i]
                for (j in 0 until terms) {
                    overlapRow[j] = if (j >= i) {
                        dotProduct(quotient, basis[j])
                    } else {
                        0f
                    }
                }
            }

            // Back substitution from the highest degree down: each coefficient is (Qᵀy)[i] minus
            // the already solved higher terms, divided by the diagonal. Points (0,1) and (1,3)
            // give degree 1, coefficients[0] = 1 and coefficients[1] = 2.
            for (i in degree downTo 0) {
                var accumulator = dotProduct(orthonormal[i], ys)
                val overlapRow = overlaps[i]
                var j = degree
                while (j > i) {
                    accumulator -= overlapRow[j] * coefficients[j]
                    j--
                }
                val slot = coefficients
                // coefficients needs at least degree + 1 slots; slots above degree are left
                // untouched, so with two points coefficients[2] keeps whatever it held.
                slot[i] = accumulator / overlapRow[i]
            }
        }

        // Moves reader to position and reads a 4-byte header, then a few flag bytes, then six
        // bytes from which it builds a 33-bit value. Any failed check returns TIME_UNSET, and the
        // reader is left wherever reading stopped.
        fun parseAtomTimestamp(
            reader: ParsableByteArray,
            position: Int,
            pid: Int
        ): Long {
            reader.setPosition(position)
            // At least the 4-byte header and one more byte must remain.
            if (reader.bytesLeft() < 5) return TIME_UNSET

            val header = reader.readInt()
            // A header with bit 0x00800000 set is rejected.
            if (header and 0x0080_0000 != 0) return TIME_UNSET

            // Bits 8 through 20 of the header must equal pid. A header of 0x00012310 masks to
            // 0x00012300 and shifts to 0x123.
            val value = (header and 0x001F_FF00) shr 8
            if (value != pid) return TIME_UNSET
            // Bit 0x20 of the header must be set, and only then is the next unsigned byte read,
            // which must be at least 7. Short-circuiting means the byte is not consumed when the
            // bit is clear.
            if ((header and 0x20) == 0 || reader.readUnsignedByte() < 7) return TIME_UNSET
            // Seven more bytes are needed: one flag byte and the six bytes read below.
            if (reader.bytesLeft() < 7) return TIME_UNSET

            val next = reader.readUnsignedByte()
            // The flag byte must have bit 0x10 set.
            if ((next and 0x10) != 0x10) return TIME_UNSET

            val bytes = ByteArray(6)
            reader.readBytes(bytes, 0, 6)

            // Masking with 0xFF turns each signed byte into its unsigned value before shifting, so
            // a byte like 0x80 adds 128 and does not sign-extend.
            val upper = bytes[0].toLong() and 0xFF
            val second = bytes[1].toLong() and 0xFF
            val third = bytes[2].toLong() and 0xFF
            val fourth = bytes[3].toLong() and 0xFF
            val fifth = bytes[4].toLong() and 0xFF

            // The first four bytes give 32 bits and the top bit of the fifth gives one more, 33 in
            // all. Bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
            return upper.shl(25) or
                    second.shl(17) or
                    third.shl(9) or
                    fourth.shl(1) or
                    fifth.shr(7)
        }

        // A key maps either to a single value or to a set of values.
        fun removeMappingValue(
            map: MutableScatterMap<Any, Any>,
            key: Any,
            value: Any
        ): Boolean {
            // A key with no entry returns false at once.
            val current = map.get(key) ?: return false
            // A set entry loses just the given value, found by equality inside the set.
            if (current is MutableScatterSet<*>) {
                @Suppress("UNCHECKED_CAST")
                val set = current as MutableScatterSet<Any>
                val removed = set.remove(value)
                // A set emptied by this removal drops its key, so no key is left mapped to an
                // empty set; a set down to one element stays a set.
                if (removed && set.isEmpty()) {
                    map.remove(key)
                }
                return removed
            }
            // A single value is removed when it equals value by ==, while addMappingValue and
            // removeValueFromAll compare single values by identity.
            if (current == value) {
                map.remove(key)
                return true
            }
            return false
        }

        // Removes value from every entry of map: a set entry loses it, and a single entry holding
        // that exact object is dropped.
        fun removeValueFromAll(map: MutableScatterMap<Any, Any>, value: Any?) {
            // The predicate removes the set from its entry in place and then reports whether the
            // set is now empty, so emptied sets go with their keys in the same pass.
            map.removeIf { _, entryValue ->
                if (entryValue is MutableScatterSet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val set = entryValue as MutableScatterSet<Any?>
                    set.remove(value)
                    set.isEmpty()
                } else {
                    entryValue === value
                }
            }
        }

        // Converts a text size to pixels. Unspecified gives fontSize, sp goes through density
        // (font scale included), em multiplies fontSize, and any other type gives NaN. With
        // fontSize 32, 1.5.em gives 48.
        fun toPixelsFromSp(value: TextUnit, fontSize: Float, density: Density): Float {
            // An unspecified size falls back to the size it is measured against.
            if (value == TextUnit.Unspecified) return fontSize

            val type = value.type
            if (type == TextUnitType.Sp) {
                return with(density) { value.toPx() }
            }

            return if (type == TextUnitType.Em) {
                value.value * fontSize
            } else {
                // NaN marks a unit type that maps to no pixel size; NaN is never equal to any
                // value, so callers must test it with isNaN.
                Float.NaN
            }
        }

        // Like toPixelsFromSp but with no Unspecified shortcut, and once the font scale exceeds
        // 1.05 it sizes sp values relative to fontSize instead of converting them directly.
        fun toPixelsScaled(
            value: TextUnit,
            fontSize: Float,
            density: Density
        ): Float {
            val type = value.type
            if (type == TextUnitType.Sp) {
                // Up to a font scale of 1.05 the sp value converts straight to pixels through
                // density.
                if (density.fontScale > 1.05) {
                    // fontSize is turned back into sp and value is taken as a multiple of it. If
                    // fontSize converts to 20.sp and value is 30.sp, the factor is 1.5 and the
                    // result is 1.5 times fontSize.
                    val scaledValue = with(density) { fontSize.toSp() }
                    val scaleFactor = value.value / scaledValue.value
                    return scaleFactor * fontSize
                }
                return with(density) { value.toPx() }
            }
            return if (type == TextUnitType.Em) {
                value.value * fontSize
            } else {
                Float.NaN
            }
        }

        // Unspecified adds no span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge
        // of [start, end) unstyled.
        fun applyTextColor(spannable: Spannable, color: Color, start: Int, end: Int) {
            if (color != Color.Unspecified) {
                val span = ForegroundColorSpan(color.toArgb())
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Sets a pixel size for sp, a multiplier of the surrounding size for em, and adds nothing
        // for any other unit.
        fun applyTextSize(
            spannable: Spannable,
            value: TextUnit,
            density: Density,
            start: Int,
            end: Int
        ) {
            val type = value.type
            if (type == TextUnitType.Sp) {
                // Density turns sp into pixels, font scale included, and the result is rounded
                // because AbsoluteSizeSpan takes a whole pixel count.
                val sizePx = with(density) { value.toPx() }.roundToInt()
                // Passing false means the size is in pixels, not dip, since the conversion above
                // already applied density.
                val span = AbsoluteSizeSpan(sizePx, false)
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (type == TextUnitType.Em) {
                // RelativeSizeSpan multiplies the size already in effect, so 1.5.em becomes a
                // factor of 1.5.
                val span = RelativeSizeSpan(value.value)
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Turns a Compose locale list into platform Locale objects, keeping their order, and marks
        // [start, end) with a LocaleSpan over them; null adds no span.
        fun applyLocales(spannable: Spannable, locales: ComposeLocaleList?, start: Int, end: Int) {
            if (locales == null) return

            val mappedLocales = ArrayList<Locale>(locales.size)
            for (candidate in locales.localeList) {
                val locale = candidate.platformLocale
                mappedLocales.add(locale)
            }
            val localeArrayResult = mappedLocales.toTypedArray()

            val copiedArray = Arrays.copyOf(localeArrayResult, localeArrayResult.size)
            val localeList = LocaleList(*copiedArray)
            val span = LocaleSpan(localeList)
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Decides whether a platform Typeface needs synthetic bold or italic. Bit 1 of flags
        // allows weight synthesis and bit 2 allows style synthesis. If neither applies, the given
        // typeface comes back unchanged; otherwise a derived typeface is created.
        fun resolveTypeface(
            flags: Int,
            typeface: Any,
            font: Font,
            weight: FontWeight,
            style: Int
        ): Any {
            // Non-Typeface values pass through untouched.
            if (typeface !is Typeface) return typeface

            // Synthesize bold only when the font itself is lighter than the requested bold weight.
            val isWeightChanged = if ((flags and 1) != 0) {
                if (font.weight != weight) {
                    // Font W400 with W700 requested gives true; font W600 with W700 requested
                    // gives false, because the font is already at least W600; a request below W600
                    // never synthesizes.
                    weight >= FontWeight.W600 && font.weight.weight < FontWeight.W600.weight
                } else {
                    false
                }
            } else {
                false
            }

            // Style synthesis applies whenever the requested style value differs from the font's
            // own style and flag bit 2 is set.
            val isStyleChanged = if ((flags and 2) != 0) {
                style != font.style.value
            } else {
                false
            }

            // Nothing to synthesize, so the original object is returned and no new typeface is
            // allocated.
            if (!isStyleChanged && !isWeightChanged) return typeface

            // From API 28 Typeface.create takes a numeric weight and an italic flag, so any weight
            // can be kept or applied.
            return if (Build.VERSION.SDK_INT >= 28) {
                val weightValue = if (isWeightChanged) {
                    weight.weight
                } else {
                    font.weight.weight
                }

                val styleValue = if (isStyleChanged) {
                    style == FontStyle.Italic.value
                } else {
                    // When style is not synthesized, the font's own italic state is kept along
                    // with any new weight.
                    font.style == FontStyle.Italic
                }
                Typeface.create(typeface, weightValue, styleValue)
            } else {
                // Before API 28 only the four style constants exist, so the weight becomes plain
                // BOLD and an unchanged style counts as not italic.
                val styleValue = if (isStyleChanged) {
                    style == FontStyle.Italic.value
                } else {
                    false
                }

                // Weight and italic combine into one of BOLD_ITALIC, BOLD, ITALIC or NORMAL.
                val finalStyle = if (styleValue && isWeightChanged) {
                    Typeface.BOLD_ITALIC
                } else if (isWeightChanged) {
                    Typeface.BOLD
                } else if (styleValue) {
                    Typeface.ITALIC
                } else {
                    Typeface.NORMAL
                }
                Typeface.create(typeface, finalStyle)
            }
        }

        // Copies one reading session and the account's device and user into a SyncRequest, giving
        // it an id when the session has none.
        fun toSyncRequest(session: ReadingSession, account: Account): SyncRequest {
            val sessionId = session.sessionId
            // Without a session id, the id is the book id, a '-', and the current epoch
            // milliseconds, so two calls for the same book in different milliseconds get different
            // ids.
            val id = sessionId ?: session.bookId + "-" + Instant.now().toEpochMilli()
            val deviceId = account.deviceId
            // The non-null assertion throws NullPointerException when the account has no subject.
            val userId = account.subject!!
            val bookId = session.bookId
            val startedAt = session.startedAt.toString()
            val deviceName = session.deviceName
            val locator = session.locator
            val pageIndex = session.pageIndex
            val progress = session.progress
            val chapterTitle = session.chapterTitle
            // A null chapter title is sent as an empty string, and the fixed string "0.0.1" is
            // passed in the fifth position.
            return SyncRequest(
                id, deviceId, userId, bookId, "0.0.1", startedAt, deviceName, pageIndex, progress, locator,
                chapterTitle ?: ""
            )
        }

        // Returns a host in canonical form, or null when it is not valid. Anything containing ':'
        // is parsed as IPv6, brackets allowed, and printed compressed; anything else goes through
        // IDN to lowercase ASCII and must not contain control or forbidden characters.
        fun normalizeHost(host: String): String? {
            // A colon appears only in IPv6 literals, never in a domain name, so it decides which
            // parser runs.
            if (host.contains(":")) {
                val address1 = if (host.startsWith("[") && host.endsWith("]")) {
                    // Strip the brackets.
                    parseIPv6(1, host.length - 1, host)
                } else {
                    parseIPv6(0, host.length, host)
                }

                // A literal that fails to parse falls through to the final return null.
                if (address1 != null) {
                    val address2 = address1.address
                    if (address2.size == 16) {
                        // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
                        var longestRunOffset = -1
                        var longestRunLength = 0
                        var i = 0
                        while (i < address2.size) {
                            var currentRunOffset = i
                            while (currentRunOffset < 16 && address2[currentRunOffset].toInt() == 0 && address2[currentRunOffset + 1].toInt() == 0) {
                                currentRunOffset += 2
                            }

                            // Only a longer run replaces the first one found.
                            val currentRunLength = currentRunOffset - i
                            // A run has to cover at least two groups (4 bytes), so a single zero
                            // group is printed as 0 and not compressed.
                            if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                                longestRunOffset = i
                                longestRunLength = currentRunLength
                            }
                            // Skips the zero run and the non-zero group that ended it, keeping i
                            // on a group boundary.
                            i = currentRunOffset + 2
                        }

                        // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes becomes "::".
                        val result = okio.Buffer()
                        var i2 = 0
                        while (i2 < address2.size) {
                            // For 1:0:0:0:0:0:0:1 the run starts at byte 2 with length 12. The
                            // loop writes "1", then ':' and jumps to byte 14, then ':' and "1",
                            // giving "1::1".
                            if (i2 == longestRunOffset) {
                                result.writeByte(':'.code)
                                i2 += longestRunLength
                                // A run that reaches the end needs a second colon, so the all-zero
                                // address comes out as "::" and 1:0:0:0:0:0:0:0 as "1::".
                                if (i2 == 16) result.writeByte(':'.code)
                                continue
                            } else if (i2 > 0) {
                                result.writeByte(':'.code)
                            }

                            val group = (address2[i2].toInt() and 0xff shl 8) or
                                    (address2[i2 + 1].toInt() and 0xff)
                            // okio writes lowercase hex with no leading zeros, so group 0x0DB8
                            // becomes "db8".
                            result.writeHexadecimalUnsignedLong(group.toLong())
                            i2 += 2
                        }

                        return result.readUtf8()
                    }
                    if (address2.size != 4) {
                        throw AssertionError("Invalid IPv6 address: '$host'")
                    }
                    return address1.hostAddress
                }
            } else {
                try {
                    // IDN.toASCII converts non-ASCII labels to their ASCII form and throws
                    // IllegalArgumentException for input it cannot convert; the catch below turns
                    // that into null.
                    val domain = IDN.toASCII(host)
                    // Locale.US keeps lowercasing free of locale-specific rules such as the
                    // Turkish dotless i.
                    val domainLowercase = domain.lowercase(Locale.US)
                    if (domainLowercase.isEmpty()) return null

                    // Confirm that the host does not contain control or forbidden characters.
                    for (c in domainLowercase) {
                        if (c.code <= '\u001F'.code || c.code >= '\u007F'.code) return null
                        // Space and the characters # % / : ? @ [ \ ] are rejected as well.
                        if (" #%/:?@[\\]".indexOf(c) != -1) return null
                    }

                    return domainLowercase
                } catch (e: IllegalArgumentException) {
                }
            }
            return null
        }

        // Parses host[start, end) as an IPv6 literal into 16 bytes and returns the address, or
        // null for any malformed input. It allows one "::" and an IPv4 dotted suffix, and reads
        // hex groups of one to four digits.
        fun parseIPv6(
            start: Int,
            end: Int,
            host: String
        ): InetAddress? {
            val bytes = ByteArray(16)
            var byteCount = 0
            var compressStartIndex = -1
            var groupOffset = -1

            var cursor = start
            while (cursor < end) {
                // A ninth group or anything after the eighth has no room in 16 bytes.
                if (byteCount == 16) return null

                // Check for a compression pattern before trying to read the next group.
                if (cursor + 2 <= end && host.startsWith("::", cursor)) {
                    // Only one "::" is allowed per address.
                    if (compressStartIndex != -1) return null
                    cursor += 2
                    // The "::" reserves one zero group, and compressStartIndex marks where the
                    // groups after it begin; they are moved to the end of the array below.
                    byteCount += 2
                    compressStartIndex = byteCount

                    // The string ends with "::"
                    if (cursor == end) break
                } else if (byteCount != 0) {
                    // Expects ':' delimiter before each group except the first.
                    if (host.startsWith(":", cursor)) {
                        cursor++
                    } else if (host.startsWith(".", cursor)) {
                        // Reads the last four bytes of the address as a dotted IPv4 number.
                        if (!decodeIpv4Suffix(host, groupOffset, end, bytes, byteCount - 2)) return null
                        byteCount += 2
                        break
                    } else {
                        return null
                    }
                }

                // Read a group of up to 4 hex digits.
                var value = 0
                groupOffset = cursor
                while (cursor < end) {
                    val hexDigit = when (val c = host[cursor]) {
                        in '0'..'9' -> c - '0'
                        in 'a'..'f' -> c - 'a' + 10
                        in 'A'..'F' -> c - 'A' + 10
                        else -> -1
                    }
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    cursor++
                }
                val groupLength = cursor - groupOffset
                // An empty group, as in "1:", or one with five digits, as in "12345", makes the
                // address invalid.
                if (groupLength == 0 || groupLength > 4) return null

                // Each group is stored high byte first, so group 0x1234 becomes 0x12, 0x34.
                bytes[byteCount++] = (value ushr 8 and 0xff).toByte()
                bytes[byteCount++] = (value and 0xff).toByte()
            }

            if (byteCount != 16) {
                // Didn't have enough groups. Abort unless this address contained a collapse.
                if (compressStartIndex == -1) return null
                // For "1::1" the bytes are 0,1 | 0,0 | 0,1 with compressStartIndex 4 and byteCount
                // 6. The 2-byte tail moves to 14..15 and bytes 4..13 are zeroed, giving
                // 1:0:0:0:0:0:0:1.
                val tailLength = byteCount - compressStartIndex
                System.arraycopy(bytes, compressStartIndex, bytes, 16 - tailLength, tailLength)
                Arrays.fill(bytes, compressStartIndex, 16 - byteCount + compressStartIndex, 0.toByte())
            }

            // With a 16-byte array getByAddress only wraps the bytes and does no lookup.
            return InetAddress.getByAddress(bytes)
        }

        // Reads exactly four dot-separated decimal numbers from host[start, end) into bytes
        // starting at addressOffset, and returns false on any bad part, too many parts, or
        // overflow past index 15.
        private fun decodeIpv4Suffix(
            host: String,
            start: Int,
            end: Int,
            bytes: ByteArray,
            addressOffset: Int
        ): Boolean {
            var byteIndex = addressOffset
            var cursor = start
            while (cursor < end) {
                // Reaching the end of the array while input remains means the suffix does not fit.
                if (byteIndex == 16) return false
                if (byteIndex != addressOffset) {
                    // Every number after the first must be preceded by a dot.
                    if (host[cursor] != '.') return false
                    cursor++
                }
                var value = 0
                val groupBegin = cursor
                while (cursor < end) {
                    val c = host[cursor]
                    if (c < '0' || c > '9') break
                    // Leading zeros are not allowed.
                    if (value == 0 && groupBegin != cursor) return false
                    value = value * 10 + (c - '0')
                    // Each part must fit in a byte: 255 passes and 256 fails as soon as its last
                    // digit is added.
                    if (value > 255) return false
                    cursor++
                }
                val groupLength = cursor - groupBegin
                if (groupLength == 0) return false
                bytes[byteIndex] = value.toByte()
                byteIndex++
            }
            // Exactly four parts must have been read; "1.2.3" fails here.
            return byteIndex == addressOffset + 4
        }

        /** Dot product of two FloatArrays. */
        fun dotProduct(a: FloatArray, b: FloatArray): Float {
            var sum = 0f
            // Iterates over a's indices only, so b must be at least as long as a; fitPolynomial
            // always passes a row of length count first.
            for (i in a.indices) {
                sum += a[i] * b[i]
            }
            return sum
        }

        // Runs transform on a mutable copy of the current preferences inside DataStore.updateData,
        // which serializes updates, and returns the preferences as written. If transform throws,
        // the exception propagates and the stored data is left as it was.
        suspend fun executeRequest(
            dataStore: DataStore<Preferences>,
            transform: suspend (MutablePreferences) -> Unit
        ): Preferences {
            return dataStore.updateData { it.toMutablePreferences().apply { transform(this) } }
        }

        // Uses the first non-empty source: authors, then editors, then publishers, each joined
        // with ", ". Then comes the imprint if not blank, otherwise "".
        fun summarizeSubjects(book: BookDetails): String {
            val authorsString = book.imprint
            if (book.listAuthors.isNotEmpty()) {
                return book.listAuthors.joinToString(", ")
            }
            if (book.editors.isNotEmpty()) {
                return book.editors.joinToString(", ")
            }
            if (book.listPublishers.isNotEmpty()) {
                return book.listPublishers.joinToString(", ")
            }
            if (!authorsString.isBlank()) {
                return authorsString
            }
            return ""
        }

        // Returns the viewport size along the list's scroll axis: height for a vertical list,
        // width for a horizontal one.
        fun getScrollOffset(layoutInfo: LazyListLayoutInfo): Int {
            return if (layoutInfo.orientation == Orientation.Vertical) {
                layoutInfo.viewportSize.height
            } else {
                layoutInfo.viewportSize.width
            }
        }

        // boundsInWindow clips the node to its ancestors' bounds; mapping both corners back gives
        // the visible part in the node's own coordinates. A node half scrolled off the top gets a
        // rect whose top is greater than 0.
        fun visibleBoundsInLocal(coordinates: LayoutCoordinates): Rect {
            val bounds = coordinates.boundsInWindow()
            val topLeft = coordinates.windowToLocal(bounds.topLeft)
            val bottomRight = coordinates.windowToLocal(Offset(bounds.right, bounds.bottom))
            return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        }

        // Appends the node's toString form, Jackson's JSON text for the node, to prefix.
        fun describeNode(prefix: String, node: JsonNode): String {
            return prefix + node
        }

        @Throws(IOException::class)
        fun writeNumberAndStartObject(generator: JsonGenerator, number: Int, fieldName: String) {
            generator.writeNumber(number)
            generator.writeFieldName(fieldName)
            generator.writeStartObject()
        }

        // With 8 cores the pool gets min(7, 4) = 4 threads; with 2 cores min(1, 4) = 1 is raised
        // to 2; with 4 cores it gets 3.
        fun newBoundedExecutor(daemon: Boolean): ExecutorService {
            val threadFactory = BackgroundThreadFactory(daemon)
            // Between 2 and 4 threads, leaving one core free when possible.
            return Executors.newFixedThreadPool(
                Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                threadFactory
            )
        }

        fun hasDefaultEmojiSupport(style: TextStyle): Boolean {
            val platformStyle = style.platformStyle
            if (platformStyle != null) {
                val paragraphStyle = platformStyle.paragraphStyle
            }
            return true
        }

        // A key maps either to a single value or to a set of values.
        fun addMappingValue(map: MutableScatterMap<Any, Any>, key: Any, value: Any) {
            // Adding A to an empty key stores A; adding B then turns the entry into the set {A,
            // B}; adding the same A object to a single A leaves it unchanged, and further values
            // go into the set, which ignores duplicates.
            map.compute(key) { _, existing ->
                when (existing) {
                    null -> value
                    is MutableScatterSet<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        (existing as MutableScatterSet<Any>).add(value)
                        existing
                    }
                    else -> if (existing !== value) {
                        val set = MutableScatterSet<Any>()
                        set.add(existing)
                        set.add(value)
                        set
                    } else {
                        existing
                    }
                }
            }
        }

        // Creates an empty map for addMappingValue, removeMappingValue and removeValueFromAll.
        fun newMappingMap(): MutableScatterMap<Any, Any> {
            return MutableScatterMap()
        }

        // Feeds one pointer change into tracker. A new press clears old samples, every non-release
        // change adds its historical and current positions, and a release after a pause clears the
        // samples, so the velocity read after it is zero.
        fun addPointerInputChange(tracker: VelocityTracker, event: PointerInputChange, offset: Offset) {
            // Samples from an earlier gesture must not count toward the velocity of this one.
            if (event.changedToDownIgnoreConsumed()) {
                tracker.resetTracking()
            }
            // A release adds no position, so the velocity comes from the movement before the
            // pointer lifted.
            if (!event.changedToUpIgnoreConsumed()) {
                for (historical in event.historical) {
                    // Positions are shifted by offset, so all samples share one coordinate space
                    // even if the node moved during the gesture.
                    tracker.addPosition(historical.uptimeMillis, historical.originalEventPosition + offset)
                }
                tracker.addPosition(event.uptimeMillis, event.originalEventPosition + offset)
            }
            // Too long a pause before lifting means the pointer is no longer moving.
            if (event.changedToUpIgnoreConsumed() && event.uptimeMillis - tracker.lastMoveEventTimeStamp > 40L) {
                // If the release comes 50 ms after the last move, 50 > 40 and tracking resets.
                tracker.resetTracking()
            }
            // Every change updates the stamp, so the pause is measured from the latest event of
            // any kind.
            tracker.lastMoveEventTimeStamp = event.uptimeMillis
        }

        // Every element under root, root included, that the evaluator matches, in document order.
        fun collect(evaluator: Evaluator, root: Element): Elements {
            return Collector.collect(evaluator, root)
        }

        // An IntArray is widened into a new LongArray, a LongArray is returned as the same array,
        // and null or any other type gives null.
        fun toLongArray(serializable: Serializable?): LongArray? {
            return when (val value: Any? = serializable) {
                is IntArray -> {
                    val longs = LongArray(value.size)
                    for (i in value.indices) {
                        longs[i] = value[i].toLong()
                    }
                    longs
                }
                is LongArray -> value
                else -> null
            }
        }

        @Composable
        fun createHiltViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? {
            if (viewModelStoreOwner !is HasDefaultViewModelProviderFactory) return null
            var context: Context = LocalContext.current
            val delegateFactory = viewModelStoreOwner.defaultViewModelProviderFactory
            while (true) {
                if (context !is ContextWrapper) {
                    throw IllegalStateException(
                        "Expected an activity context for creating a HiltViewModelFactory but instead found: $context"
                    )
                }
                if (context is ComponentActivity) {
                    return HiltViewModelFactory.createInternal(context, delegateFactory)
                }
                // Unwraps one ContextWrapper layer per pass; a context that is neither an activity
                // nor a wrapper ends the walk with IllegalStateException.
                context = context.baseContext
            }
        }

        /** Same as [inflateRaw]: inflates a resource deflated as in ZIP (method 8). */
        fun inflateBytes(bytes: ByteArray): DataResult = inflateRaw(bytes)

        // Inflates raw deflate data into one byte array and returns Success with the bytes, or
        // Failure when the data is malformed or ends early.
        fun inflateRaw(bytes: ByteArray): DataResult {
            return try {
                ByteArrayOutputStream().use { stream ->
                    val inflater = Inflater(true)
                    try {
                        inflater.setInput(bytes)
                        val buffer = ByteArray(32768)
                        while (!inflater.finished()) {
                            val count = inflater.inflate(buffer)
                            // No output while the inflater still wants input means the stream is
                            // truncated, and without this check the loop would never end.
                            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                                throw DataFormatException("Incomplete deflate stream")
                            }
                            stream.write(buffer, 0, count)
                        }
                        DataResult.Success(stream.toByteArray())
                    } finally {
                        // end() frees the inflater's native memory on success and on failure.
                        inflater.end()
                    }
                }
            } catch (e: DataFormatException) {
                DataResult.Failure(e)
            }
        }

        // Delegates to androidx.webkit, which reports whether the installed WebView supports the
        // named WebViewFeature constant.
        fun isFeatureSupported(feature: String): Boolean {
            return WebViewFeature.isFeatureSupported(feature)
        }

        // Shows the reader appearance settings on a scrolling page whose large heading gives way
        // to a toolbar title as it scrolls out of view. Switches and the settings panel call the
        // view model directly, while the font, layout and color menus, the custom color dialog and
        // the text settings sheet open from local flags and the shared menuAnchor offset.
        @OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3WindowSizeClassApi::class)
        @Composable
        fun AccessibilitySettingsScreen(
            paddingValues: PaddingValues,
            navController: NavController,
            viewModel: AccessibilityViewModel = hiltViewModel()
        ) {
            // Keyed on navController, so a new controller gets a new callback and an unchanged one
            // keeps the same lambda across recompositions.
            val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
            val dimens = LocalDimens.current
            val uiState by viewModel.uiState.collectAsState()
            // With the mini reader on, the last row gets 82 dp of extra bottom padding so the mini
            // reader bar does not cover it.
            val bottomBarPadding = if (viewModel.miniReaderEnabled.collectAsState().value) 82.dp else 0.dp
            var showFontSheet by remember { mutableStateOf(false) }
            var showColorSheet by remember { mutableStateOf(false) }
            var showLayoutSheet by remember { mutableStateOf(false) }
            var menuAnchor by remember { mutableStateOf(Offset.Zero) }
            var showTextSettings by remember { mutableStateOf(false) }
            // The cast throws ClassCastException when the composition's context is not an
            // Activity.
            val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)
            var showCustomColor by remember { mutableStateOf(false) }
            val scrollState = rememberScrollState()
            val titleHeight = remember { mutableFloatStateOf(0f) }
            val titleCollapsed = remember { mutableStateOf(false) }
            // Shows the toolbar title once the large heading has scrolled out of view.
            LaunchedEffect(titleHeight.floatValue) {
                // Restarting on each new title height keeps the comparison current; with a bar 64
                // px tall, the title appears once the page scrolls 64 px or more.
                snapshotFlow { scrollState.value }.collect {
                    titleCollapsed.value = it >= titleHeight.floatValue
                }
            }
            // The same animated alpha fades in both the toolbar title and the divider under it.
            val titleAlpha by animateFloatAsState(
                if (titleCollapsed.value) 1f else 0f,
                label = "accessibility_title_collapse"
            )

            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
                    .statusBarsPadding()
                    .padding(
                        start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                        end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .semantics { isTraversalGroup = true }
            ) {
                Column(Modifier.fillMaxWidth()) {
                    // Measures the top bar's height, which sets how far the page must scroll
                    // before the title shows.
                    Box(Modifier.onGloballyPositioned { titleHeight.floatValue = it.size.height.toFloat() }) {
                        TopAppBar(
                            title = {
                                Text(
                                    stringResource(R.string.account_section_accessibility),
                                    Modifier.alpha(titleAlpha)
                                )
                            },
                            navigationIcon = {
                                IconButton(onClick = onBack) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = MaterialTheme.colorScheme.background,
                                navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                                titleContentColor = MaterialTheme.colorScheme.onBackground,
                                actionIconContentColor = MaterialTheme.colorScheme.onBackground
                            )
                        )
                    }
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = titleAlpha * 0.5f)
                    )
                    Column(
                        Modifier
                            .padding(horizontal = dimens.paddingMedium)
                            .verticalScroll(scrollState)
                    ) {
                        Text(
                            stringResource(R.string.account_section_accessibility),
                            Modifier.semantics { heading() },
                            style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold)
                        )
                        Spacer(Modifier.height(dimens.paddingLarge))
                        Text(
                            buildAnnotatedString {
                                append(stringResource(R.string.settings_screen_description_part1))
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    // The bold " Aa " sits between the two description strings.
                                    append(" Aa ")
                                }
                                append(stringResource(R.string.settings_screen_description_part2))
                            },
                            style = MaterialTheme.typography.titleMedium
                        )
                        Spacer(Modifier.height(dimens.paddingSmall))
                        SettingsSwitchRow(
                            Modifier,
                            stringResource(R.string.accessibility_toolbar_labels_title),
                            stringResource(R.string.accessibility_toolbar_labels_desc),
                            uiState.toolBarLabelsVisible,
                            { viewModel.setToolBarLabelsVisible(it) }
                        )
                        Spacer(Modifier.height(dimens.paddingMedium))
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f)
                        )
                        Spacer(Modifier.height(dimens.paddingMedium))
                        SettingsSwitchRow(
                            Modifier,
                            stringResource(R.string.accessibility_borders_title),
                            stringResource(R.string.accessibility_borders_desc),
                            uiState.highlightBordersVisible,
                            { viewModel.setHighlightBordersVisible(it) }
                        )
                        Spacer(Modifier.height(dimens.paddingMedium))
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f)
                        )
                        Spacer(Modifier.height(dimens.paddingMedium))
                        SettingsSwitchRow(
                            Modifier,
                            stringResource(R.string.accessibility_mini_reader_title),
                            stringResource(R.string.accessibility_mini_reader_desc),
                            viewModel.miniReaderEnabled.collectAsState().value,
                            { viewModel.setMiniReaderVisible(it) }
                        )
                        Spacer(Modifier.height(dimens.paddingMedium))
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f)
                        )
                        Spacer(Modifier.height(dimens.paddingLarge))
                        Text(
                            stringResource(R.string.accessibility_your_reading_experience),
                            Modifier.semantics { heading() },
                            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold)
                        )
                        // The menu marks the current page mode: paginated flow shows the flip
                        // option, scroll flow the scroll option.
                        if (showLayoutSheet) {
                            PageModeMenu(
                                menuAnchor,
                                { option ->
                                    viewModel.onPageModeSelected(option)
                                    // Choosing an option applies it and closes the menu in the
                                    // same step.
                                    showLayoutSheet = false
                                },
                                { showLayoutSheet = false },
                                false,
                                when (uiState.displaySettings.readerFlow) {
                                    ReaderFlow.Paginated -> FlipPageOption.INSTANCE
                                    ReaderFlow.Scroll -> ScrollPageOption.INSTANCE
                                },
                                PaddingValues(0.dp)
                            )
                        }
                        if (showColorSheet) {
                            ColorOptionMenu(
                                menuAnchor,
                                { option ->
                                    if (option == ColorOption.Custom) {
                                        showCustomColor = true
                                    } else {
                                        viewModel.onColorSelected(option)
                                    }
                                    showColorSheet = false
                                },
                                { showColorSheet = false },
                                when (uiState.displaySettings.readerColor) {
                                    is CustomReaderColor -> ColorOption.Custom
                                    ReaderColor.Light -> ColorOption.Light
                                    ReaderColor.System -> ColorOption.System
                                    ReaderColor.Dark -> ColorOption.Dark
                                    ReaderColor.Night -> ColorOption.Night
                                    ReaderColor.Sepia -> ColorOption.Sepia
                                },
                                PaddingValues(0.dp)
                            )
                        }
                        if (showFontSheet) {
                            FontOptionMenu(
                                menuAnchor,
                                { option ->
                                    viewModel.onFontSelected(option)
                                    showFontSheet = false
                                },
                                { showFontSheet = false },
                                when (uiState.displaySettings.font) {
                                    ReaderFont.Original -> OriginalFontOption.INSTANCE
                                    ReaderFont.Dyslexic -> OpenDyslexicFontOption.INSTANCE
                                    ReaderFont.Serif -> TraditionalFontOption.INSTANCE
                                    ReaderFont.Sans -> SimpleFontOption.INSTANCE
                                },
                                PaddingValues(0.dp)
                            )
                        }
                        // The reset action is only visible once the settings differ from the defaults.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .alpha(
                                    if (uiState.settings.copy(brightness = -1f) != ReaderSettings()) 1f else 0f
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.weight(1f))
                            ResetSettingsButton(Modifier, viewModel::onResetReaderSettings)
                        }
                        val settings = uiState.displaySettings
                        ReaderSettingsPanel(
                            Modifier,
                            settings.fontSize,
                            dimens,
                            BookFormat.REFLOWABLE,
                            viewModel::onFontSizeChange,
                            viewModel::onTextAlignToggle,
                            settings.textAlign,
                            when (settings.font) {
                                ReaderFont.Original -> OriginalFontOption.INSTANCE
                                ReaderFont.Dyslexic -> OpenDyslexicFontOption.INSTANCE
                                ReaderFont.Serif -> TraditionalFontOption.INSTANCE
                                ReaderFont.Sans -> SimpleFontOption.INSTANCE
                            },
                            { offset ->
                                menuAnchor = offset
                                showFontSheet = true
                            },
                            { offset ->
                                menuAnchor = offset
                                showLayoutSheet = true
                            },
                            { offset ->
                                menuAnchor = offset
                                showColorSheet = true
                            },
                            { showTextSettings = true },
                            when (settings.readerFlow) {
                                ReaderFlow.Paginated -> FlipPageOption.INSTANCE
                                ReaderFlow.Scroll -> ScrollPageOption.INSTANCE
                            },
                            when (settings.readerColor) {
                                is CustomReaderColor -> ColorOption.Custom
                                ReaderColor.Light -> ColorOption.Light
                                ReaderColor.System -> ColorOption.System
                                ReaderColor.Dark -> ColorOption.Dark
                                ReaderColor.Night -> ColorOption.Night
                                ReaderColor.Sepia -> ColorOption.Sepia
                            }
                        )
                        SettingsSwitchRow(
                            Modifier.padding(top = dimens.paddingLarge, bottom = dimens.paddingMedium + bottomBarPadding),
                            stringResource(R.string.settings_volume_button_title),
                            stringResource(R.string.settings_volume_button_description),
                            uiState.volumeButtonTurnPagesEnabled,
                            { viewModel.setVolumeButtonTurnPagesEnabled(it) }
                        )
                    }
                }
            }
            if (showCustomColor) {
                val readerColor = uiState.displaySettings.readerColor
                // A FixedColor holds a packed color value turned into a Compose Color;
                // DefaultColor and non-custom reader colors use the theme's background and
                // onBackground.
                val backgroundColor = if (readerColor is CustomReaderColor) {
                    when (val background = readerColor.pageColor) {
                        is FixedColor -> Color(background.color.toULong())
                        DefaultColor -> MaterialTheme.colorScheme.background
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    MaterialTheme.colorScheme.background
                }
                val textColor = if (readerColor is CustomReaderColor) {
                    when (val foreground = readerColor.textColor) {
                        is FixedColor -> Color(foreground.color.toULong())
                        DefaultColor -> MaterialTheme.colorScheme.onBackground
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    MaterialTheme.colorScheme.onBackground
                }
                CustomColorDialog(
                    Modifier,
                    backgroundColor,
                    textColor,
                    viewModel::onCustomBackgroundColor,
                    viewModel::onCustomTextColor,
                    windowSizeClass,
                    { showCustomColor = false }
                )
            }
            // The sheet reads every value from displaySettings and reports each change back
            // through its own view model callback.
            if (showTextSettings) {
                val settings = uiState.displaySettings
                TextSettingsSheet(
                    { showTextSettings = false },
                    settings.margins,
                    settings.pageMargin,
                    viewModel::onMarginsChange,
                    viewModel::onPageMarginChange,
                    settings.lineHeight,
                    viewModel::onLineHeightChange,
                    settings.letterSpacing,
                    settings.wordSpacing,
                    viewModel::onLetterSpacingChange,
                    viewModel::onWordSpacingChange,
                    windowSizeClass,
                    PaddingValues(0.dp)
                )
            }
        }

        @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
        @Composable
        fun BookReaderScreen(
            navigation: NavigationHandler,
            viewModel: BookReaderViewModel = hiltViewModel(),
            menuNavigation: NavigationHandler
        ) {
            val uiState = viewModel.uiState.collectAsState()
            val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)
            val navigationBarsPadding = WindowInsets.navigationBars.asPaddingValues(LocalDensity.current)
            val context = LocalContext.current
            // remember runs this block once per composition lifetime; after a configuration change
            // a new view is built while the view model keeps its navigator, which is what the else
            // branch handles.
            val readingSystemView = remember {
                val view = TelnetroReadingSystemView(context)
                val flow = viewModel.locatorController
                val flowScope = flow.scope
                // The status is read before any wiring, so it reflects the state left by a
                // previous view, if any.
                val status = flow.state.value.fileStateStatus
                val navigatorExisted = viewModel.navigator != null
                Log.d(
                    "BookReaderVM",
                    "initializeReader: navigatorExisted=$navigatorExisted, status=${status::class.simpleName}"
                )
                // Engine and reader view must be set on the view model and the controller first;
                // both branches below read them back through non-null assertions.
                viewModel.readingSystemEngine = view.readingSystemEngine
                viewModel.readerView = view.readingSystemEngine.readerView
                flow.engine = viewModel.readingSystemEngine!!
                flow.readerView = viewModel.readerView!!
                val existingNavigator = viewModel.navigator
                if (existingNavigator == null) {
                    val readerView = viewModel.readerView!!
                    val created = ReaderNavigator(
                        readerView,
                        viewModel::onVisibleReaderPositionChanged,
                        viewModel::onReaderInitRangeTo,
                        { viewModel.onReaderReady() },
                        viewModel::onReaderProgress,
                        viewModel::onPageProgressInfo,
                        viewModel.bookmarkManager::onBookmarkOnPage,
                        viewModel.bookmarkManager::onAddBookmark,
                        viewModel.viewModelScope,
                        viewModel::onChaptersGenerated,
                        viewModel::onReaderPosition
                    )
                    viewModel.navigator = created
                    flow.navigator = created
                    Log.d("BookReaderVM", "initializeReader: navigator CREATED")
                    Log.d("BookReaderFlow", "loadBook: started, hashFile=" + flow.hashFile)
                    // The book loads on the controller's own scope, not on the composition's, so
                    // leaving composition does not cancel it.
                    flowScope.launch { flow.loadBook() }
                } else {
                    // An existing navigator is pointed at the new reader view and the view model's
                    // scope instead of being created again.
                    val readerView = viewModel.readerView!!
                    existingNavigator.readerView = readerView
                    existingNavigator.scope = viewModel.viewModelScope
                    flow.navigator = viewModel.navigator!!
                    Log.d("BookReaderVM", "initializeReader: navigator UPDATED")
                    // A reader that was already open reuses its engine instead of loading the book again.
                    if (status is Opened || status is Showing) {
                        val mutableState = flow.mutableState
                        val restorePoint = mutableState.value.fileStateStatus.restorePoint()
                        // With no restore point, the book is reloaded from scratch.
                        if (restorePoint == null) {
                            flow.reloadBook()
                        } else {
                            val engine = flow.engine
                            val currentView = flow.readerView
                            val navigator = flow.navigator
                            // A fast reload needs all three; any of them missing is logged,
                            // reported as a warning and closes the reader.
                            if (engine != null && currentView != null && navigator != null) {
                                viewModel.menuState.update { it.copy(errorDialogState = null) }
                                flowScope.launch { flow.fastReload(engine, restorePoint, navigator, currentView) }
                            } else {
                                Log.e("BookReaderFlow", "tryFastReload: engine/view/navigator is null, closing reader")
                                val message = "tryFastReload: engine=" + (engine != null) + ", view=" +
                                        (currentView != null) + ", navigator=" + (navigator != null)
                                flow.errorReporter.logWarning(
                                    "BookReaderFlow: tryFastReload \u2014 null dependency",
                                    IllegalStateException(message)
                                )
                                flow.closeReader()
                            }
                        }
                    }
                }
                view
            }
            // Recomputed on each recomposition from the reader color; the effect below is keyed on
            // it, so the view is repainted only when it changes.
            val backgroundColor = readerBackgroundColor(uiState.value.readerSettingsUi.readerColor)
            LaunchedEffect(backgroundColor, readingSystemView) {
                readingSystemView.setBackgroundColor(backgroundColor.toArgb())
            }
            // Detaches the view from its parent on leaving composition; Android refuses to add a
            // view that still has a parent.
            DisposableEffect(readingSystemView) {
                onDispose {
                    (readingSystemView.parent as? ViewGroup)?.removeView(readingSystemView)
                }
            }
            // Keeps the screen on only while the reader is composed and clears the flag on
            // leaving.
            DisposableEffect(Unit) {
                val window = (context as Activity).window
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                onDispose {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            // Hides status and navigation bars while reading and shows them again when the screen
            // leaves composition.
            DisposableEffect(Unit) {
                val window = (context as Activity).window
                val controller = WindowCompat.getInsetsController(window, window.decorView)
                controller.hide(WindowInsetsCompat.Type.systemBars())
                onDispose {
                    controller.show(WindowInsetsCompat.Type.systemBars())
                }
            }
            LaunchedEffect(Unit) {
                viewModel.onReaderStarted(context)
            }
            val engine = remember { readingSystemView.readingSystemEngine }
            // The remember block above always leaves a navigator on the view model, so this
            // assertion holds the first time it runs.
            val navigator = remember { viewModel.navigator!! }
            val readerView = remember { readingSystemView.readingSystemEngine.readerView }
            // Each new navigation event is forwarded once, and null is ignored.
            LaunchedEffect(uiState.value.navigationEvent) {
                uiState.value.navigationEvent?.let { navigation.navigate(it) }
            }
            // The view model's one-off effects, one collector (each effect goes to one): leaving the reader becomes its
            // navigation event (Back); the reader tutorial follows the first book shown (ReaderFinished) in the menu navigation.
            LaunchedEffect(viewModel) {
                viewModel.sideEffect.collect {
                    if (it is BookReaderContract.SideEffect.Navigate) StateAction(viewModel, 1).invoke()
                    if (it is app.reader.ReaderFinished) menuNavigation.navigate(it)
                }
            }
            // Back goes through the view model's close path instead of popping the back stack
            // directly.
            BackHandler { viewModel.onCloseReader() }
            // ReaderActions takes its callbacks by position, so the order here must match its
            // constructor; upsertHighlight fills two consecutive slots.
            val actions = ReaderActions(
                viewModel::onCloseReader,
                viewModel::goToLocator,
                viewModel::onCloseReaderOnError,
                viewModel::onBrightnessChanged,
                viewModel::onSliderPosition,
                viewModel::onMenuClick,
                viewModel::onBookmarkMenuClick,
                viewModel::upsertHighlight,
                viewModel::upsertHighlight,
                viewModel::onRemoveHighlight,
                viewModel::addNote,
                viewModel::editNote,
                viewModel::deleteNote,
                viewModel::onManageNote,
                viewModel::clearManageNote,
                viewModel::onSearchResult,
                viewModel::onNextSearchItem,
                viewModel::onPrevSearchItem,
                viewModel::onClearSearch,
                { viewModel.onSearchClick() },
                viewModel::toggleReaderSettingsPanel,
                viewModel::onCopyText,
                viewModel::canShareText,
                viewModel::canCopyText,
                viewModel::handleMouseClick,
                viewModel::onBookMarkOption,
                viewModel::onNoteOption,
                viewModel::onHighlightOption,
                viewModel::onDismissError,
                menuNavigation,
                { StateAction(viewModel, 6).invoke() },
                viewModel::onSelectAnnotationMenuItem,
                viewModel::onTocMenuItem
            )
            // The menu's open panel (contents, annotations, search or settings) is emitted before the reader, as the
            // first commit's reader route did.
            app.reader.navigation.NavComposeUtils.ReaderMenuContent(uiState.value, viewModel, windowSizeClass, navigationBarsPadding, currentComposer, 0)
            // Everything below sees LocalIsReading as true.
            CompositionLocalProvider(LocalIsReading provides true) {
                // The navigation bar inset is applied here as padding, since the Scaffold inside
                // ReaderContent handles only top and horizontal insets.
                Box(Modifier.padding(navigationBarsPadding)) {
                    ReaderContent(
                        viewModel.events,
                        uiState.value,
                        windowSizeClass,
                        actions,
                        engine,
                        navigator,
                        readerView,
                        readingSystemView
                    )
                }
            }
        }

        @Composable
        fun ReaderContent(
            events: Flow<ReaderEvent>,
            uiState: ReaderUiState,
            windowSizeClass: WindowSizeClass,
            actions: ReaderActions,
            engine: ReadingSystemEngine,
            navigator: ReaderNavigator,
            readerView: ReaderView,
            readingSystemView: TelnetroReadingSystemView
        ) {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            val snackbarHostState = remember { SnackbarHostState() }
            val dimens = LocalDimens.current
            val activeHighlight = remember { mutableStateOf<HighlightItem?>(null) }
            val textSelection = remember { mutableStateOf<TextSelection?>(null) }
            val isSelecting = remember { mutableStateOf(false) }
            // Each controller is created once per composition lifetime and keeps a fixed reader
            // view, engine and navigator, so new values passed in later do not reach it.
            val styleApplier = remember { ReaderStateHolder(readerView) }
            val searchController = remember { SearchController(engine, scope, actions.onSearchResult, navigator) }
            // The search controller is released when it leaves composition.
            DisposableEffect(searchController) {
                onDispose { searchController.release() }
            }
            // When a selection is made, it is stored, selection mode turns on, and the navigator's
            // own selection is cleared in a coroutine.
            val highlightController = remember {
                HighlightController(readerView, actions.onUpsertHighlight) { selection ->
                    textSelection.value = selection
                    isSelecting.value = true
                    scope.launch { navigator.clearSelection() }
                }
            }
            val noteController = remember {
                // Managing a note ends selection mode before passing the note mode to the actions.
                NoteController(readerView, highlightController) { mode ->
                    isSelecting.value = false
                    actions.onManageNote(mode)
                }
            }
            val settings = uiState.readerSettingsUi
            val readerColor = settings.readerColor
            // These composable calls redraw bookmarks, highlights, notes, styles and search marks
            // from the current state on each recomposition; highlights and notes are limited to
            // the current spine index.
            navigator.DrawBookmarks(uiState.bookMarks, uiState.readerReadyToShow)
            highlightController.Highlights(uiState.highlights, uiState.position.spineIndex, uiState.readerReadyToShow)
            highlightController.ReaderColorEffect(readerColor)
            noteController.Notes(uiState.notes, uiState.position.spineIndex, uiState.readerReadyToShow)
            styleApplier.ReaderContent(settings, actions.onBrightnessChanged, currentComposer, 0)
            searchController.Query(uiState.searchState.query)
            searchController.ActiveResult(uiState.searchState.currentSearchItem)
            searchController.ReaderColorEffect(readerColor)
            val showControls = remember { mutableStateOf(false) }
            val showBookmarks = remember { mutableStateOf(false) }
            val isExpanded = isExpandedLayout()
            val settingsPanelState = remember { SettingsPanelState() }
            val showZoomDialog = remember { mutableStateOf(false) }
            val lastTapTime = remember { mutableStateOf(0L) }
            highlightController.SelectionMode(isExpanded)
            NotesSheet(
                uiState.manageNote,
                windowSizeClass,
                noteController,
                actions.onAddNote,
                actions.onEditNote,
                actions.onDeleteNote,
                actions.onClearManageNote
            )
            // On a compact layout the selection menu is a separate overlay; an expanded layout
            // does not show it here.
            if (!isExpanded) {
                SelectionMenu(
                    textSelection,
                    actions.onRemoveHighlight,
                    actions.onUpdateHighlight,
                    actions.onCopyText,
                    actions.canShareText(),
                    actions.canCopyText(),
                    noteController::addNote
                )
            }
            // One collector per events flow; each event is handled with the snackbar, navigator
            // and actions.
            LaunchedEffect(events) {
                events.collect { event -> event.handle(context, snackbarHostState, navigator, actions) }
            }
            // Controls are hidden when the reader becomes ready to show, so a fresh book opens
            // without them.
            LaunchedEffect(uiState.readerReadyToShow) {
                if (uiState.readerReadyToShow) {
                    showControls.value = false
                }
            }
            val backgroundColor = readerBackgroundColor(readerColor)
            // Icons are dark when the reader background is light, with luminance above 0.5.
            val useDarkIcons = backgroundColor.luminance() > 0.5f
            // The status bar takes the page color, and its icons turn dark for light pages: white
            // (luminance 1.0) gives dark icons, black (0.0) light ones.
            DisposableEffect(backgroundColor) {
                val window = (context as Activity).window
                window.statusBarColor = backgroundColor.toArgb()
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = useDarkIcons
                // Nothing is restored on dispose, so the status bar keeps the reader's color after
                // leaving.
                onDispose { }
            }
            // The error dialog and the zoom dialog are independent, so both can show at once.
            ReaderDialogs(
                uiState.errorDialogState,
                showZoomDialog.value,
                { showZoomDialog.value = false },
                actions.onDismissError,
                actions.onCloseReaderOnError,
                actions.onReload
            )
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // Only top and horizontal system bar insets reach innerPadding; the bottom inset comes
            // from the parent's navigation bar padding.
            Scaffold(
                snackbarHost = {
                    SnackbarHost(snackbarHostState, Modifier.padding(bottom = dimens.paddingLarge))
                },
                containerColor = backgroundColor,
                contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)
            ) { innerPadding ->
                ReaderLayout(
                    innerPadding,
                    isExpanded,
                    uiState,
                    showControls,
                    dimens,
                    readingSystemView,
                    readerView,
                    navigator,
                    actions,
                    settingsPanelState,
                    activeHighlight,
                    highlightController,
                    windowSizeClass,
                    isSelecting,
                    showBookmarks,
                    showZoomDialog,
                    lastTapTime
                )
            }
        }

        @Composable
        fun FontOptionMenu(
            offset: Offset,
            onOption: (FontOption) -> Unit,
            onDismiss: () -> Unit,
            fontOptionMenu: FontOption,
            contentPadding: PaddingValues
        ) {
            val options = listOf<MenuOption>(OriginalFontOption.INSTANCE, TraditionalFontOption.INSTANCE, SimpleFontOption.INSTANCE, OpenDyslexicFontOption.INSTANCE)
            OptionMenu(
                { offset },
                onDismiss,
                options,
                fontOptionMenu,
                contentPadding,
                false,
                { option -> onOption(option as FontOption) }
            )
        }

        @Composable
        fun ReaderDialogs(
            error: ReaderError?,
            showZoomDialog: Boolean,
            onDismissZoomDialog: () -> Unit,
            onDismissError: () -> Unit,
            onCloseReaderOnError: () -> Unit,
            onReload: () -> Unit = {}
        ) {
            val context = LocalContext.current
            if (error != null) {
                val titleRes = error.titleResId
                val message = when (val errorMessage = error.descriptionContent) {
                    is ResourceErrorMessage -> stringResource(errorMessage.resId)
                    is TextErrorMessage -> errorMessage.userError.let {
                        @Suppress("UNCHECKED_CAST")
                        app.publication.errors.ResourceText(it.stringId, it.args as Array<Any>, it.quantity).localize(context)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // An error without its own title uses the generic open-book error title.
                val title = if (titleRes != null) {
                    stringResource(titleRes)
                } else {
                    stringResource(R.string.reader_open_book_error_title)
                }
                // The button reads Got it when dismissing closes the reader and Reload otherwise,
                // the same choice the second callback makes.
                InfoDialog(
                    {
                        // Confirm and dismiss both clear the error. They also close the reader
                        // when the error requires it; an error that can be retried offers a
                        // reload as its button.
                        onDismissError()
                        if (error.shouldCloseReaderOnDismiss) onCloseReaderOnError()
                    },
                    {
                        onDismissError()
                        if (error.shouldCloseReaderOnDismiss) onCloseReaderOnError() else onReload()
                    },
                    title,
                    message,
                    stringResource(if (error.shouldCloseReaderOnDismiss) R.string.title_got_it else R.string.title_reload)
                )
            }
            // Both callbacks only dismiss the zoom dialog; it changes nothing else.
            if (showZoomDialog) {
                InfoDialog(
                    onDismissZoomDialog,
                    onDismissZoomDialog,
                    stringResource(R.string.reader_zoom_unavailable_title),
                    stringResource(R.string.reader_zoom_unavailable_description),
                    stringResource(R.string.title_got_it)
                )
            }
        }

        @Composable
        fun ReaderLoadingScreen(modifier: Modifier = Modifier, readerColor: ReaderColor) {
            // Sepia and Night take the dark scheme, a custom color takes the light scheme for its
            // default colors, and System follows the app theme.
            val colorScheme = when (readerColor) {
                is CustomReaderColor -> ReaderColorSchemes.Light
                ReaderColor.Light -> ReaderColorSchemes.Light
                ReaderColor.System -> MaterialTheme.colorScheme
                ReaderColor.Dark -> ReaderColorSchemes.Dark
                ReaderColor.Night -> ReaderColorSchemes.Dark
                ReaderColor.Sepia -> ReaderColorSchemes.Dark
            }
            // Sepia uses the scheme's surface and onSurface instead of background and
            // onBackground; a custom color uses its fixed colors where set.
            val backgroundColor = if (readerColor == ReaderColor.Sepia) {
                colorScheme.surface
            } else if (readerColor is CustomReaderColor) {
                when (val background = readerColor.pageColor) {
                    is FixedColor -> Color(background.color.toULong())
                    DefaultColor -> colorScheme.background
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                colorScheme.background
            }
            val indicatorColor = if (readerColor == ReaderColor.Sepia) {
                colorScheme.onSurface
            } else if (readerColor is CustomReaderColor) {
                when (val foreground = readerColor.textColor) {
                    is FixedColor -> Color(foreground.color.toULong())
                    DefaultColor -> colorScheme.onBackground
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                colorScheme.onBackground
            }
            Box(
                modifier
                    .fillMaxSize()
                    .background(backgroundColor, RectangleShape)
            ) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = indicatorColor)
                // The logo sits 48 dp above the bottom edge, below the centered spinner.
                Image(
                    painterResource(R.drawable.ic_logo_reader),
                    "logo",
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 48.dp)
                )
            }
        }
    }
}
