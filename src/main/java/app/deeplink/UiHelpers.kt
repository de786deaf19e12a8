/*
 * Collects small Android and Compose helpers together with several reader and library screens. The
 * non-UI helpers turn theme attributes, paint styles, tooltips, Bundle values, ab values,
 * bookmarks, dates and publication encryption data into the forms their callers need. The date
 * helpers work as a chain: formatDateRange hands single dates to formatSingleDate, and both pick
 * between formatMonthDay and UiHelpers.formatYearMonthDay by comparing years. The composables pass
 * state down and callbacks up: TextLayoutSheet wraps TextLayoutSheetContent in a bottom sheet,
 * TextLayoutSettings lays out rows of SpacingStepper controls, LibrarySearchScreen collects its
 * view model's flows and feeds LibrarySearchContent plus its sheets and dialogs, and ReaderNavHost
 * hands its visible-dialog list to PopulateVisibleList. ReaderContent draws the reader's overlays,
 * each dialog gated by its own flag in ReaderOverlayState.
 */
package app.deeplink

import accessibility.SemanticsBlock
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.TextPaint
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.appcompat.widget.TooltipCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import app.model2.Bookmark
import choices.ChoiceHandler
import app.collections.ui.addToCollectionSheet as AddToCollectionSheet
import app.collections.ui.createCollectionDialog as CreateCollectionSheet
import app.collections.ui.collectionItemDialog as EditCollectionSheet
import com.evderio.reader.app.R
import publication.PublicationItem
import common.ConfirmActionDialog
import app.ui3.AlertMessageDialog as MessageDialog
import common.OptionsMenu2Screen
import common.ReaderBottomSheet
import app.ui3.UiHelpers2.Companion.SearchField as SearchBar
import components.DropdownSetting
import components.EmptyState
import components.PublicationList
import controls.BookmarkIdKey
import controls.MenuAnchorAction
import controls.ScopedReaderAction
import controls.SliderSemantics
import controls.SliderThumb
import controls.SliderTrack
import details.currentDetails
import effects.ListScrollEffect
import app.ui.SwitchLambda as BoundCallback
import handlers.ContentMeasurePolicy
import handlers.FocusClearHandler
import app.ui.DispatchingSuspendLambda as LibraryLoadEffect
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Spliterator
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import labels.DescriptionBlock
import menus.CloseButtonContent
import menus.DeleteOption
import menus.EditOption
import menus.GoToOption
import menus.SheetCloseAction
import org.json.JSONObject
import org.readium.r2.shared.publication.Properties
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.encryption.Encryption
import pages.PageList
import reader.BookDetailsDialog
import readerui.ReaderUiUtils.Companion.PublicationMenuSheet as BookMenuSheet
import reader.BookmarksDialog
import reader.ContentsDialog
import reader.HighlightsDialog
import reader.MenuAction
import reader.MenuItemAction
import reader.MenuItemEditAction
import reader.NavigatorAction
import reader.NotesDialog
import reader.OverlayAction
import reader.PageNavigationButtons
import reader.ReaderListSync
import reader.ReaderMenu
import reader.ReaderMenuState
import reader.ReaderNavigator
import reader.ReaderOverlayState
import reader.SeekHandler
import reader.TalkBackHighlightDialog
import readerui.isExpandedLayout
import readermodel.TextAlignment
import app.reader.state2.BookReaderState
import readerstate.PagesContent
import readerstate.SliderProgress
import search.LibrarySearchViewModel
import searchui.SearchResultItems
import app.ui.actions.DeferredAction as SearchScreenAction
import sources.LibrarySource
import sync.BookmarkRecord
import talkback.HighlightRequestAction
import app.pager.AlignmentOption
import textsettings.CenterOption
import textsettings.EndOption
import textsettings.JustifyOption
import textsettings.MenuVisibilityAction
import textsettings.SpacingStepAction
import textsettings.StartOption
import textsettings.StepButtonAction
import textsettings.TextLayoutSheetContent
import theme.LocalDimensions

/**
 * Holds helper functions and extension functions, plus two mutable fields; because this is an
 * object, those fields exist once per process and every caller shares them.
 */
object UiHelpers {
    @JvmField
    var counter: Int = 0

    @JvmField
    var cachedFlag: Boolean? = null

    /**
     * A compile-time constant, so its value is copied into each place that uses it rather than
     * read from this object.
     */
    const val ZERO = 0

    /**
     * Returns the value provided by the publication's [io.d_2] service, or [io.b_2] when there is none.
     */
    fun Publication.resolveIoOrDefault(): io.c_2 = findService(io.d_2::class)?.k() ?: io.b_2
    /**
     * Formats an epoch-millisecond time with the "yMMMd" skeleton (year, short month, day) for the
     * given locale; formatDateRange and formatSingleDate call it whenever the year has to be
     * shown.
     */
    fun formatYearMonthDay(time: Long, locale: Locale): String =
        com.google.android.material.datepicker.i0_2.b("yMMMd", locale).format(Date(time))
    /**
     * Passes the context, CoroutineStart.DEFAULT and the block to
     * com.couchbase.lite.internal.core.o_2, then returns what ph.u_2.v makes of that object; the
     * block runs with a CoroutineScope receiver and may return any value, including null.
     */
    fun createSharedFlow(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): w3.l_2 {
        return ph.u_2.v(com.couchbase.lite.internal.core.o_2(context, CoroutineStart.DEFAULT, block))
    }
    /**
     * Looks up an attribute in this context's theme and returns a new TypedValue holding it, or
     * null when the theme sets no value for it; each call allocates its own TypedValue, so callers
     * may keep the result.
     */
    fun Context.resolveThemeValue(@AttrRes attributeResId: Int): TypedValue? {
        val typedValue = TypedValue()
        // Passing true asks the theme to follow resource references, so an attribute that points
        // at another resource resolves to that resource's value where possible.
        val isResolved: Boolean = theme.resolveAttribute(attributeResId, typedValue, true)
        return if (isResolved) {
            typedValue
        } else {
            null
        }
    }

