/*
 * Draws the reader settings sheet body as a composable lambda over a ColumnScope. It first draws
 * up to three option sheets, a direction menu, a b_2.p sheet and a font dialog, each shown only
 * while its own MutableState flag is true. It then draws the main content, either a remembered
 * CompactSheetContent handed to SettingsDropdownMenu or a column node built by hand. Opening a
 * sheet goes through show lambdas that store the caller's e_2 value in accentColor and then set
 * the matching flag; the sheet takes accentColor as its first argument, and its dismiss lambda
 * clears the flag again. Callbacks and helper objects sit in composer slots and are rebuilt only
 * when their inputs change, so the order of remember calls inside each group must stay fixed.
 */
package app.pager

import a2.e_2
import android.support.v4.media.session.l_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.media3.session.legacy.b_2
import app.actions.CloseSheetAction
import app.json.publication.ContentLayout
import app.reader.annotations.AnnotationUiUtils
import app.reader.ui.ComposeUiHelpers
import app.reader6.VolumeSettingsStore
import app.reader6.VolumeStep
import app.sheets.FontOptionsDialog
import app.ui.theme.Dimensions
import com.evderio.reader.app.R
import app.reader2.q4_2
import app.insets.b1_2
import app.insets.y2_2
import kotlinx.coroutines.CoroutineScope
import app.ui3.g0_2
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.shouldExecute

/**
 * Content of the reader settings bottom sheet, together with the option sheets
 * that can be opened on top of it.
 */
