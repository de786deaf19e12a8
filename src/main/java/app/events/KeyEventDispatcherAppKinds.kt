/*
 * Turns the reader's one-argument callbacks into a single function-reference class. The integer
 * kind fixed at construction picks the branch that invoke runs, and each branch casts the bound
 * receiver to the view model it acts on. Kinds 0 and 1 act on a ReaderViewModel. The higher kinds
 * act on a BookReaderViewModel's settings controller, annotation controller, search state or
 * content state. Most settings branches take the current SettingsPanelState, copy it with one
 * field replaced and pass the copy to applyReaderSettings, so each call changes one setting. The
 * argument is cast to the type its branch expects, so a kind paired with the wrong argument throws
 * ClassCastException.
 */
package app.events

import app.compose.lambda.BookmarksItem
import app.compose.lambda.HighlightsItem
import app.compose.lambda.NotesItem
import app.compose.lambda.ItemRef as Notifier
import annotations.SelectableItem
import app.reader3.AnnotationStore as AnnotationsController
import app.reader.BookReaderViewModel
import app.bookmark2.BookmarkItem
import colors.ColorValue
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.locator.SimpleLocatorData
import app.flow2.ReaderViewModel
import app.reader.state2.ReaderSettingsFullState
import app.reader.state2.SearchEmpty
import app.reader.state2.SearchMismatch
import settings.SettingsPanelState
import app.reader.state2.SliderState
import app.reader6.ContentSpec
import app.reader6.CustomReaderColor
import settings.FontType
import app.reader6.ModifierSpec
import app.reader6.SelectedColor
import app.reader6.UndefinedColor

