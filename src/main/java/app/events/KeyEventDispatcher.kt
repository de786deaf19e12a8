/*
 * Routes one argument to one of thirty handlers, chosen by an integer kind fixed at construction.
 * The handlers cover reader setting changes, value conversion and validation, annotation sorting,
 * search query updates, navigation and hardware key handling for a text field. Branches cast the
 * stored receiver, and usually the argument, to the types they expect, so a receiver or argument
 * that does not fit the kind fails with ClassCastException when invoked. Most settings branches
 * copy the current settings with one field changed and hand the copy to applyReaderSettings. The
 * key branch turns a key event into typed text or an edit action and returns whether the event was
 * consumed.
 */
package app.events

import android.view.KeyCharacterMap
import androidx.lifecycle.viewModelScope
import app.compose.lambda.BookmarksItem
import app.compose.lambda.HighlightsItem
import app.compose.lambda.NotesItem
import app.compose.lambda.ItemRef as Notifier
import annotations.SelectableItem
import app.reader3.AnnotationStore as AnnotationsController
import app.reader.BookReaderViewModel
import app.bookmark2.BookmarkItem
import colors.ColorValue
import conversion.ConvertedValue
import converters.AcceptAllFilter
import converters.EnumConverter
import converters.ValidityChecker
import converters.ValueConverter
import editing.TextInput
import input.KeyCode
import input.KeyEventWrapper
import input.keyActionType
import input.keyOf
import app.compose.lambda.ItemRef
import keys.KeyFactory
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.locator.SimpleLocatorData
import pool.PoolObserver
import app.reader.ui.ResourcePool
import ranges.RangeOps
import reader.NavigationIntentEngine
import app.flow2.ReaderViewModel
import app.reader.state2.ReaderSettingsFullState
import app.reader.state2.SearchEmpty
import app.reader.state2.SearchMismatch
import settings.SettingsPanelState
import app.reader.state2.SliderState
import tasks.NavigationTask
import textedit.KeyCommandRunner
import textedit.PreparedSelection
import textedit.TextSelectionBase
import app.selection.EditAction
import textfield.KeyMappings
import textfield.MappedKeys
import textfield.ShortcutModifier
import app.selection.TextFieldController
import app.reader6.ContentSpec
import app.reader6.CustomReaderColor
import settings.FontType
import app.reader6.ModifierSpec
import app.reader6.SelectedColor
import app.reader6.UndefinedColor