internal class VolumeSheetContent(
    private val layoutMode: ContentLayout,
    private val onPrimaryChange: (Any?) -> Unit,
    private val options: PageModeOption,
    private val sheetStyle: b1_2,
    private val onSelect: (Any?) -> Unit,
    private val onSecondaryChange: (Any?) -> Unit,
    private val state: FontOption,
    private val useCompactLayout: Boolean,
    private val spacing: Dimensions,
    private val scrollState: WindowInsets,
    private val enabled: Boolean,
    private val onDismiss: () -> Unit,
    private val controller: CoroutineScope,
    private val router: q4_2,
    private val onCancel: () -> Unit,
    private val selectionState: MutableState<ColorOption>,
    private val elevation: Float,
    private val onValueChange: (Any?) -> Unit,
    private val onReset: () -> Unit,
    private val volumeSettings: VolumeSettingsStore,
    private val onHelp: () -> Unit,
    private val checked: Boolean,
    private val onToggle: (Any?) -> Unit,
    private val onStepChange: (Any?) -> Unit,
    private val onConfirm: () -> Unit,
    private val spacingDp: Float,
    private val volumeStep: VolumeStep,
    private val isPrimarySheetVisible: MutableState<Boolean>,
    private val accentColor: MutableState<e_2>,
    private val isSecondarySheetVisible: MutableState<Boolean>,
    private val isTertiarySheetVisible: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Each branch below opens a replaceable group with a fixed key and closes it before the next
     * branch starts, so the slot layout lines up from one recomposition to the next.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        val shouldExecute = flags and 1
        // shouldSkip is true unless the bits under mask 17 are exactly 16: flags 16 gives false,
        // while flags 0 or 17 give true. Both values go to composer.shouldExecute.
        val shouldSkip = (flags and 17) != 16

        // When the check declines, skipToGroupEnd keeps what this lambda emitted last time, and
        // nothing below runs.
        if (!composer.shouldExecute(shouldSkip, shouldExecute)) {
            composer.skipToGroupEnd()
            return
        }

        // Option sheets shown above the main content
        if (isPrimarySheetVisible.value) {
            // Reading accentColor here means the sheet opens with the value that the show lambda
            // stored just before it set the flag.
            composer.startReplaceableGroup(1996667879)

            val sheetBgColor = accentColor.value
            // The toggle is shown for every layout except REFLOWABLE, so ContentLayout.REFLOWABLE
            // passes false.
            val showToggle = layoutMode != ContentLayout.REFLOWABLE

            // The wrapper is rebuilt when changed reports an onPrimaryChange that differs from the
            // stored one, so the menu does not keep calling an earlier callback.
            val changedCallback = composer.changed(onPrimaryChange)
            var localOnChange = composer.rememberedValue()
            if (changedCallback || localOnChange == Composer.Empty) {
                localOnChange = { resultCode: Any? ->
                    onPrimaryChange.invoke(resultCode)
                }
                composer.updateRememberedValue(localOnChange)
            }

            // This is stored once and only clears the flag, so closing the menu removes this
            // branch on the next recomposition.
            var localOnDismiss = composer.rememberedValue()
            if (localOnDismiss == Composer.Empty) {
                localOnDismiss = {
                    isPrimarySheetVisible.value = false
                }
                composer.updateRememberedValue(localOnDismiss)
            }

            AnnotationUiUtils.DirectionOptionMenu(
                sheetBgColor,
                localOnChange as (Any?) -> Unit,
                localOnDismiss as () -> Unit,
                showToggle,
                options,
                sheetStyle,
                composer,
                0x180,
                0
            )
            composer.endReplaceableGroup()
        } else {
            // All three hidden branches open an empty group with the shared key 1987762106. A
            // group therefore sits at this position whether or not the sheet is shown, which keeps
            // the later slots aligned.
            composer.startReplaceableGroup(1987762106)
            composer.endReplaceableGroup()
        }

        if (isSecondarySheetVisible.value) {
            composer.startReplaceableGroup(1997256414)

            val bgColor = accentColor.value

            // This dismiss lambda works the same way as the primary one, but it clears the
            // secondary flag.
            var localOnDismiss = composer.rememberedValue()
            if (localOnDismiss == Composer.Empty) {
                localOnDismiss = {
                    isSecondarySheetVisible.value = false
                }
                composer.updateRememberedValue(localOnDismiss)
            }

            // onSelect is passed straight through without a remembered wrapper. Reading
            // selectionState.value here ties this sheet to changes of the current selection.
            b_2.p(
                bgColor,
                onSelect,
                localOnDismiss as () -> Unit,
                selectionState.value,
                sheetStyle,
                composer,
                0x180
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1987762106)
            composer.endReplaceableGroup()
        }

        if (isTertiarySheetVisible.value) {
            composer.startReplaceableGroup(1997606466)

            val colorBgValue = accentColor.value

            // This follows the primary pattern: the wrapper around onSecondaryChange is replaced
            // only when the callback instance changes.
            val fontCallbackChanged = composer.changed(onSecondaryChange)
            var localOnColorChange = composer.rememberedValue()
            if (fontCallbackChanged || localOnColorChange == Composer.Empty) {
                localOnColorChange = { colorCode: Any? ->
                    onSecondaryChange.invoke(colorCode)
                }
                composer.updateRememberedValue(localOnColorChange)
            }

            var localOnDismiss = composer.rememberedValue()
            if (localOnDismiss == Composer.Empty) {
                localOnDismiss = {
                    isTertiarySheetVisible.value = false
                }
                composer.updateRememberedValue(localOnDismiss)
            }

            // The dialog receives the FontOption state and sheetStyle, like the other two sheets,
            // after the background value and the two callbacks.
            FontOptionsDialog(
                colorBgValue,
                localOnColorChange as (Any?) -> Unit,
                localOnDismiss as () -> Unit,
                state,
                sheetStyle,
                composer,
                0x180
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1987762106)
            composer.endReplaceableGroup()
        }

        // Main Content
        if (useCompactLayout) {
            // The compact and expanded branches use different group keys. Switching
            // useCompactLayout therefore drops the other branch's remembered values instead of
            // reusing them under the wrong layout.
            composer.startReplaceableGroup(1998351396)

            // Only the bottom side of the scrollState insets is applied, after the horizontal and
            // bottom padding.
            val paddedContent = c_2.d(
                Modifier.padding(
                    start = spacing.compactHorizontalPadding,
                    end = spacing.compactHorizontalPadding,
                    bottom = spacing.contentPadding
                ),
                1.0f
            ).windowInsetsPadding(scrollState.only(WindowInsetsSides.Bottom))

            // Kotlin's Boolean `or` does not short-circuit, so all 21 changed checks run and store
            // their values on every pass. With `||`, the checks after the first true one would be
            // skipped and their stored values would go stale. layoutMode is compared by its
            // ordinal.
            val contentChanged = composer.changedInstance(spacing) or composer.changed(enabled) or
                composer.changed(onDismiss) or composer.changedInstance(controller) or
                composer.changed(router) or composer.changed(onCancel) or
                composer.changed(selectionState) or composer.changed(elevation) or
                composer.changed(layoutMode.ordinal) or composer.changed(onValueChange) or
                composer.changed(onReset) or composer.changedInstance(volumeSettings) or
                composer.changedInstance(state) or composer.changed(onHelp) or
                composer.changedInstance(options) or composer.changed(checked) or
                composer.changed(onToggle) or composer.changed(onStepChange) or
                composer.changed(onConfirm) or composer.changed(spacingDp) or
                composer.changedInstance(volumeStep)
            var settingsMenu = composer.rememberedValue()
            if (contentChanged || settingsMenu == Composer.Empty) {
                // Besides the compared inputs, the compact content receives accentColor and the
                // three visibility states. It therefore works on the same state objects that the
                // option sheets at the top of invoke read.
                settingsMenu = CompactSheetContent(
                    spacing,
                    enabled,
                    onDismiss,
                    controller,
                    router,
                    onCancel,
                    elevation,
                    layoutMode,
                    onValueChange,
                    onReset,
                    volumeSettings,
                    state,
                    onHelp,
                    options,
                    selectionState,
                    accentColor,
                    isTertiarySheetVisible,
                    isPrimarySheetVisible,
                    isSecondarySheetVisible,
                    checked,
                    onToggle,
                    onStepChange,
                    onConfirm,
                    spacingDp,
                    volumeStep
                )
                composer.updateRememberedValue(settingsMenu)
            }

            // The remembered compact content goes in as the content argument, and the other
            // optional arguments are null or false.
            ComposeUiHelpers.SettingsDropdownMenu(
                paddedContent,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                settingsMenu as CompactSheetContent,
                composer,
                0,
                510
            )
            composer.endReplaceableGroup()
        } else {
            // The expanded layout builds its own column node instead of delegating to a helper, so
            // the header, the settings section, the toggle row and the step selector stack in one
            // column.
            composer.startReplaceableGroup(2001731605)

            val baseModifier = c_2.d(
                Modifier.padding(
                    start = spacing.contentPadding,
                    end = spacing.contentPadding,
                    bottom = spacing.contentPadding
                ),
                1.0f
            )
            // The bottom window insets are added after the l_2.S step, on top of the base padding.
            val paddedContent = l_2.S(baseModifier, l_2.R(composer), true)
                .windowInsetsPadding(scrollState.only(WindowInsetsSides.Bottom))

            // Column node holding the header and the settings rows
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The key hash, the current composition locals and the materialized modifier are
            // gathered before the node starts because they are written into the node right after
            // it.
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(paddedContent)
            // During insertion a new ComposeUiNode is created. On later passes the existing node
            // is reused, and each Updater.set writes only when the value differs from the stored
            // one.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            // The header gets its own vertical padding, separate from the column padding.
            val headerModifier = Modifier.padding(vertical = spacing.headerVerticalPadding)
            // CloseSheetAction is rebuilt when controller, router or onCancel changes. SheetHeader
            // receives it as a second callback next to onDismiss.
            val closeChanged = composer.changedInstance(controller) or composer.changed(router) or
                composer.changed(onCancel)
            var localOnClose = composer.rememberedValue()
            if (closeChanged || localOnClose == Composer.Empty) {
                localOnClose = CloseSheetAction(controller, router, onCancel, 7)
                composer.updateRememberedValue(localOnClose)
            }
            ComposeUiHelpers.SheetHeader(
                headerModifier,
                spacing,
                enabled,
                onDismiss,
                localOnClose as () -> Unit,
                composer,
                0
            )
            // This call gets a modifier built from spacing.sectionSpacing and sits between the
            // header and the reading settings section.
            y2_2.b(composer, c_2.f(Modifier, spacing.sectionSpacing))

            // Reading the state here makes this branch recompose when the selection changes.
            val colorOption = selectionState.value

            // The three show lambdas are stored once. Each writes the given e_2 into accentColor
            // before it sets its flag, so on the next recomposition the matching sheet branch at
            // the top reads the new value.
            var localOnShowTertiary = composer.rememberedValue()
            if (localOnShowTertiary == Composer.Empty) {
                localOnShowTertiary = { anchor: e_2 ->
                    accentColor.value = anchor
                    isTertiarySheetVisible.value = true
                }
                composer.updateRememberedValue(localOnShowTertiary)
            }

            var localOnShowPrimary = composer.rememberedValue()
            if (localOnShowPrimary == Composer.Empty) {
                localOnShowPrimary = { anchor: e_2 ->
                    accentColor.value = anchor
                    isPrimarySheetVisible.value = true
                }
                composer.updateRememberedValue(localOnShowPrimary)
            }

            var localOnShowSecondary = composer.rememberedValue()
            if (localOnShowSecondary == Composer.Empty) {
                localOnShowSecondary = { anchor: e_2 ->
                    accentColor.value = anchor
                    isSecondarySheetVisible.value = true
                }
                composer.updateRememberedValue(localOnShowSecondary)
            }

            // The show lambdas are passed in the order tertiary, primary, secondary. Swapping any
            // two of them would open the wrong sheet from the settings section.
            ComposeUiHelpers.ReadingSettingsSection(
                null,
                elevation,
                spacing,
                layoutMode,
                onValueChange,
                onReset,
                volumeSettings,
                state,
                localOnShowTertiary as (e_2) -> Unit,
                localOnShowPrimary as (e_2) -> Unit,
                localOnShowSecondary as (e_2) -> Unit,
                onHelp,
                options,
                colorOption,
                composer,
                805306416,
                54
            )
            // This row receives the volume-button title and description strings resolved through
            // b_2.c0, together with the checked flag and onToggle, and sits contentPadding below
            // the section.
            g0_2.q(
                Modifier.padding(top = spacing.contentPadding),
                b_2.c0(R.string.settings_volume_button_title, composer),
                b_2.c0(R.string.settings_volume_button_description, composer),
                checked,
                onToggle,
                composer,
                0,
                0
            )
            // The step selector gets the step callbacks, the spacingDp value and the current
            // volumeStep, with the same top padding as the row above.
            ComposeUiHelpers.VolumeStepSelector(
                Modifier.padding(top = spacing.contentPadding),
                onStepChange,
                onConfirm,
                spacingDp,
                volumeStep,
                composer,
                0
            )
            // endNode closes the node opened by startReusableNode. Everything emitted in between
            // becomes a child of the column, placed from the top and aligned to the start edge.
            composer.endNode()
            composer.endReplaceableGroup()
        }
    }
}