    /**
     * Gives defaultValue whenever the attribute is missing or resolves to any type other than
     * TYPE_INT_BOOLEAN; for example, an attribute holding a color or a dimension also yields
     * defaultValue.
     */
    fun Context.resolveThemeBoolean(@AttrRes attributeResId: Int, defaultValue: Boolean): Boolean {
        val value = resolveThemeValue(attributeResId)
        // If the given attribute is set to "true" or "false" then type will be TYPE_INT_BOOLEAN, otherwise it will be TYPE_REFERENCE
        // if it's set to a boolean resource.
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // TypedValue keeps a boolean in data as an int, and any non-zero value counts as true.
            return value.data != 0
        }
        return defaultValue
    }

    /**
     * Same lookup as resolveThemeValue, but a missing value throws IllegalArgumentException whose
     * message names featureName and the attribute's resource name; getResourceName is only called
     * on that failing path.
     */
    fun Context.requireThemeValue(@AttrRes attributeResId: Int, featureName: String): TypedValue {
        return resolveThemeValue(attributeResId)
            ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update "
                            + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    featureName,
                    resources.getResourceName(attributeResId),
                ))
    }

    /**
     * Sets this paint's alpha from a 0..1 fraction: the value is clamped to that range and scaled
     * to 0..255 with rounding, so 0.5 gives 128 (127.5 rounds up), 1.7 gives 255 and -0.3 gives 0.
     */
    fun TextPaint.setTextAlpha(alpha: Float) {
        // NaN returns early and leaves the current alpha unchanged; without this check, min and
        // max would pass NaN through and roundToInt throws IllegalArgumentException for NaN.
        if (alpha.isNaN()) {
            return
        } else {
            this.setAlpha((0xFF * max(0F, min(alpha, 1F))).roundToInt())
        }
    }

    fun setTooltipText(view: View, tooltipText: CharSequence?) {
        // From API 26 (O) the view shows the tooltip itself. Before that, AppCompat's tooltip
        // handler does: null or empty text removes the tooltip and its long-click and hover
        // listeners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The framework's own tooltip property accepts null too, which clears any tooltip
            // already set.
            view.tooltipText = tooltipText
            return
        }
        TooltipCompat.setTooltipText(view, tooltipText)
    }

    /**
     * A sequential stream of unknown size over the nodes of [type] under this one, declared
     * distinct, non-null and ordered.
     */
    @Suppress("UNCHECKED_CAST")
    fun org.jsoup.nodes.Element.toStream(type: Class<*>): Stream<*> {
        // NodeIterator walks this element's node tree. The cast of type is unchecked, so type is
        // passed on exactly as given, and the final false makes the stream sequential rather than
        // parallel.
        return StreamSupport.stream(
            Spliterators.spliteratorUnknownSize(org.jsoup.nodes.NodeIterator(this, type as Class<org.jsoup.nodes.Node>), Spliterator.DISTINCT or Spliterator.NONNULL or Spliterator.ORDERED),
            false
        )
    }

    // Values are those of StrokeCap: 0 butt, 1 round, 2 square.
    fun toStrokeCap(value: Int): Paint.Cap {
        // Any other value, such as -1 or 3, falls back to BUTT, the same result as 0.
        return when (value) {
            0 -> Paint.Cap.BUTT
            1 -> Paint.Cap.ROUND
            2 -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    // Values are those of StrokeJoin: 0 miter, 1 round, 2 bevel.
    fun toStrokeJoin(value: Int): Paint.Join {
        // Any value outside 0..2 falls back to MITER, the same result as 0.
        return when (value) {
            0 -> Paint.Join.MITER
            1 -> Paint.Join.ROUND
            2 -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }

    /**
     * Turns a value into a form the ab types accept, rebuilding maps and lists recursively;
     * fromCouchbaseValue goes the other way for ab.e0_2 and ab.n_2 values. Branches are checked
     * top to bottom, so a value that matches an earlier branch, such as an ab.s0_2, is returned as
     * it is before the Map or List branches are tried.
     */
    fun toCouchbaseValue(value: Any?): Any? {
        return when (value) {
            // Null, booleans, numbers and strings need no conversion and are returned unchanged.
            null, is Boolean, is Number, is String -> value
            is ab.p, is ab.r0_2 -> value
            is ab.s0_2 -> value
            is Map<*, *> -> {
                // A Map is never stored as itself: a new ab.s0_2 is created and handed the map
                // through o, and that new object is returned.
                val dict = ab.s0_2()
                dict.o(value)
                dict
            }
            is ab.e0_2 -> value.m()
            is List<*> -> {
                // A List becomes a new ab.r0_2, typed as ab.n_2 so that its members a and b can be
                // reached; the input list itself is not kept.
                val array: ab.n_2 = ab.r0_2()
                // The reset and the appends below run while holding the monitor of array.a, so
                // other code that synchronizes on the same object cannot interleave with them.
                synchronized(array.a) {
                    val internalArray = array.b
                    val items = internalArray.h
                    // When internalArray.d is false, the conversion stops with ab.a0_2, whose
                    // message says that a non-mutable MArray cannot be cleared.
                    if (!internalArray.d) {
                        throw ab.a0_2("Cannot clear items in a non-mutable MArray", null as Exception?)
                    }
                    internalArray.a()
                    // d(true) and the clear only happen when items already holds something; an
                    // empty list skips both.
                    if (!items.isEmpty()) {
                        internalArray.d(true)
                        items.clear()
                    }
                    // Each element goes through toCouchbaseValue again, so nested maps, lists and
                    // dates are converted at any depth, and a null element stays null.
                    for (element in value) {
                        array.b.e(if (element === array) (element as ab.n_2).g() else toCouchbaseValue(element))
                    }
                }
                array
            }
            is ab.n_2 -> value.g()
            is Date -> (ib.h_2.a.get() as SimpleDateFormat).format(value)
            else -> throw IllegalArgumentException(
                android.support.v4.media.session.l_2.F(
                    "InvalidCouchbaseObjType",
                    value.javaClass.simpleName,
                    "MutableDictionary, Dictionary, Map, MutableArray, Array, List, Blob, Date, String, Number, Boolean and null"
                )
            )
        }
    }

    /**
     * Copies the bookmark's fields into a BookmarkRecord by position, so their order must match
     * BookmarkRecord's constructor. The third argument is the constant 1 for every record,
     * accountId comes from the caller, and the locator passes through l_2.U before it is stored.
     */
    fun Bookmark.toBookmarkRecord(accountId: String): BookmarkRecord {
        return BookmarkRecord(
            progress,
            pageIndex,
            1,
            bookId,
            title,
            text,
            accountId,
            android.support.v4.media.session.l_2.U(locator),
            createdAt
        )
    }

    /**
     * The library screen (the LibraryScreen route's content, kind 1 of NavComposableLambda) in the
     * compiled form the navigation graph calls it by: a null [viewModel] takes the screen's own
     * from Hilt.
     */
    fun Screen(paddingValues: PaddingValues, viewModel: app.reading.LibraryViewModel?, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Chooses the LibraryScreen overload with or without the view model.
        val content: @Composable () -> Unit = {
            if (viewModel == null) {
                app.ui.compose3.AppUtils.LibraryScreen(paddingValues)
            } else {
                app.ui.compose3.AppUtils.LibraryScreen(paddingValues, viewModel)
            }
        }
        // The cast relies on a @Composable () -> Unit being callable with a Composer and an Int of
        // change flags; the content runs with the caller's composer and 0 as its flags.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * The stored bookmark of the reader's [item] in the book state [fileStateId]: its position is
     * the locator's JSON, the form UriUtils.toLocatorData reads back.
     */
    fun toRenderSettings(item: app.bookmark2.BookmarkItem, fileStateId: String): Bookmark {
        // The JSON is built in memory: the generator writes into this StringWriter, whose text
        // becomes the bookmark's position string.
        val writer = java.io.StringWriter()
        val generator = app.bridge.MessageSerializer.jsonFactory.createGenerator(writer)
        generator.writeStartObject()
        // The locator writes its own fields inside the object opened on the line before.
        item.locatorData.writeJson(generator)
        generator.writeEndObject()
        // close flushes anything the generator still buffers into the writer; calling
        // writer.toString() before it could give incomplete JSON.
        generator.close()
        // Fields are passed by position: the item's id, page, percentage, bookmark id and both
        // phrases, then fileStateId, the locator JSON and the date.
        return Bookmark(
            item.id, item.page, item.percentageInBook, item.bookmarkId, item.phrase, item.customPhrase,
            fileStateId, writer.toString(), item.date,
        )
    }

    /**
     * Unwraps an ab.e0_2 through k() and an ab.n_2 through f(); any other value, such as a String
     * or a Number, comes back unchanged, and null returns null straight away.
     */
    fun fromCouchbaseValue(value: Any?): Any? {
        if (value == null) return null
        return if (value is ab.e0_2) {
            value.k()
        } else if (value is ab.n_2) {
            value.f()
        } else {
            value
        }
    }
}

/**
 * Draws the reader's overlay layer inside a Box. Two effects keep lists in sync, the page
 * navigation buttons are always present, the menu and each dialog appear only while their flag in
 * state is true, and a page strip is added at the bottom when the layout's content is
 * PagesContent. Every callback is built inside remember, keyed on the objects it captures, so
 * children get the same callback object across recompositions until one of those objects changes.
 */
@Composable
fun BoxScope.ReaderContent(
    state: ReaderOverlayState,
    bookReaderState: BookReaderState,
    menuState: ReaderMenuState,
    readerNavigator: ReaderNavigator,
    fixedLayout: Boolean,
    isSupportDualPage: Boolean,
    onPrepareHighlightFromTalkBack: (Any?, Any?) -> Unit,
) {
    val infoVisible = state.infoVisible
    val pageNotes = state.pageNotes
    val pageHighlights = state.pageHighlights
    val layout = bookReaderState.layout
    val readingMode = bookReaderState.readingMode
    // This scope is tied to ReaderContent's place in the composition and is cancelled when
    // ReaderContent leaves; two menu callbacks receive it.
    val scope = rememberCoroutineScope()

    // Keyed on the highlights list and the reading mode: when either one changes, the running
    // ReaderListSync is cancelled and a new one starts.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        bookReaderState.highlights,
        readingMode,
        block = remember(state, readerNavigator, bookReaderState) {
            ReaderListSync(state, readerNavigator, bookReaderState, null, 0)
        } as suspend CoroutineScope.() -> Unit
    )
    // The same kind of effect, this time for notes; its ReaderListSync differs from the one above
    // only in its last argument, and it restarts when the notes or the reading mode change.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        bookReaderState.notes,
        readingMode,
        block = remember(state, readerNavigator, bookReaderState) {
            ReaderListSync(state, readerNavigator, bookReaderState, null, 1)
        } as suspend CoroutineScope.() -> Unit
    )
    // Both navigation callbacks are remembered on readerNavigator alone and differ only in their
    // last argument.
    PageNavigationButtons(
        fixedLayout,
        isSupportDualPage,
        bookReaderState.toolbar.mode,
        remember(readerNavigator) { NavigatorAction(readerNavigator, 0) },
        remember(readerNavigator) { NavigatorAction(readerNavigator, 1) },
    )

    // The menu gets four flags first: whether the page is bookmarked, whether state holds page
    // highlights, whether it holds page notes, and whether a text selection exists. The remaining
    // arguments are callbacks passed by position, so their order must match ReaderMenu's
    // parameters.
    if (state.menuVisible.value) {
        ReaderMenu(
            bookReaderState.isBookmarked,
            pageHighlights.value.isNotEmpty(),
            pageNotes.value.isNotEmpty(),
            state.selection.value != null,
            remember(state) { OverlayAction(state, 5) },
            remember(menuState) { MenuAction(menuState, 0) },
            remember(state) { OverlayAction(state, 8) },
            remember(state) { OverlayAction(state, 9) },
            remember(menuState) { MenuAction(menuState, 1) },
            remember(state) { OverlayAction(state, 10) },
            remember(scope, state, readerNavigator, menuState) {
                ScopedReaderAction(scope, state, readerNavigator, menuState, 3)
            },
            remember(state) { OverlayAction(state, 11) },
            remember(state) { OverlayAction(state, 3) },
            remember(state, scope, readerNavigator) {
                androidx.compose.runtime.q(scope, state, readerNavigator, 19)
            },
            remember(state) { OverlayAction(state, 12) },
            remember(state) { OverlayAction(state, 13) },
            remember(menuState) { MenuAction(menuState, 2) },
            remember(menuState) { MenuAction(menuState, 3) },
        )
    }
    // The details dialog shows only when the info flag is set and currentDetails gives a value for
    // bookReaderState.details.
    if (infoVisible.value) {
        currentDetails(bookReaderState.details)?.let { details ->
            BookDetailsDialog(details, remember(state) { OverlayAction(state, 14) })
        } ?: run {
            // Nothing to show: close the info overlay again.
            infoVisible.value = false
        }
    }
    // The dialogs below are independent if blocks, so several of them are composed together when
    // several flags are true. Each dialog gets a close callback bound to state and item callbacks
    // bound to menuState.
    if (state.contentsVisible.value) {
        ContentsDialog(
            bookReaderState.tableOfContents,
            remember(state) { OverlayAction(state, 15) },
            remember(menuState) { MenuItemAction(menuState, 5) },
        )
    }
    if (state.bookmarksVisible.value) {
        BookmarksDialog(
            bookReaderState.bookmarks,
            remember(state) { OverlayAction(state, 0) },
            remember(menuState) { MenuItemAction(menuState, 0) },
            remember(menuState) { MenuItemEditAction(menuState, 0) },
        )
    }
    // HighlightsDialog serves two lists: this block shows state.pageHighlights, and the next block
    // shows bookReaderState.highlights with different callback variants.
    if (state.pageHighlightsVisible.value) {
        HighlightsDialog(
            pageHighlights.value,
            remember(state) { OverlayAction(state, 1) },
            remember(menuState) { MenuItemAction(menuState, 1) },
            remember(menuState) { MenuItemEditAction(menuState, 1) },
        )
    }
    if (state.highlightsVisible.value) {
        HighlightsDialog(
            bookReaderState.highlights,
            remember(state) { OverlayAction(state, 2) },
            remember(menuState) { MenuItemAction(menuState, 2) },
            remember(menuState) { MenuItemEditAction(menuState, 2) },
        )
    }
    // As with highlights, NotesDialog shows state.pageNotes here and bookReaderState.notes in the
    // next block.
    if (state.pageNotesVisible.value) {
        NotesDialog(
            pageNotes.value,
            remember(state) { OverlayAction(state, 4) },
            remember(menuState) { MenuItemAction(menuState, 3) },
            remember(menuState) { MenuItemEditAction(menuState, 3) },
        )
    }
    if (state.notesVisible.value) {
        NotesDialog(
            bookReaderState.notes,
            remember(state) { OverlayAction(state, 6) },
            remember(menuState) { MenuItemAction(menuState, 4) },
            remember(menuState) { MenuItemEditAction(menuState, 4) },
        )
    }
    // The request callback is remembered on onPrepareHighlightFromTalkBack as well as on state, so
    // a new callback from the caller yields a new request action.
    if (state.talkBackHighlightVisible.value) {
        TalkBackHighlightDialog(
            remember(state) { OverlayAction(state, 7) },
            remember(onPrepareHighlightFromTalkBack, state) {
                HighlightRequestAction(6, state, onPrepareHighlightFromTalkBack)
            },
        )
    }
    // Only PagesContent gets a page list. The is check smart-casts content so that content.pages
    // can be read, and any other content type adds nothing here.
    val content = layout.content
    if (content is PagesContent) {
        val dimensions = LocalDimensions.current
        // A full-size Column with Arrangement.Bottom pushes the page list to the bottom of the
        // reader's Box.
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
            PageList(
                Modifier.padding(horizontal = dimensions.screenPadding, vertical = dimensions.mediumSpacing),
                content.pages,
                layout.currentPage,
                menuState.onPageClick,
                menuState.onPageLongClick,
                menuState.pageActions,
                menuState.onPageShown,
            )
        }
    }
}