/** Bound function reference whose behaviour is picked by [kind]. */
public class KeyEventDispatcher : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own branches, and every other value,
     * including negatives, runs the page-margins branch.
     */
    @JvmField
    val kind: Int

    /**
     * Passes the reflection metadata to the superclass unchanged and stores kind. Nothing here
     * checks that the receiver's type matches what the chosen kind will cast it to.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Builds a one-argument handler on a ReaderViewModel. Kind 1 is named onWordSpacing and any
     * other kind onLineSpacing. Only kinds 0 and 1 cast the receiver to ReaderViewModel, so other
     * kinds built this way fail their receiver cast on invoke.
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
     * Side-effect branches return Unit. Kinds 3 to 9 return a converted, looked-up or tested
     * value, and kind 11 returns a Boolean saying whether the key event was handled.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The new settings are the current ones with the one spacing changed.
        0 -> { val lineSpacing = (p1 as Number).toFloat(); val vm = receiver as ReaderViewModel; val newUi = vm.uiState.value.settings.copy(lineSpacing = lineSpacing); vm.applyReaderSettings(newUi); Unit }
        // Same as kind 0, but replaces wordSpacing instead of lineSpacing on the ReaderViewModel
        // settings.
        1 -> { val wordSpacing = (p1 as Number).toFloat(); val vm = receiver as ReaderViewModel; val newUi = vm.uiState.value.settings.copy(wordSpacing = wordSpacing); vm.applyReaderSettings(newUi); Unit }
        // Launches the navigation task in the engine's viewModelScope and returns Unit at once,
        // without waiting for the navigation to finish. The task is cancelled along with that
        // scope.
        2 -> { val request = p1 as ItemRef; val engine = receiver as NavigationIntentEngine; engine.viewModelScope.launch(block = NavigationTask(engine, request, null, 13) as suspend CoroutineScope.() -> Unit); Unit }
        // The result is cast to ConvertedValue?, so a null conversion passes through as null,
        // while a result of any other type throws.
        3 -> { val value = p1; val conv = receiver as ValueConverter; conv.convert(value) as ConvertedValue? }
        // The schema's converter turns the id into a number, and subtracting schema.offset gives
        // the index into names. For example, offset 1 and value 3 give index 2, so names[2] is
        // returned. A negative or too-large index, or a null entry, yields the fallback message
        // containing the value and the schema description.
        4 -> { val id = p1; val enumConv = receiver as EnumConverter; val schema = enumConv.schema; val intValue = (schema.converter.convert(id) as Number).toInt(); val enumNames = enumConv.names; val idx = intValue - schema.offset; enumNames.getOrNull(idx) as String? ?: ("The value " + intValue + " of " + schema.description + " does not have a corresponding string representation") }
        // Plain map lookup, so a value with no entry returns null rather than throwing.
        5 -> { val value = p1; val conv = receiver as ValueConverter; conv.map[value] }
        // Returns whatever the checker's test gives for the argument, unchanged.
        6 -> { val v = p1; val validatable = receiver as ValidityChecker; validatable.test(v) }
        // Ignores the argument and always accepts. The cast only confirms the receiver's type.
        7 -> { receiver as AcceptAllFilter; true }
        // Kinds 8 and 9 behave identically: convert, then cast to Int?. A null result passes
        // through, and a non-Int result throws.
        8 -> { val number = p1; val conv = receiver as ValueConverter; conv.convert(number) as Int? }
        9 -> { val number = p1; val conv = receiver as ValueConverter; conv.convert(number) as Int? }
        10 -> {
            p1 as Set<*>
            val pool = receiver as ResourcePool
            val l = pool.lock
            // The item values are copied under the pool lock, and the finally releases it even if
            // copying throws, so the iteration below runs on the snapshot without holding the
            // lock.
            l.lock()
            val snapshot: List<Any?>
            try {
                snapshot = pool.items.values.toList()
            } finally {
                l.unlock()
            }
            val iterator = snapshot.iterator()
            if (iterator.hasNext()) {
                iterator.next() as PoolObserver
                throw NullPointerException()
            }
            Unit
        }
        11 -> {
            // Kind 11 takes an Android key event for the text field behind the controller. Typed
            // characters are inserted directly, and other key-downs are mapped to an edit action.
            val event = (p1 as KeyEventWrapper).event
            val controller = receiver as TextFieldController
            val comp = controller.composingState
            val editable = controller.editable
            // Starts true and is set false on every path that neither inserts text nor runs an
            // action. The final value is the Boolean returned to the caller.
            var handled = true
            // Only action 0 (key down) with a non-control unicodeChar produces text. Keys without
            // a character report unicodeChar 0, which is an ISO control, so they go on to action
            // mapping.
            val txtFromKey: TextInput? = if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                val dk = controller.deadKeyState
                val uc = event.unicodeChar
                // On Android the sign bit of unicodeChar marks a combining accent, and masking
                // with 0x7fffffff leaves the accent character itself.
                val codePoint: Int? = if ((uc and Int.MIN_VALUE) != 0) {
                    // A dead key: keep its accent for the next key and type nothing yet
                    dk.pendingDeadChar = uc and 0x7fffffff
                    null
                } else {
                    val pending = dk.pendingDeadChar
                    if (pending != null) {
                        dk.pendingDeadChar = null
                        // Combines the stored accent with this key, for example an acute accent
                        // followed by e gives é. When no combined character exists the result is
                        // 0, so only the base character is typed and the accent is dropped.
                        val combined = KeyCharacterMap.getDeadChar(pending, uc)
                        if (combined == 0) uc else combined
                    } else {
                        uc
                    }
                }
                // appendCodePoint keeps characters outside the Basic Multilingual Plane intact as
                // two UTF-16 units. A null code point, from a dead key, gives no text.
                codePoint?.let { TextInput(StringBuilder().appendCodePoint(it).toString(), 1) }
            } else null
            if (txtFromKey != null) {
                // On a read-only field nothing is inserted and the event is reported unhandled.
                // The dead-key state above has still been updated.
                if (editable) {
                    controller.applyEditAction(listOf(txtFromKey))
                    // Clears the pending composing state once committed text replaces it.
                    comp.pending = null
                } else {
                    handled = false
                }
            } else if (keyActionType(event) == 2) {
                // Key-down event: map the key combination to an edit action
                var action: EditAction? = null
                // Shift+Alt is tested before Alt alone, so a Shift+Alt arrow gets the selecting
                // variant. Both of these tiers map only the four arrows.
                if (event.isShiftPressed && event.isAltPressed) {
                    val key = KeyFactory.fromKeyCode(event.keyCode)
                    action = when {
                        KeyCode.matches(key, MappedKeys.left) -> EditAction.SELECT_LINE_LEFT
                        KeyCode.matches(key, MappedKeys.right) -> EditAction.SELECT_LINE_RIGHT
                        KeyCode.matches(key, MappedKeys.up) -> EditAction.SELECT_HOME
                        KeyCode.matches(key, MappedKeys.down) -> EditAction.SELECT_END
                        else -> null
                    }
                } else if (event.isAltPressed) {
                    val key = KeyFactory.fromKeyCode(event.keyCode)
                    action = when {
                        KeyCode.matches(key, MappedKeys.left) -> EditAction.LINE_LEFT
                        KeyCode.matches(key, MappedKeys.right) -> EditAction.LINE_RIGHT
                        KeyCode.matches(key, MappedKeys.up) -> EditAction.HOME
                        KeyCode.matches(key, MappedKeys.down) -> EditAction.END
                        else -> null
                    }
                }
                // Reached only when the Alt tiers matched nothing. For example, Alt+Backspace is
                // not an arrow, so it falls through here and ends as DELETE_FROM_LINE_START.
                if (action == null) {
                    val defaultMapping = KeyMappings.defaultMapping
                    if (event.isShiftPressed && event.isCtrlPressed) {
                        val key = KeyFactory.fromKeyCode(event.keyCode)
                        action = when {
                            KeyCode.matches(key, MappedKeys.left) -> EditAction.SELECT_LEFT_WORD
                            KeyCode.matches(key, MappedKeys.right) -> EditAction.SELECT_RIGHT_WORD
                            KeyCode.matches(key, MappedKeys.up) -> EditAction.SELECT_PREV_PARAGRAPH
                            KeyCode.matches(key, MappedKeys.down) -> EditAction.SELECT_NEXT_PARAGRAPH
                            else -> null
                        }
                    } else if (event.isCtrlPressed) {
                        val key = KeyFactory.fromKeyCode(event.keyCode)
                        action = when {
                            KeyCode.matches(key, MappedKeys.left) -> EditAction.LEFT_WORD
                            KeyCode.matches(key, MappedKeys.right) -> EditAction.RIGHT_WORD
                            KeyCode.matches(key, MappedKeys.up) -> EditAction.PREV_PARAGRAPH
                            KeyCode.matches(key, MappedKeys.down) -> EditAction.NEXT_PARAGRAPH
                            // Within a when the first matching key wins, so backspaceShortcutKey
                            // is tested before plain backspace under Ctrl.
                            KeyCode.matches(key, MappedKeys.backspaceShortcutKey) -> EditAction.DELETE_PREV_CHAR
                            KeyCode.matches(key, MappedKeys.delete) -> EditAction.DELETE_NEXT_WORD
                            KeyCode.matches(key, MappedKeys.backspace) -> EditAction.DELETE_PREV_WORD
                            KeyCode.matches(key, MappedKeys.deselectKey) -> EditAction.DESELECT
                            else -> null
                        }
                    } else if (event.isShiftPressed) {
                        val key = KeyFactory.fromKeyCode(event.keyCode)
                        action = when {
                            KeyCode.matches(key, MappedKeys.home) -> EditAction.SELECT_LINE_START
                            KeyCode.matches(key, MappedKeys.end) -> EditAction.SELECT_LINE_END
                            else -> null
                        }
                    } else if (event.isAltPressed) {
                        val key = KeyFactory.fromKeyCode(event.keyCode)
                        action = when {
                            KeyCode.matches(key, MappedKeys.backspace) -> EditAction.DELETE_FROM_LINE_START
                            KeyCode.matches(key, MappedKeys.delete) -> EditAction.DELETE_TO_LINE_END
                            else -> null
                        }
                    }
                    // Last tier. It uses the default mapping's shortcut-modifier test, which is
                    // rebuilt with a fresh KeyEventWrapper for each check.
                    if (action == null) {
                        val isShortcut = (defaultMapping.b as ShortcutModifier).isPressed
                        // With the shortcut modifier plus Shift, only undoKey maps (to REDO). Any
                        // other key leaves action null and does not fall back to the unshifted
                        // shortcut list.
                        if ((isShortcut.invoke(KeyEventWrapper(event)) as Boolean) && event.isShiftPressed) {
                            val key = KeyFactory.fromKeyCode(event.keyCode)
                            if (KeyCode.matches(key, MappedKeys.undoKey)) {
                                action = EditAction.REDO
                            }
                        } else if (isShortcut.invoke(KeyEventWrapper(event)) as Boolean) {
                            val key = keyOf(event)
                            action = when {
                                KeyCode.matches(key, MappedKeys.copyShortcutKey) -> EditAction.COPY
                                KeyCode.matches(key, MappedKeys.insert) -> EditAction.COPY
                                KeyCode.matches(key, MappedKeys.pasteShortcutKey) -> EditAction.PASTE
                                KeyCode.matches(key, MappedKeys.cutShortcutKey) -> EditAction.CUT
                                KeyCode.matches(key, MappedKeys.selectAllKey) -> EditAction.SELECT_ALL
                                KeyCode.matches(key, MappedKeys.redoKey) -> EditAction.REDO
                                KeyCode.matches(key, MappedKeys.undoKey) -> EditAction.UNDO
                                else -> null
                            }
                        } else if (!event.isCtrlPressed) {
                            if (event.isShiftPressed) {
                                val key = KeyFactory.fromKeyCode(event.keyCode)
                                action = when {
                                    KeyCode.matches(key, MappedKeys.left) -> EditAction.SELECT_LEFT_CHAR
                                    KeyCode.matches(key, MappedKeys.right) -> EditAction.SELECT_RIGHT_CHAR
                                    KeyCode.matches(key, MappedKeys.up) -> EditAction.SELECT_UP
                                    KeyCode.matches(key, MappedKeys.down) -> EditAction.SELECT_DOWN
                                    KeyCode.matches(key, MappedKeys.pageUp) -> EditAction.SELECT_PAGE_UP
                                    KeyCode.matches(key, MappedKeys.pageDown) -> EditAction.SELECT_PAGE_DOWN
                                    KeyCode.matches(key, MappedKeys.home) -> EditAction.SELECT_LINE_START
                                    KeyCode.matches(key, MappedKeys.end) -> EditAction.SELECT_LINE_END
                                    // Shift+Insert is treated as paste here.
                                    KeyCode.matches(key, MappedKeys.insert) -> EditAction.PASTE
                                    else -> null
                                }
                            } else {
                                val key = KeyFactory.fromKeyCode(event.keyCode)
                                action = when {
                                    KeyCode.matches(key, MappedKeys.left) -> EditAction.LEFT_CHAR
                                    KeyCode.matches(key, MappedKeys.right) -> EditAction.RIGHT_CHAR
                                    KeyCode.matches(key, MappedKeys.up) -> EditAction.UP
                                    KeyCode.matches(key, MappedKeys.down) -> EditAction.DOWN
                                    KeyCode.matches(key, MappedKeys.center) -> EditAction.CENTER
                                    KeyCode.matches(key, MappedKeys.pageUp) -> EditAction.PAGE_UP
                                    KeyCode.matches(key, MappedKeys.pageDown) -> EditAction.PAGE_DOWN
                                    KeyCode.matches(key, MappedKeys.home) -> EditAction.LINE_START
                                    KeyCode.matches(key, MappedKeys.end) -> EditAction.LINE_END
                                    KeyCode.matches(key, MappedKeys.enter) -> EditAction.NEW_LINE
                                    KeyCode.matches(key, MappedKeys.numpadEnter) -> EditAction.NEW_LINE
                                    KeyCode.matches(key, MappedKeys.backspace) -> EditAction.DELETE_PREV_CHAR
                                    KeyCode.matches(key, MappedKeys.delete) -> EditAction.DELETE_NEXT_CHAR
                                    KeyCode.matches(key, MappedKeys.paste) -> EditAction.PASTE
                                    KeyCode.matches(key, MappedKeys.cut) -> EditAction.CUT
                                    KeyCode.matches(key, MappedKeys.copy) -> EditAction.COPY
                                    KeyCode.matches(key, MappedKeys.tab) -> EditAction.TAB
                                    else -> null
                                }
                            }
                        }
                    }
                }
                // Actions that edit text run only on an editable field. Navigation, selection and
                // copy also run on a read-only field. Anything else is reported unhandled.
                if (action != null && (!action.editsText || editable)) {
                    // Set true before the run and handed to the runner as a reference. Its value
                    // after the run becomes the returned result.
                    val consumed = Ref.BooleanRef()
                    consumed.element = true
                    val runner = KeyCommandRunner(action, controller, consumed, 20)
                    val current = controller.value
                    // The runner works on this prepared selection, built from the current value,
                    // offset mapping, text layout and composing state. It is compared with the
                    // original value afterwards.
                    val selection: TextSelectionBase = PreparedSelection(current, controller.offsetMapping, controller.textState.layoutResult(), comp)
                    runner.invoke(selection)
                    // onValueChange is called only when the selection range or the text actually
                    // changed. An action with no effect, such as moving left at the start of the
                    // text, sends no update.
                    if (!RangeOps.same(selection.selection, current.selection) || selection.text != current.text) {
                        val onValueChange = controller.onValueChange
                        val newSelection = selection.selection
                        onValueChange.invoke(current.copy(selection.text, newSelection))
                    }
                    // Every executed action forces an undo snapshot, even when nothing changed.
                    // This is skipped when the controller has no undo tracker.
                    controller.undoTracker?.forceSnapshot = true
                    handled = consumed.element
                } else {
                    handled = false
                }
            } else {
                handled = false
            }
            handled
        }
        12 -> {
            val color = (p1 as ColorValue).value
            val vm = receiver as BookReaderViewModel
            val c = vm.settingsController
            val g = c.state
            // The current colour decides below whether a custom page colour survives. The later
            // copy reads the panel state again from g.value.
            val selectedColor = (g.value as SettingsPanelState).readerSettingsUi.readerColor
            // The custom page colour is kept and only the text colour is replaced. From a theme
            // colour, the page colour becomes UndefinedColor.
            val newSelected = if (selectedColor is CustomReaderColor) CustomReaderColor(selectedColor.pageColor, SelectedColor(color)) else CustomReaderColor(UndefinedColor.INSTANCE, SelectedColor(color))
            val newSettings = (g.value as SettingsPanelState).readerSettingsUi.copy(readerColor = newSelected)
            // Only the colour changes; every other reader setting is copied from the current panel
            // state.
            c.applyReaderSettings(newSettings)
            Unit
        }
        13 -> {
            // Mirror of kind 12 for the page colour. The argument becomes the page colour and the
            // text colour is kept or left undefined.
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
        // Bookmark creation is delegated entirely to the annotation controller; nothing else is
        // touched here.
        14 -> { val bookmark = p1 as BookmarkItem; val vm = receiver as BookReaderViewModel; val e = vm.annotationController; e.onAddBookmark(bookmark); Unit }
        // The status is SearchEmpty for a blank query and SearchMismatch for a new query; a
        // repeated query keeps its old status. The query is always stored. For example, a stored
        // "cat" followed by "cats" gives SearchMismatch. MutableStateFlow.update retries if the
        // state changes concurrently.
        15 -> { val query = p1 as String; val vm = receiver as BookReaderViewModel; vm.searchState.update { s -> s.copy(searchStatus = if (query.isBlank()) SearchEmpty else if (query != s.query) SearchMismatch else s.searchStatus, query = query) }; Unit }
        // Each settings branch reads the current panel state, replaces one field and passes the
        // copy to applyReaderSettings.
        16 -> { val fontScale = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(fontScale = fontScale); c.applyReaderSettings(newUi); Unit }
        // Brightness goes straight to the view model, not through the settings controller's
        // settings copy.
        17 -> { val brightness = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; vm.setBrightness(brightness); Unit }
        // Stores the given spec as readerColor, replacing any custom page and text colours set by
        // kinds 12 and 13.
        18 -> { val spec = p1 as ContentSpec; val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(readerColor = spec); c.applyReaderSettings(newUi); Unit }
        19 -> { val font = p1 as FontType; val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(fontType = font); c.applyReaderSettings(newUi); Unit }
        // Unlike the other settings branches, this one applies inside a coroutine on the
        // controller's scope. The settings are read when the coroutine runs, not when invoke is
        // called, and invoke returns before they are applied.
        20 -> { val enabled = p1 as Boolean; val vm = receiver as BookReaderViewModel; val c = vm.settingsController; c.coroutineScope.launch { c.applyReaderSettings(c.state.value.readerSettingsUi.copy(hyphenateText = enabled)) }; Unit }
        // Changes only the selected annotation tab. The lists and sort choices in the state stay
        // as they are.
        21 -> { val item = p1 as SelectableItem; val vm = receiver as BookReaderViewModel; val e = vm.annotationController; e.state.update { old -> old.copy(selectedAnnotationMenuTab = item) }; Unit }
        22 -> { val locator = p1 as SimpleLocatorData; val vm = receiver as BookReaderViewModel; vm.goToLocator(locator); Unit }
        // The selected tab, read before the update, decides which list is re-sorted and which sort
        // choice is recorded. The list itself is read inside the update. Any tab other than
        // bookmarks, highlights or notes throws NoWhenBranchMatchedException.
        23 -> {
            val sortBy = p1 as Notifier
            val vm = receiver as BookReaderViewModel
            val s = vm.annotationController.state
            when (s.value.selectedAnnotationMenuTab) {
                BookmarksItem.INSTANCE -> s.update { old -> old.copy(bookMarks = AnnotationsController.sortBookmarks(old.bookMarks, sortBy), selectedSortByBookmarks = sortBy) }
                HighlightsItem.INSTANCE -> s.update { old -> old.copy(highlights = AnnotationsController.sortHighlights(old.highlights, sortBy), selectedSortByHighlight = sortBy) }
                NotesItem.INSTANCE -> s.update { old -> old.copy(notes = AnnotationsController.sortNotes(old.notes, sortBy), selectedSortByNotes = sortBy) }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        // Replaces only the slider state in the content state and keeps every other field.
        24 -> { val slider = p1 as SliderState; val vm = receiver as BookReaderViewModel; vm.contentState.update { old -> old.copy(sliderState = slider) }; Unit }
        // The alignment spec is stored as textAlignment without any check.
        25 -> { val modifier = p1 as ModifierSpec; val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(textAlignment = modifier); c.applyReaderSettings(newUi); Unit }
        // Unlike kind 0, which works on a ReaderViewModel, this branch goes through the
        // BookReaderViewModel's settings controller.
        26 -> { val lineSpacing = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(lineSpacing = lineSpacing); c.applyReaderSettings(newUi); Unit }
        27 -> { val wordSpacing = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(wordSpacing = wordSpacing); c.applyReaderSettings(newUi); Unit }
        // The argument may be any Number and is converted to Float, so an Int or Double is
        // accepted as well.
        28 -> { val letterSpacing = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(letterSpacing = letterSpacing); c.applyReaderSettings(newUi); Unit }
        else -> { val value = (p1 as Number).toFloat(); val vm = receiver as BookReaderViewModel; val c = vm.settingsController; val state = c.state.value as SettingsPanelState; val newUi = state.readerSettingsUi.copy(pageMargins = value); c.applyReaderSettings(newUi); Unit }
    }
}
