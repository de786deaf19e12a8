/*
 * Builds two Compose screens and a few conversion helpers. TextLayoutSettings lays out an
 * alignment dropdown and four SpacingStepper controls, and shares two remembered states, the menu
 * anchor and the menu-visible flag, between the dropdown and the option menu. LibrarySearchScreen
 * collects the search view model's flows, starts its effects and shows dialogs and sheets from
 * library state. It then passes query, results and callbacks to LibrarySearchContent, which picks
 * a start screen, an empty-result screen or the result list. UiHelpers turns a link's encryption
 * properties into a Readium Encryption and a reader bookmark into a stored Bookmark with locator
 * JSON.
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
import app.ui3.UiHelpers2.Companion.SearchField as SearchBar
import components.DropdownSetting
import components.EmptyState
import components.PublicationList
import controls.MenuAnchorAction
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
import menus.SheetCloseAction
import org.json.JSONObject
import org.readium.r2.shared.publication.Properties
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.encryption.Encryption
import readerui.ReaderUiUtils.Companion.PublicationMenuSheet as BookMenuSheet
import reader.ReaderNavigator
import readerui.isExpandedLayout
import readermodel.TextAlignment
import app.reader.state2.BookReaderState
import readerstate.SliderProgress
import search.LibrarySearchViewModel
import searchui.SearchResultItems
import app.ui.actions.DeferredAction as SearchScreenAction
import sources.LibrarySource
import app.pager.AlignmentOption
import textsettings.CenterOption
import textsettings.EndOption
import textsettings.JustifyOption
import textsettings.MenuVisibilityAction
import textsettings.SpacingStepAction
import textsettings.StartOption
import textsettings.StepButtonAction
import theme.LocalDimensions

/**
 * None of these functions keeps state of its own between calls.
 */
object UiHelpers {

    /**
     * Returns the value provided by the publication's [io.d_2] service, or [io.b_2] when there is none.
     */
    fun Publication.resolveIoOrDefault(): io.c_2 = findService(io.d_2::class)?.k() ?: io.b_2

    /**
     * The encryption of a resource, from the map its link [properties] hold under "encrypted"
     * (META-INF/encryption.xml's algorithm and compression); null without one or without an algorithm.
     */
    fun parseEncryption(properties: Properties): Encryption? {
        // Only a Map stored under "encrypted" is used. A missing key, or a value of any other
        // type, returns null before any JSON is built. The map becomes a JSONObject so that the
        // same lookups serve every field.
        val encMap = properties.otherProperties["encrypted"] as? Map<*, *> ?: return null
        val encJson = JSONObject(encMap)
        val algorithm = mk.a_2.O0(encJson, "algorithm", false)
        // A present but empty algorithm is treated like a missing one, so an Encryption is built
        // only with a non-empty algorithm.
        if (algorithm.isNullOrEmpty()) {
            return null
        }
        // Both spellings of the length key are accepted: "original-length" is read only when
        // "originalLength" gives null. Compression, profile and scheme are passed on as they are
        // read, so each may be null.
        return Encryption(
            algorithm,
            mk.a_2.O0(encJson, "compression", false),
            mk.a_2.N0(encJson, "originalLength") ?: mk.a_2.N0(encJson, "original-length"),
            mk.a_2.O0(encJson, "profile", false),
            mk.a_2.O0(encJson, "scheme", false)
        )
    }