/**
 * Composable that displays a menu for a bookmark.
 */
@Composable
fun BookmarkMenu(
    bookmarkId: Long,
    bookmark: Bookmark?,
    onOption: (Any?, Any?) -> Unit,
    onDismiss: () -> Unit,
    placement: h0.b1_2,
) {
    // Options
    val goToLabel = stringResource(R.string.bookmark_goto)
    // Go to and edit use the onBackground color, while delete uses the error color; edit and
    // delete get 16dp icon resources, and go to is given no icon resource.
    val goTo = GoToOption(MaterialTheme.colorScheme.onBackground, goToLabel)
    val editLabel = stringResource(R.string.bookmark_edit)
    val edit = EditOption(MaterialTheme.colorScheme.onBackground, R.drawable.ic_edit_16, editLabel)
    val deleteLabel = stringResource(R.string.bookmark_delete)
    // The options are passed in the order go to, edit, delete. The selection callback is
    // remembered on onOption and bookmark, so showing a different bookmark rebuilds it.
    val options = listOf(goTo, edit, DeleteOption(MaterialTheme.colorScheme.error, R.drawable.ic_delete_16, deleteLabel))

    // OptionsMenu
    OptionsMenu2Screen(
        null,
        BookmarkIdKey(bookmarkId, 1),
        onDismiss,
        options,
        placement,
        remember(onOption, bookmark) { BoundCallback(12, onOption, bookmark) },
    )
}