/** Bound function reference whose behaviour is picked by [kind]. */
public class KeyEventDispatcher : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Read on every invoke. Branches cast receiver without a check, so kind must match the
     * receiver's type.
     */
    @JvmField
    val kind: Int

    /**
     * General form: the caller supplies the reflective name, signature and flags, and only kind
     * decides what invoke does.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Short form for the ReaderViewModel spacing callbacks, with arity 1. Kind 1 names
     * onWordSpacing and every other kind names onLineSpacing. Only kinds 0 and 1 read the receiver
     * as a ReaderViewModel.
     */
    constructor(viewModel: ReaderViewModel, kind: Int) : super(
        1,
        viewModel,
        ReaderViewModel::class.java,
        if (kind == 1) "onWordSpacing" else "onLineSpacing",
        if (kind == 1) "onWordSpacing(F)V" else "onLineSpacing(F)V",
        0
    ) {
        this.kind = kind
    }

    /**
     * Numeric arguments go through Number.toFloat, so an Int or a Double works as well as a Float.
     * Every branch that returns gives Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The new settings are the current ones with the one spacing changed.
        0 -> { val lineSpacing = (p1 as Number).toFloat(); val vm = receiver as ReaderViewModel; val newUi = vm.uiState.value.settings.copy(lineSpacing = lineSpacing); vm.applyReaderSettings(newUi); Unit }
        // Kinds 0 and 1 copy from uiState.value.settings rather than from a settings controller.
        // Kinds 26 and 27 change the same two fields on a BookReaderViewModel.
        1 -> { val wordSpacing = (p1 as Number).toFloat(); val vm = receiver as ReaderViewModel; val newUi = vm.uiState.value.settings.copy(wordSpacing = wordSpacing); vm.applyReaderSettings(newUi); Unit }
        // Kinds 2 to 11 (a sort request to an engine this build lacks, and copies of library internals:
        // saver converters, a resource pool, the text field's key handling) are created by no class
        // of the app; their lines stay in KeyEventDispatcher.kt (split-out.txt).
        in 2..11 -> throw IllegalArgumentException("KeyEventDispatcher kind $kind is not in this build")
        12 -> {
            val color = (p1 as ColorValue).value
            val vm = receiver as BookReaderViewModel
            val c = vm.settingsController
            val g = c.state
            // The controller's state.value must be a SettingsPanelState here, or the cast throws.
            val selectedColor = (g.value as SettingsPanelState).readerSettingsUi.readerColor
            // The custom page colour is kept and only the text colour is replaced. From a theme
            // colour, the page colour becomes UndefinedColor.
            val newSelected = if (selectedColor is CustomReaderColor) CustomReaderColor(selectedColor.pageColor, SelectedColor(color)) else CustomReaderColor(UndefinedColor.INSTANCE, SelectedColor(color))
            // Only readerColor changes; every other reader setting is carried over from the same
            // snapshot.
            val newSettings = (g.value as SettingsPanelState).readerSettingsUi.copy(readerColor = newSelected)
            c.applyReaderSettings(newSettings)
            Unit
        }
        // The mirror of kind 12, for the page colour.
        13 -> {
            val color = (p1 as ColorValue).value
            val vm = receiver as BookReaderViewModel
            val c = vm.settingsController
            val g = c.state
            val selectedColor = (g.value as SettingsPanelState).readerSettingsUi.readerColor
            // The custom text colour is kept and only the page colour is replaced. From a theme
            // colour, the text colour becomes UndefinedColor.
            val newSelected = if (selectedColor is CustomReaderColor) CustomReaderColor(SelectedColor(color), selectedColor.textColor) else CustomReaderColor(SelectedColor(color), UndefinedColor.INSTANCE)
            val newSettings = (g.value as SettingsPanelState).readerSettingsUi.copy(readerColor = newSelected)
            c.applyReaderSettings(newSettings)
            Unit
        }
        // Adds p1 as a bookmark through the annotation controller.
        14 -> { val bookmark = p1 as BookmarkItem; val vm = receiver as BookReaderViewModel; val e = vm.annotationController; e.onAddBookmark(bookmark); Unit }
        // A blank query gives SearchEmpty, and a query that differs from the stored one gives
        // SearchMismatch; the same query keeps its status. For example, a stored "cat" and a typed
        // "cats" give SearchMismatch. The query is stored in every case.
        15 -> { val query = p1 as String; val vm = receiver as BookReaderViewModel; vm.searchState.update { s -> s.copy(searchStatus = if (query.isBlank()) SearchEmpty else if (query != s.query) SearchMismatch else s.searchStatus, query = query) }; Unit }
        // Each settings branch reads the current panel state, replaces one field and passes the
        // copy to applyReaderSettings.
        16 -> { val fontScale = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(fontScale = fontScale); c.applyReaderSettings(newUi); Unit }
        // Brightness goes straight to the view model, not through the settings panel.
        17 -> { val brightness = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; vm.setBrightness(brightness); Unit }
        // The ContentSpec replaces readerColor whole, whereas kinds 12 and 13 build a
        // CustomReaderColor.
        18 -> { val spec = p1 as ContentSpec; val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(readerColor = spec); c.applyReaderSettings(newUi); Unit }
        19 -> { val font = p1 as FontType; val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(fontType = font); c.applyReaderSettings(newUi); Unit }
        // Unlike the other settings branches, this one applies inside the controller's coroutine
        // scope. It reads state.value there without the SettingsPanelState cast, so the settings
        // are taken when the launched coroutine runs, not at the call.
        20 -> { val enabled = p1 as Boolean; val vm = receiver as BookReaderViewModel; val c = vm.settingsController; c.coroutineScope.launch { c.applyReaderSettings(c.state.value.readerSettingsUi.copy(hyphenateText = enabled)) }; Unit }
        // Switches the annotation menu tab and leaves the lists as they are.
        21 -> { val item = p1 as SelectableItem; val vm = receiver as BookReaderViewModel; val e = vm.annotationController; e.state.update { old -> old.copy(selectedAnnotationMenuTab = item) }; Unit }
        22 -> { val locator = p1 as SimpleLocatorData; val vm = receiver as BookReaderViewModel; vm.goToLocator(locator); Unit }
        23 -> {
            val sortBy = p1 as Notifier
            val vm = receiver as BookReaderViewModel
            val s = vm.annotationController.state
            // Only the open tab's list is sorted, and p1 is kept as that tab's sort choice; the
            // other two lists keep their order. A tab other than these three throws
            // NoWhenBranchMatchedException.
            when (s.value.selectedAnnotationMenuTab) {
                BookmarksItem.INSTANCE -> s.update { old -> old.copy(bookMarks = AnnotationsController.sortBookmarks(old.bookMarks, sortBy), selectedSortByBookmarks = sortBy) }
                HighlightsItem.INSTANCE -> s.update { old -> old.copy(highlights = AnnotationsController.sortHighlights(old.highlights, sortBy), selectedSortByHighlight = sortBy) }
                NotesItem.INSTANCE -> s.update { old -> old.copy(notes = AnnotationsController.sortNotes(old.notes, sortBy), selectedSortByNotes = sortBy) }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        // Replaces only sliderState in the content state.
        24 -> { val slider = p1 as SliderState; val vm = receiver as BookReaderViewModel; vm.contentState.update { old -> old.copy(sliderState = slider) }; Unit }
        // Text alignment takes a ModifierSpec, not a number.
        25 -> { val modifier = p1 as ModifierSpec; val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(textAlignment = modifier); c.applyReaderSettings(newUi); Unit }
        26 -> { val lineSpacing = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(lineSpacing = lineSpacing); c.applyReaderSettings(newUi); Unit }
        27 -> { val wordSpacing = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(wordSpacing = wordSpacing); c.applyReaderSettings(newUi); Unit }
        // After letter spacing, every kind not matched above, including negative ones, falls
        // through to the last branch, which sets pageMargins from p1.
        28 -> { val letterSpacing = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(letterSpacing = letterSpacing); c.applyReaderSettings(newUi); Unit }
        else -> { val value = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(pageMargins = value); c.applyReaderSettings(newUi); Unit }
    }
}