    /**
     * The library screen (the LibraryScreen route's content, kind 1 of NavComposableLambda) in the
     * compiled form the navigation graph calls it by: a null [viewModel] takes the screen's own
     * from Hilt.
     */
    fun Screen(paddingValues: PaddingValues, viewModel: app.reading.LibraryViewModel?, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Puts the choice between the two LibraryScreen overloads in one composable lambda, so a
        // single call below serves both cases.
        val content: @Composable () -> Unit = {
            if (viewModel == null) {
                app.ui.compose3.AppUtils.LibraryScreen(paddingValues)
            } else {
                app.ui.compose3.AppUtils.LibraryScreen(paddingValues, viewModel)
            }
        }
        // Casts the composable lambda to its runtime form, a function of composer and changed
        // flags, and calls it with the caller's composer and a changed mask of 0.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * The stored bookmark of the reader's [item] in the book state [fileStateId]: its position is
     * the locator's JSON, the form UriUtils.toLocatorData reads back.
     */
    fun toRenderSettings(item: app.bookmark2.BookmarkItem, fileStateId: String): Bookmark {
        // Collects the generated text that becomes the bookmark's position.
        val writer = java.io.StringWriter()
        val generator = app.bridge.MessageSerializer.jsonFactory.createGenerator(writer)
        // The locator JSON is built in three steps: an object is opened, the locator writes its
        // fields into it, and the object is closed.
        generator.writeStartObject()
        item.locatorData.writeJson(generator)
        generator.writeEndObject()
        // Closing the generator flushes its buffered output into the writer, so this must come
        // before writer.toString() reads the text.
        generator.close()
        // The item's id, page, percentage, bookmarkId, phrase, customPhrase and date pass through
        // unchanged. Only the locator is reshaped, into the JSON string built above.
        return Bookmark(
            item.id, item.page, item.percentageInBook, item.bookmarkId, item.phrase, item.customPhrase,
            fileStateId, writer.toString(), item.date,
        )
    }

}

/**
 * Keeps no spacing or alignment state of its own, so each displayed value changes only when the
 * caller passes a new one. The only local state is the alignment menu's anchor and visibility.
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
    // Handed to the close action below. A scope remembered this way is cancelled when the sheet
    // leaves composition.
    val scope = rememberCoroutineScope()
    val dimensions = LocalDimensions.current
    // Only the bottom side of these insets is applied, below, so the last row stays above the
    // navigation bar.
    val insets = WindowInsets.navigationBars
    // The expanded layout uses the larger spacing. Every row reuses this one modifier, so the
    // title, the dropdown and the steppers line up.
    val horizontalPadding = Modifier.padding(
        horizontal = if (isExpanded) dimensions.largeSpacing else dimensions.mediumSpacing
    )
    // Starts at Offset.Zero. The option menu reads it through a lambda, so it gets the value
    // current when it reads, not one captured at composition.
    val menuAnchor = remember { mutableStateOf(Offset.Zero) }
    // Starts false, so the menu is closed when the sheet first appears. It is remembered but not
    // saved, so a recreated activity starts with the menu closed.
    val isAlignmentMenuVisible = remember { mutableStateOf(false) }
    // The alignment menu is composed only while isAlignmentMenuVisible is true. Both that flag and
    // menuAnchor are shared with the dropdown's MenuAnchorAction below.
    if (isAlignmentMenuVisible.value) {
        // The options are offered in the order center, justify, start, end, with the current
        // alignmentOption passed alongside. The visibility action is remembered without keys
        // because the flag it holds never changes. The choice handler is rebuilt when onAlignment
        // changes, so a choice reaches the current callback.
        components.OptionMenu(
            { menuAnchor.value },
            remember { MenuVisibilityAction(isAlignmentMenuVisible, 0) },
            listOf(CenterOption, JustifyOption, StartOption, EndOption),
            alignmentOption,
            paddingValues,
            false,
            remember(onAlignment) { ChoiceHandler(onAlignment, isAlignmentMenuVisible, 1) },
        )
    }
    // Scrolls vertically so all rows stay reachable when the sheet is shorter than its content.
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
            Text(
                stringResource(R.string.settings_layout_title),
                modifier = Modifier.semantics(mergeDescendants = false, properties = remember { SemanticsBlock(26) }),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
            // The weighted spacer takes all free width and pushes the close button to the row's
            // end.
            Spacer(Modifier.weight(1f))
            // The close action is rebuilt whenever the sheet state, the scope or onDismiss
            // changes. The suppression covers the cast of CloseButtonContent to a composable
            // lambda.
            @Suppress("UNCHECKED_CAST")
            IconButton(
                onClick = remember(sheetState, scope, onDismiss) { SheetCloseAction(scope, sheetState, onDismiss, 6) },
                content = CloseButtonContent(dimensions, 7) as @Composable () -> Unit,
            )
        }
        val alignmentTitle = stringResource(R.string.settings_text_alignment)
        // The dropdown row gets top spacing to separate it from the title row.
        Row(Modifier.padding(top = dimensions.mediumSpacing).then(horizontalPadding)) {
            DropdownSetting(
                Modifier.weight(1f),
                alignmentTitle,
                alignmentOption.label,
                painterResource(alignmentOption.icon.icon),
                ImageVector.vectorResource(R.drawable.ic_up_down_arrow_16),
                remember { MenuAnchorAction(menuAnchor, isAlignmentMenuVisible, 7) },
                false,
                isExpanded,
                0,
            )
            // The fixed 24.dp gap and the weighted empty Spacer mirror the two-column rows below,
            // so the dropdown gets the same width as one stepper.
            Spacer(Modifier.width(24.dp))
            Spacer(Modifier.weight(1f))
        }
        // SpacingStepper shows 100 × value as a percentage. Line spacing is passed as is, so 1.2
        // shows "120%" and its bounds span 60%–240%. The other three values are divided by 100
        // first, so a word spacing of 25 shows "25%".
        Row(horizontalPadding) {
            // Each step action is remembered with the current value as a key. It is rebuilt
            // whenever the value changes and never acts on an old one.
            SpacingStepper(
                Modifier.weight(1f),
                stringResource(R.string.settings_line_spacing),
                lineSpacing,
                0.6f,
                2.4f,
                remember(onLineSpacing, lineSpacing) { SpacingStepAction(onLineSpacing, lineSpacing, 0) },
                remember(onLineSpacing, lineSpacing) { SpacingStepAction(onLineSpacing, lineSpacing, 1) },
            )
            // 24.dp is the gap between the two steppers of a row, the same width the alignment row
            // reserves.
            Spacer(Modifier.width(24.dp))
            // Bounds are in the displayed unit: word spacing runs from -10% to 100%.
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
        // Pairs page margins with letter spacing. The page-margins actions list their remember
        // keys in different orders, which makes no difference: a change to either key rebuilds
        // both actions.
        Row(horizontalPadding) {
            // Page margins run from 2% to 40%.
            SpacingStepper(
                Modifier.weight(1f),
                stringResource(R.string.settings_page_margins),
                pageMargins / 100,
                0.02f,
                0.4f,
                remember(pageMargins, onPageMargins) { SpacingStepAction(onPageMargins, pageMargins, 4) },
                remember(onPageMargins, pageMargins) { SpacingStepAction(onPageMargins, pageMargins, 5) },
            )
            // The same 24.dp column gap as in the row above.
            Spacer(Modifier.width(24.dp))
            // Letter spacing runs from -10% to 20%.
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
 * Shows one spacing value as a whole percentage between a minus and a plus button. Each button
 * hands the current value, its bound and the caller's callback to a StepButtonAction, so the shown
 * number changes only when the caller passes a new value back in.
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
    // 100 × value rounded to a whole percent: 1.25 gives "125%", and 0.125 gives "13%".
    val percentText = (100 * value).roundToInt().toString() + "%"
    // Each button's spoken label repeats the title and the current percentage, as in "Line
    // spacing, 120%, " followed by the action text. The title and percentage texts have their own
    // semantics replaced through clearAndSetSemantics.
    val decreaseLabel = title + ", " + percentText + ", " +
            stringResource(R.string.accessibility_action_decrease)
    val increaseLabel = title + ", " + percentText + ", " +
            stringResource(R.string.accessibility_action_increase)
    // One shape serves the background, the border and the clip, so all three follow the same 8.dp
    // corners.
    val shape = RoundedCornerShape(8.dp)
    Column(modifier.fillMaxWidth()) {
        // Limited to one line with an ellipsis, so a long title cannot push the control box down.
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
        // The control box is a fixed 44.dp tall. Because the clip comes after the background and
        // border, the children's drawing, including the buttons' press feedback, stays inside the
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
                // Decrease receives the current value and minValue. Increase, below, receives
                // maxValue. Both are remembered on those inputs so they never hold an old value.
                Box(
                    Modifier
                        .width(44.dp)
                        .fillMaxHeight()
                        .semantics(mergeDescendants = false, properties = remember(decreaseLabel) {
                            // Rebuilt whenever decreaseLabel changes, which happens with every new
                            // percentage, so the spoken label always names the value currently
                            // shown.
                            DescriptionBlock(decreaseLabel, 24)
                        })
                        .clickable(onClick = remember(minValue, value, onDecrease) {
                            StepButtonAction(value, minValue, onDecrease, 0)
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    // Has no description of its own. The enclosing Box's semantics carry the
                    // spoken label.
                    Icon(ImageVector.vectorResource(R.drawable.ic_minus_16), contentDescription = null)
                }
                // Uses the same 2.dp width and 20% onSurface colour as the box border.
                VerticalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f))
                // Takes all the width left between the two 44.dp buttons and centers the
                // percentage in it.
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
                            // As with the decrease button, the label is rebuilt with each new
                            // percentage.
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
 * Passes the view model's state to the search content and layers dialogs and sheets over it. Each
 * overlay is shown only while its piece of libraryState is set, so an overlay closes when that
 * state is cleared. Several overlays can be composed at once if more than one is set.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun LibrarySearchScreen(paddingValues: PaddingValues, viewModel: LibrarySearchViewModel = hiltViewModel()) {
    // LocalContext must be an Activity here. The cast throws ClassCastException otherwise.
    val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)
    // Each flow is collected only while the lifecycle is at least STARTED. In between, the last
    // value is kept for composition.
    val searchState = viewModel.searchState.collectAsStateWithLifecycle()
    val libraryState = viewModel.libraryState.collectAsStateWithLifecycle()
    val isBottomBarVisible = viewModel.isBottomBarVisible.collectAsStateWithLifecycle()
    // Local UI state that is not saved, so a recreated activity starts with the dialog hidden. The
    // second effect and both dialog actions receive this same state.
    val showOfflineDialog = remember { mutableStateOf(false) }

    // Both effects are keyed on Unit. They start once when the screen enters composition and are
    // not restarted by recomposition.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        Unit,
        block = remember(viewModel) { LibraryLoadEffect(viewModel, null, 10) } as suspend CoroutineScope.() -> Unit
    )
    // Remembered on the view model and given showOfflineDialog, the flag the dialog below reads.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        Unit,
        block = remember(viewModel) { f1.m5(viewModel, showOfflineDialog, null, 2) } as suspend CoroutineScope.() -> Unit
    )
    if (showOfflineDialog.value) {
        // Both remembered actions receive the same showOfflineDialog state.
        MessageDialog(
            remember { androidx.compose.foundation.lazy.layout.h0_2(showOfflineDialog, 16) },
            remember { androidx.compose.foundation.lazy.layout.h0_2(showOfflineDialog, 17) },
            stringResource(R.string.offline_dialog_title),
            stringResource(R.string.offline_dialog_description),
            stringResource(R.string.title_got_it),
        )
    }
    // Every search field is read from the same searchState value at this composition.
    // showBottomInset follows the view model's bottom-bar flag.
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
    // Read into a local so the null check smart-casts it for the call below.
    val bookMenuItem = libraryState.value.bookMenuItem
    if (bookMenuItem != null) {
        // The boolean is true only when the current search source equals LibrarySource.
        BookMenuSheet(
            bookMenuItem,
            libraryState.value.progressInfo,
            remember(viewModel) { SearchScreenAction(viewModel, 0) }::invoke,
            searchState.value.source == LibrarySource,
            remember(viewModel) { androidx.compose.foundation.lazy.layout.z_2(viewModel, 18) },
            windowSizeClass,
        )
    }
    // A local copy lets the null check and the reads below use one value.
    val pendingAction = libraryState.value.pendingAction
    if (pendingAction != null) {
        // The pair's first element is cast to PublicationItem, so any other type there throws
        // ClassCastException. The callback built from the pending action is remembered on it too,
        // so it always acts on the action currently shown.
        ConfirmActionDialog(
            pendingAction.first as PublicationItem,
            remember(viewModel, pendingAction) { BoundCallback(28, viewModel, pendingAction) },
            remember(viewModel) { SearchScreenAction(viewModel, 1) },
        )
    }
    // Only the target's presence is checked. The target itself is not passed to the sheet.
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
    val editedCollection = libraryState.value.editedCollection
    if (editedCollection != null) {
        EditCollectionSheet(viewModel::closeEditCollection, editedCollection, viewModel::onEditCollection)
    }
}

/**
 * Shows the search field and, under it, one of three bodies chosen from the query and the results.
 * It holds only the list's scroll state and reports everything else through its callbacks.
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
    // 60.dp keeps the last result clear of the bottom bar while it is visible.
    val bottomPadding = if (showBottomInset) 60.dp else 0.dp
    // Handed to the scroll effect together with onFocusChanged.
    val focusManager = LocalFocusManager.current
    // Serves both as the result list's state and as the effect's key, so the effect follows the
    // list it observes.
    val listState = rememberLazyListState()
    // The scroll effect restarts only when listState changes.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        listState,
        block = remember(listState, focusManager, onFocusChanged) {
            ListScrollEffect(listState, focusManager, onFocusChanged, null, 27)
        } as suspend CoroutineScope.() -> Unit
    )
    // The pointer handler covers the whole area, around both the search field and the body. Keying
    // pointerInput on Unit keeps one pointer-input session for as long as this composable stays
    // composed.
    Box(
        Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .pointerInput(Unit, remember(onFocusChanged) { FocusClearHandler(onFocusChanged, 1) })
    ) {
        Column(Modifier.fillMaxSize()) {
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
            // A blank query shows the start screen. A non-blank query with no results shows the
            // empty-result screen. Only otherwise is the list shown.
            if (query.isBlank()) {
                // The start screen's EmptyState takes the column's full weight and is centered
                // vertically.
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                    EmptyState(
                        Modifier.weight(1f),
                        stringResource(R.string.search_empty_state_screen),
                        painterResource(R.drawable.img_library),
                    )
                }
            } else if (!query.isBlank() && results.isEmpty()) {
                // Reached only for a non-blank query with an empty results list. An empty list
                // with a blank query shows the start screen instead.
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                    EmptyState(
                        Modifier.weight(1f),
                        stringResource(R.string.search_empty_result_screen),
                        painterResource(R.drawable.img_emoji_sad_48),
                    )
                }
            } else {
                // Only the bottom side is padded, by the 60.dp or 0.dp chosen above.
                PublicationList(
                    Modifier.fillMaxSize(),
                    listState,
                    PaddingValues(bottom = bottomPadding),
                    content = remember(results, dimensions, onPublicationClick, onOpenBookMenu) {
                        // Remembered on the results, the dimensions and both callbacks, so a new
                        // result list rebuilds the item content.
                        SearchResultItems(results, dimensions, onPublicationClick, onOpenBookMenu, 0)
                    },
                )
            }
        }
    }
}