/**
 * Shows each visible entry of the dialog navigator's back stack as a platform Dialog. An entry
 * counts as visible once its lifecycle reaches STARTED, or at once in inspection mode.
 * PopulateVisibleList receives the same visible list, and dialogsToDispose is shared between each
 * dialog's content and the cleanup effect.
 */
@Composable
fun ReaderNavHost(dialogNavigator: DialogNavigator) {
    // Created once here and handed to the content of every dialog.
    val saveableStateHolder = rememberSaveableStateHolder()
    val dialogBackStack by dialogNavigator.state.backStack.collectAsState()
    val isInspecting = LocalInspectionMode.current
    // Rebuilt from scratch whenever the back stack changes. Only entries at least STARTED are
    // copied in, unless LocalInspectionMode is true, in which case every entry is copied. Because
    // it is a SnapshotStateList, later additions or removals recompose the loop below.
    val dialogs = remember(dialogBackStack) {
        SnapshotStateList<NavBackStackEntry>().also { list ->
            list.addAll(dialogBackStack.filter { entry ->
                isInspecting || entry.lifecycle.currentState >= Lifecycle.State.STARTED
            })
        }
    }

    // Sets up one lifecycle-keyed effect per back stack entry, each given this same dialogs list
    // and the inspection flag.
    PopulateVisibleList(dialogs, dialogBackStack)

    val transitionsInProgress = dialogNavigator.state.transitionsInProgress.collectAsState()
    // Remembered once for the life of this composable and shared by reference with every dialog's
    // content and with the effect at the end.
    val dialogsToDispose = remember { SnapshotStateList<NavBackStackEntry>() }

    // The cast assumes every entry on this navigator has a DialogNavigator.Destination, and any
    // other destination throws ClassCastException here; the destination's dialogProperties
    // configure the Dialog.
    for (backStackEntry in dialogs) {
        val destination = backStackEntry.destination as DialogNavigator.Destination
        @Suppress("UNCHECKED_CAST")
        Dialog(
            onDismissRequest = remember(dialogNavigator, backStackEntry) {
                d8.s_2(1, dialogNavigator, backStackEntry)
            },
            properties = destination.dialogProperties,
            content = e8.n_2(
                backStackEntry,
                dialogNavigator,
                saveableStateHolder,
                dialogsToDispose,
                destination
            ) as @Composable () -> Unit,
        )
    }

    // Restarts whenever the set of transitions in progress changes, running cd.c_2 with that
    // state, the navigator and the shared dispose list.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        transitionsInProgress.value,
        dialogsToDispose,
        block = remember(transitionsInProgress, dialogNavigator) {
            cd.c_2(transitionsInProgress, dialogNavigator, dialogsToDispose, null, 1)
        } as suspend CoroutineScope.() -> Unit
    )
}

/**
 * Maps the reader's TextAlignment to the matching option object, then shows the text layout
 * content in a ReaderBottomSheet that fills the screen on expanded layouts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextLayoutSheet(
    onDismiss: () -> Unit,
    textAlignment: TextAlignment,
    lineSpacing: Float,
    onLineSpacing: (Float) -> Unit,
    onWordSpacing: (Float) -> Unit,
    wordSpacing: Float,
    onLetterSpacing: (Float) -> Unit,
    letterSpacing: Float,
    pageMargins: Float,
    onPageMargins: (Float) -> Unit,
    onAlignment: (Any?) -> Unit,
    windowSizeClass: WindowSizeClass,
    paddingValues: PaddingValues,
) {
    val isExpanded = isExpandedLayout(windowSizeClass)
    val sheetState = rememberModalBottomSheetState()
    // The when is used as an expression, so it must cover every TextAlignment value; a new value
    // fails to compile until it is mapped here.
    val alignmentOption: AlignmentOption = when (textAlignment) {
        TextAlignment.Justify -> JustifyOption
        TextAlignment.Center -> CenterOption
        TextAlignment.Start -> StartOption
        TextAlignment.End -> EndOption
    }
    // Only expanded layouts force full size; otherwise the modifier adds no size, and the sheet
    // sizes itself.
    val sheetModifier = if (isExpanded) {
        Modifier.fillMaxSize()
    } else {
        Modifier
    }
    // The sheet is padded for the horizontal and bottom system bars only; the top edge gets no
    // inset padding.
    @Suppress("UNCHECKED_CAST")
    ReaderBottomSheet(
        onDismiss,
        sheetModifier.windowInsetsPadding(
            WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
        ),
        sheetState,
        null,
        MaterialTheme.colorScheme.background,
        content = TextLayoutSheetContent(
            isExpanded,
            sheetState,
            lineSpacing,
            onLineSpacing,
            onWordSpacing,
            wordSpacing,
            onLetterSpacing,
            letterSpacing,
            pageMargins,
            onPageMargins,
            alignmentOption,
            onAlignment,
            paddingValues,
            onDismiss
        ) as @Composable () -> Unit,
    )
}

/**
 * Lays out the text layout controls: a title row with a close button, an alignment dropdown, and
 * two rows of paired SpacingStepper controls. menuAnchor and isAlignmentMenuVisible are the state
 * shared between the dropdown, which receives both through MenuAnchorAction, and the alignment
 * menu composed at the top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextLayoutSettings(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    sheetState: androidx.compose.material3.SheetState,
    lineSpacing: Float,
    onLineSpacing: (Float) -> Unit,
    onWordSpacing: (Float) -> Unit,
    wordSpacing: Float,
    onLetterSpacing: (Float) -> Unit,
    letterSpacing: Float,
    pageMargins: Float,
    onPageMargins: (Float) -> Unit,
    alignmentOption: AlignmentOption,
    onAlignment: (Any?) -> Unit,
    paddingValues: PaddingValues,
    onDismiss: () -> Unit,
) {
    // Handed to the close action together with sheetState and onDismiss.
    val scope = rememberCoroutineScope()
    val dimensions = LocalDimensions.current
    val insets = WindowInsets.navigationBars
    // A single padding modifier reused by every row, wider on expanded layouts.
    val horizontalPadding = Modifier.padding(
        horizontal = if (isExpanded) dimensions.largeSpacing else dimensions.mediumSpacing
    )
    // Holds Offset.Zero until the dropdown's action gives it a value; it is passed to the menu as
    // its first argument.
    val menuAnchor = remember { mutableStateOf(Offset.Zero) }
    val isAlignmentMenuVisible = remember { mutableStateOf(false) }
    // The menu exists in the composition only while the flag is true; its choice handler and its
    // dismiss handler both receive the flag.
    if (isAlignmentMenuVisible.value) {
        android.support.v4.media.session.l_2.c(
            menuAnchor.value,
            remember(onAlignment) { ChoiceHandler(onAlignment, isAlignmentMenuVisible, 1) },
            remember { MenuVisibilityAction(isAlignmentMenuVisible, 0) },
            alignmentOption,
            paddingValues
        )
    }
    // The column scrolls vertically (the true enables scrolling) and, after the small bottom
    // spacing, adds bottom padding for the navigation bars.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = dimensions.smallSpacing)
            .verticalScroll(rememberScrollState(), true)
            .windowInsetsPadding(insets.only(WindowInsetsSides.Bottom))
    ) {
        Row(
            Modifier.fillMaxWidth().then(horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title's semantics come from SemanticsBlock(26); mergeDescendants is false, so
            // nothing is merged into it.
            Text(
                stringResource(R.string.settings_layout_title),
                modifier = Modifier.semantics(mergeDescendants = false, properties = remember { SemanticsBlock(26) }),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
            // The weighted spacer takes all free width, which pushes the close button to the end
            // of the row.
            Spacer(Modifier.weight(1f))
            @Suppress("UNCHECKED_CAST")
            IconButton(
                onClick = remember(sheetState, scope, onDismiss) { SheetCloseAction(scope, sheetState, onDismiss, 6) },
                content = CloseButtonContent(dimensions, 7) as @Composable () -> Unit,
            )
        }
        val alignmentTitle = stringResource(R.string.settings_text_alignment)
        // The dropdown and the two spacers repeat the stepper rows' split of weight 1, 24dp,
        // weight 1, so the dropdown lines up with the left column; in a 360dp-wide row each side
        // gets (360 - 24) / 2 = 168dp.
        Row(Modifier.padding(top = dimensions.mediumSpacing).then(horizontalPadding)) {
            DropdownSetting(
                Modifier.weight(1f),
                alignmentTitle,
                alignmentOption.label,
                painterResource(alignmentOption.icon.resId),
                ImageVector.vectorResource(R.drawable.ic_up_down_arrow_16),
                remember { MenuAnchorAction(menuAnchor, isAlignmentMenuVisible, 7) },
                false,
                isExpanded,
                0,
            )
            Spacer(Modifier.width(24.dp))
            Spacer(Modifier.weight(1f))
        }
        Row(horizontalPadding) {
            // Line spacing is passed as is and shown as a percentage, so 1.2 reads 120%, and the
            // limits 0.6 and 2.4 read 60% and 240%. The first action is passed as onIncrease and
            // the second as onDecrease; both are remembered on the current value, so a new value
            // rebuilds them.
            SpacingStepper(
                Modifier.weight(1f),
                stringResource(R.string.settings_line_spacing),
                lineSpacing,
                0.6f,
                2.4f,
                remember(onLineSpacing, lineSpacing) { SpacingStepAction(onLineSpacing, lineSpacing, 0) },
                remember(onLineSpacing, lineSpacing) { SpacingStepAction(onLineSpacing, lineSpacing, 1) },
            )
            Spacer(Modifier.width(24.dp))
            // Word spacing arrives in hundredths and is divided by 100 for display, so 10 becomes
            // 0.1 and reads 10%; the limits use the same scale, -10% to 100%.
            SpacingStepper(
                Modifier.weight(1f),
                stringResource(R.string.settings_word_spacing),
                wordSpacing / 100,
                -0.1f,
                1.0f,
                remember(onWordSpacing, wordSpacing) { SpacingStepAction(onWordSpacing, wordSpacing, 2) },
                remember(onWordSpacing, wordSpacing) { SpacingStepAction(onWordSpacing, wordSpacing, 3) },
            )
        }
        Row(horizontalPadding) {
            // Page margins use the same hundredths scale: 5 shows as 5%, and the limits are 2% and
            // 40%.
            SpacingStepper(
                Modifier.weight(1f),
                stringResource(R.string.settings_page_margins),
                pageMargins / 100,
                0.02f,
                0.4f,
                remember(pageMargins, onPageMargins) { SpacingStepAction(onPageMargins, pageMargins, 4) },
                remember(onPageMargins, pageMargins) { SpacingStepAction(onPageMargins, pageMargins, 5) },
            )
            Spacer(Modifier.width(24.dp))
            // Letter spacing is also divided by 100, with limits of -10% and 20%.
            SpacingStepper(
                Modifier.weight(1f),
                stringResource(R.string.settings_letter_spacing),
                letterSpacing / 100,
                -0.1f,
                0.2f,
                remember(onLetterSpacing, letterSpacing) { SpacingStepAction(onLetterSpacing, letterSpacing, 6) },
                remember(onLetterSpacing, letterSpacing) { SpacingStepAction(onLetterSpacing, letterSpacing, 7) },
            )
        }
    }
}

/**
 * Draws one labelled stepper: a title, then a bordered bar holding a minus button, the current
 * value as a percentage, and a plus button. Only the two buttons expose text to accessibility,
 * each reading the title, the percentage and the action name, because the title and the percentage
 * have their own semantics replaced.
 */
@Composable
fun SpacingStepper(
    modifier: Modifier,
    title: String,
    value: Float,
    minValue: Float,
    maxValue: Float,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
) {
    val dimensions = LocalDimensions.current
    // value is a fraction shown as a whole percent with rounding: 0.6 gives 60%, 1.234 gives 123%,
    // and -0.1 gives -10%.
    val percentText = (100 * value).roundToInt().toString() + "%"
    // Each label joins the title, the percentage and the action string with commas, so each
    // button's description carries all three.
    val decreaseLabel = title + ", " + percentText + ", " +
            stringResource(R.string.accessibility_action_decrease)
    val increaseLabel = title + ", " + percentText + ", " +
            stringResource(R.string.accessibility_action_increase)
    val shape = RoundedCornerShape(8.dp)
    Column(modifier.fillMaxWidth()) {
        // clearAndSetSemantics drops the text's own semantics and keeps only what
        // SemanticsBlock(27) sets.
        Text(
            title,
            modifier = Modifier
                .padding(top = dimensions.mediumSpacing)
                .fillMaxWidth()
                .clearAndSetSemantics(remember { SemanticsBlock(27) }),
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        // The bar is 44dp high, and one 8dp rounded shape is used for the background, for a 2dp
        // border at 20% alpha and for the clip, so the buttons' click feedback stays inside the
        // rounded corners.
        Box(
            Modifier
                .padding(top = 8.dp)
                .height(44.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, shape)
                .border(2.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f), shape)
                .clip(shape),
            contentAlignment = Alignment.Center
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .width(44.dp)
                        .fillMaxHeight()
                        .semantics(mergeDescendants = false, properties = remember(decreaseLabel) {
                            DescriptionBlock(decreaseLabel, 24)
                        })
                        .clickable(onClick = remember(minValue, value, onDecrease) {
                            StepButtonAction(value, minValue, onDecrease, 0)
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    // There is no content description because the surrounding Box's semantics
                    // already carry the full decrease label.
                    Icon(ImageVector.vectorResource(R.drawable.ic_minus_16), contentDescription = null)
                }
                VerticalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f))
                // weight(1f) gives the percentage all the width left after the two 44dp buttons
                // and the two 2dp dividers; as with the title, its own semantics are replaced.
                Text(
                    percentText,
                    modifier = Modifier.weight(1f).clearAndSetSemantics(remember { SemanticsBlock(28) }),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                VerticalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f))
                Box(
                    Modifier
                        .width(44.dp)
                        .fillMaxHeight()
                        .semantics(mergeDescendants = false, properties = remember(increaseLabel) {
                            DescriptionBlock(increaseLabel, 25)
                        })
                        .clickable(onClick = remember(maxValue, value, onIncrease) {
                            StepButtonAction(value, maxValue, onIncrease, 1)
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(ImageVector.vectorResource(R.drawable.ic_plus_16), contentDescription = null)
                }
            }
        }
    }
}

/**
 * Adds one DisposableEffect per back stack entry, keyed on that entry's lifecycle; each effect's
 * body comes from e8.q with the entry, the target list and the inspection flag. Effects are
 * matched by their position in the loop, so when entries shift, a slot that now sees a different
 * lifecycle disposes its old effect and sets up a new one.
 */
@Composable
fun PopulateVisibleList(visibleEntries: MutableList<NavBackStackEntry>, backStack: Collection<NavBackStackEntry>) {
    val isInspecting = LocalInspectionMode.current
    for (entry in backStack) {
        DisposableEffect(
            entry.lifecycle,
            effect = remember(isInspecting, visibleEntries, entry) { e8.q(entry, visibleEntries, isInspecting) }
        )
    }
}

/**
 * Shows reading progress as a slider over 0..rangeTo, whose value starts at the progress position;
 * a rangeTo of -1 disables it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgressSlider(
    modifier: Modifier,
    progress: SliderProgress,
    thumbColor: Color,
    trackColor: Color,
    seekHandler: SeekHandler,
) {
    val maxValue = progress.rangeTo
    val initialValue = progress.position
    // Remembered on the incoming position, so a new position from progress replaces whatever value
    // is held locally.
    val position = remember(initialValue) { mutableFloatStateOf(initialValue) }
    // A maximum of -1 means the range is not known yet.
    val range = remember(maxValue) { 0f..(if (maxValue == -1f) 0f else maxValue) }
    val context = LocalContext.current
    // A derived state built by q from the range, the context and the position; it is recreated
    // when the range changes.
    val description = remember(range) {
        derivedStateOf(androidx.compose.runtime.q(range, context, position, 6))
    }
    @Suppress("UNCHECKED_CAST")
    Slider(
        value = position.floatValue.coerceIn(range),
        onValueChange = remember(position, seekHandler) { BoundCallback(10, seekHandler, position) as (Float) -> Unit },
        modifier = modifier.semantics(mergeDescendants = false, properties = remember(description) {
            SliderSemantics(description, 0)
        }),
        enabled = maxValue != -1f,
        colors = SliderDefaults.colors(thumbColor = Color.Transparent),
        thumb = SliderThumb(0, trackColor, thumbColor) as @Composable (SliderState) -> Unit,
        track = SliderTrack(trackColor) as @Composable (SliderState) -> Unit,
        valueRange = range,
    )
}

/**
 * Collects the search view model's state and shows the search content, plus the sheets and dialogs
 * its state calls for; each overlay is an independent if, so several can show at once.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun LibrarySearchScreen(paddingValues: PaddingValues, viewModel: LibrarySearchViewModel = hiltViewModel()) {
    // calculateWindowSizeClass needs an Activity; the cast throws ClassCastException when the
    // composition's context is not one.
    val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)
    // These flows are collected only while the lifecycle is at least STARTED; at other times the
    // last collected value is kept.
    val searchState = viewModel.searchState.collectAsStateWithLifecycle()
    val libraryState = viewModel.libraryState.collectAsStateWithLifecycle()
    val isBottomBarVisible = viewModel.isBottomBarVisible.collectAsStateWithLifecycle()
    // A local dialog flag held with remember rather than rememberSaveable, so it is not saved
    // across configuration changes.
    val showOfflineDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so it starts once when the screen enters the composition and is cancelled
    // when the screen leaves.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        Unit,
        block = remember(viewModel) { LibraryLoadEffect(viewModel, null, 10) } as suspend CoroutineScope.() -> Unit
    )
    // Also runs once, and it is handed showOfflineDialog along with the view model.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        Unit,
        block = remember(viewModel) { f1.m5(viewModel, showOfflineDialog, null, 2) } as suspend CoroutineScope.() -> Unit
    )
    // Both dialog callbacks are built over showOfflineDialog and differ only in their last
    // argument.
    if (showOfflineDialog.value) {
        MessageDialog(
            remember { androidx.compose.foundation.lazy.layout.h0_2(showOfflineDialog, 16) },
            remember { androidx.compose.foundation.lazy.layout.h0_2(showOfflineDialog, 17) },
            stringResource(R.string.offline_dialog_title),
            stringResource(R.string.offline_dialog_description),
            stringResource(R.string.title_got_it),
        )
    }
    // The callbacks are method references on the view model, and the state pieces are read from
    // the latest searchState value.
    LibrarySearchContent(
        paddingValues = paddingValues,
        query = searchState.value.query,
        isSearching = searchState.value.isSearching,
        onQueryChange = viewModel::onQueryChanged,
        onSearch = viewModel::onSearch,
        results = searchState.value.results,
        onPublicationClick = viewModel::onPublicationClick,
        onCancel = viewModel::onCancelClick,
        onOpenBookMenu = viewModel::onOpenBookMenu,
        onClearSearch = viewModel::onClearSearch,
        onFocusChanged = viewModel::onFocusChanged,
        showBottomInset = isBottomBarVisible.value,
    )
    val bookMenuItem = libraryState.value.bookMenuItem
    if (bookMenuItem != null) {
        // Shown while the library state names a book for the menu; the fourth argument is true
        // only when the search source is LibrarySource.
        BookMenuSheet(
            bookMenuItem,
            libraryState.value.progressInfo,
            remember(viewModel) { SearchScreenAction(viewModel, 0) }::invoke,
            searchState.value.source == LibrarySource,
            remember(viewModel) { androidx.compose.foundation.lazy.layout.z_2(viewModel, 18) },
            windowSizeClass,
        )
    }
    val pendingAction = libraryState.value.pendingAction
    if (pendingAction != null) {
        // pendingAction is a pair whose first element must be a PublicationItem, or the cast
        // throws ClassCastException; the confirm callback is remembered on the pair, so a new
        // pending action gets a new callback.
        ConfirmActionDialog(
            pendingAction.first as PublicationItem,
            remember(viewModel, pendingAction) { BoundCallback(28, viewModel, pendingAction) },
            remember(viewModel) { SearchScreenAction(viewModel, 1) },
        )
    }
    // The add-to-collection sheet appears whenever a target is set; the target itself is not
    // passed, only the collections and the view model callbacks.
    if (libraryState.value.addToCollectionTarget != null) {
        AddToCollectionSheet(
            libraryState.value.collections,
            viewModel::onAddToCollection,
            viewModel::openCreateCollectionMenu,
            viewModel::closeAddToCollection,
        )
    }
    if (libraryState.value.isCreateCollectionVisible) {
        CreateCollectionSheet(viewModel::closeCreateCollectionMenu, viewModel::onCreateCollection)
    }
    // The edited collection is read once into a local, so the null check smart-casts it for the
    // call.
    val editedCollection = libraryState.value.editedCollection
    if (editedCollection != null) {
        EditCollectionSheet(viewModel::closeEditCollection, editedCollection, viewModel::onEditCollection)
    }
}

/**
 * Lays out the search field above one of three bodies, chosen from the query and the results, and
 * wires scrolling and taps to the focus callbacks.
 */
@Composable
fun LibrarySearchContent(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    query: String,
    isSearching: Boolean,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    results: List<Any?>,
    onPublicationClick: (PublicationItem) -> Unit,
    onCancel: () -> Unit,
    onOpenBookMenu: (PublicationItem) -> Unit,
    onClearSearch: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    showBottomInset: Boolean,
) {
    val dimensions = LocalDimensions.current
    // When the bottom bar is visible, the result list gets 60dp of bottom content padding, so its
    // last items can be scrolled above that space; otherwise it gets none.
    val bottomPadding = if (showBottomInset) 60.dp else 0.dp
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    // Restarted only when listState changes; ListScrollEffect gets the list state, the focus
    // manager and onFocusChanged.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        listState,
        block = remember(listState, focusManager, onFocusChanged) {
            ListScrollEffect(listState, focusManager, onFocusChanged, null, 27)
        } as suspend CoroutineScope.() -> Unit
    )
    // pointerInput keyed on Unit keeps one pointer handler running for the Box's lifetime;
    // FocusClearHandler receives onFocusChanged.
    Box(
        Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .pointerInput(Unit, remember(onFocusChanged) { FocusClearHandler(onFocusChanged, 1) })
    ) {
        Column(Modifier.fillMaxSize()) {
            // Arguments go by position to SearchField: the modifier, the query, the change and
            // search callbacks, a true flag, isSearching, the cancel and clear callbacks, the
            // focus callback and a false flag.
            SearchBar(
                Modifier.padding(dimensions.smallSpacing),
                query,
                onQueryChange,
                onSearch,
                true,
                isSearching,
                onCancel,
                onClearSearch,
                onFocusChanged,
                false,
            )
            // A blank query, including one of spaces only such as "  ", shows the library prompt;
            // a non-blank query with an empty results list shows the no-results state; anything
            // else shows the list.
            if (query.isBlank()) {
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                    // weight(1f) lets the empty state take the Column's full height.
                    EmptyState(
                        Modifier.weight(1f),
                        stringResource(R.string.search_empty_state_screen),
                        painterResource(R.drawable.img_library),
                    )
                }
            } else if (!query.isBlank() && results.isEmpty()) {
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                    EmptyState(
                        Modifier.weight(1f),
                        stringResource(R.string.search_empty_result_screen),
                        painterResource(R.drawable.img_emoji_sad_48),
                    )
                }
            } else {
                PublicationList(
                    Modifier.fillMaxSize(),
                    listState,
                    PaddingValues(bottom = bottomPadding),
                    content = remember(results, dimensions, onPublicationClick, onOpenBookMenu) {
                        SearchResultItems(results, dimensions, onPublicationClick, onOpenBookMenu, 0)
                    },
                )
            }
        }
    }
}

@Composable
fun MeasuredContent(modifier: Modifier, content: @Composable () -> Unit) {
    // ContentMeasurePolicy is used without a constructor call, and remember passes the same policy
    // value on every recomposition.
    val measurePolicy = remember { ContentMeasurePolicy }
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

/**
 * Returns w.a0_2.f applied to seed, the constant 31 and value.
 */
fun combineHash(seed: Int, value: String): Int = w.a0_2.f(seed, 31, value)

/**
 * Builds a Bundle from key-value pairs, choosing the typed put method from each value's runtime
 * type; a repeated key keeps the later value, so createBundle("a" to 1, "a" to "x") leaves "x"
 * under "a".
 */
fun createBundle(vararg pairs: Pair<String, Any?>): Bundle {
    // pairs.size only sets the initial capacity.
    val b = Bundle(pairs.size)
    for (pair in pairs) {
        val key = pair.first
        // The when tries branches in order, so specific types come first: a Bundle goes to
        // putBundle before the Parcelable branch, a String goes through putCharSequence before
        // Serializable, and typed primitive arrays are matched before the generic Array branch.
        when (val value = pair.second) {
            // Null is stored with putString, so the key exists and typed getters return null or
            // their default for it.
            null -> b.putString(key, null)
            is Boolean -> b.putBoolean(key, value)
            is Byte -> b.putByte(key, value)
            is Char -> b.putChar(key, value)
            is Double -> b.putDouble(key, value)
            is Float -> b.putFloat(key, value)
            is Int -> b.putInt(key, value)
            is Long -> b.putLong(key, value)
            is Short -> b.putShort(key, value)
            is Bundle -> b.putBundle(key, value)
            is CharSequence -> b.putCharSequence(key, value)
            is Parcelable -> b.putParcelable(key, value)
            is BooleanArray -> b.putBooleanArray(key, value)
            is ByteArray -> b.putByteArray(key, value)
            is CharArray -> b.putCharArray(key, value)
            is DoubleArray -> b.putDoubleArray(key, value)
            is FloatArray -> b.putFloatArray(key, value)
            is IntArray -> b.putIntArray(key, value)
            is LongArray -> b.putLongArray(key, value)
            is ShortArray -> b.putShortArray(key, value)
            is Array<*> -> {
                // value is an array, so its class always has a component type; the checks below
                // use that declared element type, not the types of the elements themselves.
                val componentType = value::class.java.componentType!!
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    // Parcelable is tested before String and CharSequence, and String before
                    // CharSequence, so an Array<String> uses putStringArray.
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        b.putParcelableArray(key, value as Array<Parcelable>)
                    }
                    String::class.java.isAssignableFrom(componentType) -> {
                        b.putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        b.putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    // Element types that are only Serializable store the whole array as one
                    // Serializable; an Array<Int> has component type Integer and ends up here.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        b.putSerializable(key, value as Serializable)
                    }
                    else -> {
                        // Other element types, such as Any, throw; the message gives the
                        // component's canonical name, which is java.lang.Object for an Array<Any>.
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }
            is Serializable -> b.putSerializable(key, value)
            is IBinder -> b.putBinder(key, value)
            is Size -> b.putSize(key, value)
            is SizeF -> b.putSizeF(key, value)
            else -> {
                // Any type not listed above, for example a plain Object, throws with its canonical
                // class name and the key.
                val valueType = value::class.java.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
    return b
}
/**
 * All four edges count as inside, unlike Rect.contains, which excludes the right and bottom edges;
 * with left 0, top 0, right 10 and bottom 10, the point (10, 10) gives true.
 */
fun Rect.containsPoint(x: Float, y: Float): Boolean = x >= left && x <= right && y >= top && y <= bottom
/**
 * Returns a new array of newLength: shorter lengths truncate and longer ones pad with 0f, so [1,
 * 2, 3] with 5 gives [1, 2, 3, 0, 0] and with 2 gives [1, 2]; a negative length throws
 * IllegalArgumentException.
 */
fun copyFloatArray(floatArray: FloatArray, newLength: Int): FloatArray {
    if (newLength < 0) {
        throw IllegalArgumentException()
    }
    val currentLength = floatArray.size
    if (currentLength < 0) {
        throw java.lang.ArrayIndexOutOfBoundsException()
    }
    val copyLength = kotlin.math.min(newLength, currentLength)
    val result = FloatArray(newLength)
    System.arraycopy(floatArray, 0, result, 0, copyLength)
    return result
}
/**
 * Resolves the requested table names through the b of db.i(), turns them into table ids, and wraps
 * the result, together with db, inTransaction and block, in an m8.j_2.
 */
fun createTableFlow(db: k8.z_2, inTransaction: Boolean, tableNames: Array<String>, block: (Any?) -> Any?): m8.j_2 {
    val tableUpdateDispatcher = db.i()
    // Works on a copy, so the caller's array is never changed here.
    val resolvedTableNames = tableNames.copyOf()
    val tablesFromShortcuts = tableUpdateDispatcher.b

    // Each name is looked up lowercased in c: a hit adds every name it maps to, and a miss keeps
    // the name as given. The set drops exact duplicates but keeps case, so "Books" and "books"
    // with no entry in c stay two names.
    val expandedTableNames = buildSet {
        for (tableName in resolvedTableNames) {
            val shortcuts = tablesFromShortcuts.c[tableName.lowercase(Locale.ROOT)]
            if (shortcuts != null) {
                addAll(shortcuts)
            } else {
                add(tableName)
            }
        }
    }
    val finalTableNamesArray = expandedTableNames.toTypedArray()
    // Every name must be present, lowercased, in f, or IllegalArgumentException names it; both
    // "Books" and "books" above would map to the same id.
    val tableIds = IntArray(finalTableNamesArray.size) { i ->
        tablesFromShortcuts.f[finalTableNamesArray[i].lowercase(Locale.ROOT)]
            ?: throw IllegalArgumentException("There is no table with name ${finalTableNamesArray[i]}")
    }
    val (resolvedNames, resolvedIds) = Pair(finalTableNamesArray, tableIds)
    // The names and ids go to ad.c_2, and the result passes through al.s_2 and then zk.n_2.f with
    // -1.
    val invalidation = zk.n_2.f(al.s_2(ad.c_2(tablesFromShortcuts, resolvedIds, resolvedNames, null, 8)), -1)

    return m8.j_2(invalidation, db, inTransaction, block)
}
fun parsePathData(str: String): Array<androidx.core.graphics.PathParser.PathDataNode> {
    // One node per command: the segment from a command letter up to the next one, with its
    // numbers ('e' and 'E' mark exponents); a close command ('z' or 'Z') has no numbers.
    return androidx.core.graphics.PathParser.createNodesFromPathData(str)
}

/**
 * Creates a [WorkManagerImpl] with its database, trackers, processor and schedulers.
 */
fun createWorkManagerInstance(context: Context, configuration: androidx.work.Configuration): WorkManagerImpl {
    // WorkManager builds it: the task executor, the "androidx.work.workdb" database (in memory for
    // the test configuration) with every migration in version order, the trackers, the processor,
    // and the SystemJobScheduler and greedy schedulers, enabling SystemJobService.
    return androidx.work.impl.WorkManagerImpl(context, configuration)
}

/**
 * Each node is copied, so the result holds new node objects and not the
 * input's elements.
 */
fun copyPathNodes(nodesParam: Array<androidx.core.graphics.PathParser.PathDataNode>): Array<androidx.core.graphics.PathParser.PathDataNode> {
    return androidx.core.graphics.PathParser.deepCopyNodes(nodesParam)
}

/**
 * Walks the cause chain from this_ and returns the first throwable that is an ro.r_2, this_
 * included, or null if none is; for an exception whose cause is an r_2, that cause is returned.
 */
fun findCancellation(this_: Throwable): Throwable? {
    if (ro.r_2::class.java.isInstance(this_)) {
        return this_
    }

    val cause = this_.cause
    return if (cause != null) findCancellation(cause) else null
}
/**
 * Measures the children for one grid index at most once, then builds an l0.g_2 from the placeables
 * together with the index, lane, offset, key, alignment and layout direction.
 */
fun createLazyGridItem(
    scope: androidx.compose.foundation.lazy.layout.k0_2,
    index: Int,
    constraints: Constraints,
    itemProvider: l0.q,
    offset: Long,
    verticalAlignment: Alignment.Vertical,
    layoutDirection: r3.t_2,
    lane: Int,
    placeablesCache: w.u_2
): l0.g_2 {
    val orientation = d0.u1_2.Vertical
    val key = itemProvider.b(index)
    // placeablesCache is keyed by index; a hit returns the earlier placeables, and the constraints
    // given now are not applied to them.
    var placeables = placeablesCache.b(index) as List<*>?
    if (placeables == null) {
        // A miss measures every measurable for the index with the given constraints and stores the
        // list before using it; Compose lets a measurable be measured only once per layout pass,
        // so repeat requests in a pass are served from the cache.
        val measurables = scope.b(index)
        val measured = ArrayList<Any?>(measurables.size)
        for (i in 0 until measurables.size) {
            measured.add((measurables[i] as Measurable).measure(constraints))
        }
        placeablesCache.h(index, measured)
        placeables = measured
    }
    return l0.g_2(index, lane, placeables, offset, key, verticalAlignment, layoutDirection)
}
/**
 * Returns the Application behind this context: the context itself when it is one, otherwise the
 * first Application found by following baseContext through ContextWrapper layers; a wrapper whose
 * base is the Application returns after one step.
 */
val Context.findApplication: Application
    get() {
        if (this is Application) {
            return this
        }
        var current: Context = this
        while (current is ContextWrapper) {
            current = current.baseContext
            if (current is Application) {
                return current
            }
        }
        // Reached when the chain ends at a context that is neither a ContextWrapper nor an
        // Application.
        throw java.lang.IllegalStateException(
            "Could not find an Application in the given context: $this"
        )
    }
/**
 * Formats a start and an end time for display and returns them as a pair, in which a missing side
 * stays null. When both are given, a range within the current year shows no years, a range within
 * another single year shows the year only on the end, and a range spanning two years shows it on
 * both.
 */
fun formatDateRange(startDate: Long?, endDate: Long?): androidx.core.util.Pair<String?, String?> {
    // No dates give a pair of nulls.
    if (startDate == null && endDate == null) return androidx.core.util.Pair(null, null)

    // When only one date is given, it is formatted alone by formatSingleDate, which shows the year
    // only when it differs from the current one.
    if (startDate == null) {
        return androidx.core.util.Pair(null, formatSingleDate(endDate!!))
    }

    if (endDate == null) {
        return androidx.core.util.Pair(formatSingleDate(startDate), null)
    }

    // now, start and end are Calendar objects from i0_2; only their YEAR fields are compared
    // below.
    val now = com.google.android.material.datepicker.i0_2.f()
    val start = com.google.android.material.datepicker.i0_2.g(null).apply { timeInMillis = startDate }
    val end = com.google.android.material.datepicker.i0_2.g(null).apply { timeInMillis = endDate }

    // The start year is the subject and the end year is the branch value, so the first branch
    // means both dates share a year; inside that branch, the current year decides whether the end
    // shows its year.
    return when (start.get(Calendar.YEAR)) {
        end.get(Calendar.YEAR) -> when (start.get(Calendar.YEAR)) {
            now.get(Calendar.YEAR) -> androidx.core.util.Pair(
                formatMonthDay(startDate, Locale.getDefault()),
                formatMonthDay(endDate, Locale.getDefault())
            )
            else -> androidx.core.util.Pair(
                formatMonthDay(startDate, Locale.getDefault()),
                UiHelpers.formatYearMonthDay(endDate, Locale.getDefault())
            )
        }
        else -> androidx.core.util.Pair(
            UiHelpers.formatYearMonthDay(startDate, Locale.getDefault()),
            UiHelpers.formatYearMonthDay(endDate, Locale.getDefault())
        )
    }
}

/**
 * Uses month and day alone when the date falls in the current year, and year, month and day
 * otherwise.
 */
fun formatSingleDate(date: Long): String {
    val now = com.google.android.material.datepicker.i0_2.f()
    val target = com.google.android.material.datepicker.i0_2.g(null).apply { timeInMillis = date }

    return when (now.get(Calendar.YEAR)) {
        target.get(Calendar.YEAR) -> formatMonthDay(date, Locale.getDefault())
        else -> UiHelpers.formatYearMonthDay(date, Locale.getDefault())
    }
}
/**
 * Reads the "encrypted" entry of the publication's other properties; it returns null when the
 * entry is missing, is not a Map, or lacks a non-empty algorithm.
 */
val Properties.encryption: Encryption?
    get() {
        val encMap = otherProperties["encrypted"] as? Map<*, *> ?: return null
        // The map is turned into a JSONObject so that the mk.a_2 readers can pick fields by name.
        val encJson = JSONObject(encMap)
        val algorithm = mk.a_2.O0(encJson, "algorithm", false)
        if (algorithm.isNullOrEmpty()) {
            return null
        }
        // Besides algorithm, the compression, profile and scheme fields are read the same way; the
        // original length tries the key "originalLength" first and uses "original-length" only
        // when that gives null.
        return Encryption(
            algorithm,
            mk.a_2.O0(encJson, "compression", false),
            mk.a_2.N0(encJson, "originalLength") ?: mk.a_2.N0(encJson, "original-length"),
            mk.a_2.O0(encJson, "profile", false),
            mk.a_2.O0(encJson, "scheme", false)
        )
    }
/**
 * The "MMMd" skeleton gives a short month and day with no year, for the given locale.
 */
fun formatMonthDay(date: Long, locale: Locale): String {
    return com.google.android.material.datepicker.i0_2.b("MMMd", locale).format(Date(date))
}
