/*
 * Builds a vertical column of buttons as a composable and passes an edit to a preference store.
 * The composable first derives dirty bits from the caller's changed flags, the defaults mask and
 * the composer's own change checks, then asks S whether its body must run. If it runs, it resolves
 * the defaulted arguments and emits a reusable layout node with its policy, locals, key hash and
 * modifier. Inside one replace group it then calls l_2.b for each button, with a divider group
 * between items. Every start call is matched by an end call in the same pass, and the last step
 * registers a restart block with the resolved arguments. K only suspends on the store's update
 * call.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.media3.session.legacy

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.i2_2
import androidx.compose.runtime.p
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.w_2
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import animation.Animations
import animation.Easings
import animation.Repetition
import annotationmodels.AnnotationItem
import annotationmodels.BlackColor
import annotationmodels.CustomColor
import annotationmodels.DarkColor
import app.reader6.HighlightItem
import annotationmodels.LightColor
import annotationmodels.NightColor
import annotationmodels.ReaderColor
import annotationmodels.ReaderProgress
import annotationmodels.SystemColor
import annotationrows.AnnotationRowRestart
import annotationrows.TextBlock
import annotationrows.TopBarRestart
import annotations.BlueHighlight
import annotations.CapturedBlock
import annotations.ClickForwarder
import annotations.ColorMenuAnchor
import annotations.DerivedSheetValue
import annotations.GreenHighlight
import app.compose.lambda.HighlightColor
import annotations.HighlightPalette
import annotations.OptionForwarder
import annotations.OrangeHighlight
import annotations.PulseLayer
import annotations.PurpleHighlight
import annotations.SheetDismissTask
import annotations.SizeCapture
import arrange.Arrangements
import arrange.Boxes
import arrange.ColumnPolicies
import arrange.HorizontalArrangement
import arrange.InsetPadding
import arrange.InsetSides
import arrange.LayoutBits
import arrange.LayoutErrors
import arrange.LimitedInsets
import arrange.PaddingSpec
import arrange.RowArea
import arrange.RowContext
import arrange.RowPolicies
import arrange.VerticalArrangement
import async.TaskScope
import backdispatch.CombinedDispatcher
import backhandler.BackCallbackHandle
import backhandler.BackCallbackInfo
import backhandler.BackOwnerLocal
import backpress.BackPressOwner
import backpress.dispatcher
import bookmarkbuttons.BookmarkButtonRestart
import buttonitems.ButtonItem
import buttonrows.ButtonColumnRestart
import buttonrows.ButtonRowDefaults
import chaptereffects.ExpandParentsEffect
import chapters.AnnotationsMenuItem
import app.chapters.ChapterItemContent
import app.chapters.ChapterListContent
import chapters.ChapterListRestart
import chapters.ChapterMenuItem
import app.chapters.Chapter as ChapterNode
import chapters.ChapterSheetContent
import chapters.ChapterSheetRestart
import chapters.ColorRowRestart
import chapters.ContentsMenuItem
import chapters.ExpandIcon
import chapters.IndicatorRestart
import chapters.SheetConfirmChange
import chapters.TitleSemantics
import closebutton.CloseButtonRestart
import com.evderio.reader.app.R
import com.evderio.reader.navigation.graph.library.LibraryNavGraph
import components.Clipping
import components.KeyedEffects
import components.Materializer
import components.Sheets
import components.UiKit
import composablelambda.ComposableBlock
import composablelambda.ComposableBlocks
import composehelpers.GroupHelpers
import app.ui3.ComposeUtils
import coloroptions.ColorMenuOption
import coloroptions.CopyOption
import coloroptions.DeleteOption
import coloroptions.HighlightOption
import coloroptions.LookupOption
import coloroptions.NoteOption
import coloroptions.ShareOption
import coloroptions.StoreEdit
import dates.DateLabels
import dates.NoDate
import dates.OlderDate
import dates.TodayDate
import dates.YesterdayDate
import effects.ChapterExpansionLoader
import errors.MissingBranchError
import focus.FocusHandle
import androidx.compose.ui.text.font.FontWeight as WeightValue
import geometry.PackedSize
import gestures.Axis
import gestures.FlingDefaults
import gestures.FlingSpec
import graphics.ColorOps
import graphics.ColorShapes
import graphics.ShapeSpec
import graphics.SolidFill
import grid.GridColumns
import grid.GridItemInfo
import grid.GridRestart
import grid.GridState
import grid.MeasuredGridItem
import grid.SlotsCache
import growable.GrowableArray
import interaction.DescriptionSemantics
import interaction.Overscroll
import interaction.OverscrollHandle
import jsonitems.JsonItem
import labels.Visuals
import lazylist.ListScope
import lazylist.ListState
import lazylist.ListStates
import lazylist.saver
import locals.UiLocals
import material.BottomSheetModel
import material.ColorMenuRestart
import material.EnabledToggle
import material.IconView
import material.ListItemSizes
import material.MaterialWidgets
import material.NoteDialogRestart
import material.Palette
import material.SheetShapes
import material.SheetSizing
import material.SheetStates
import material.TextLabel
import material.ThemeAccess
import measure.Coordinates
import modifiers.AlignmentValues
import androidx.compose.ui.Modifier as UiModifier
import navcontrol.NavHostHandle
import navevents.EventDispatcherOwner
import navhost.NavGraphs
import navlambdas.CapturedPair
import navowners.EventOwnerLocal
import nodes.NodeSetters
import noteinput.NoteInputValue
import notes.DialogButtonContent
import notes.DialogModeInitial
import notes.ModeSyncEffect
import app.notes.NoteDialogContent
import notes.NoteDialogMode
import notes.NoteIcons
import app.notes.NoteItem
import notes.SwatchRestart
import numbers.Rounding
import org.json.JSONArray
import org.json.JSONException
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.util.AbsoluteUrl
import org.readium.r2.shared.util.Url
import placeholders.EmptyStateRestart
import readerparts.AnnotationIcons
import readerparts.BackHandlerRestart
import readerui.ChapterRowRestart
import readerui.ReaderAction
import readerui.ReaderButtons
import readerui.RelativeDay
import saveable.SaveableState
import scrollables.NodeVisitor
import scrollables.ScrollableNodeInfo
import segmenters.BackwardSegmenter
import segmenters.ForwardSegmenter
import segments.SegmentSearch
import selection.AnchorAdjustment
import selection.AnchorPoint
import selection.BoundaryFunction
import selection.CapturedCallback
import selection.CapturedContent
import selection.Crossing
import selection.NoArgCallback
import selection.RestartWithArgs
import selection.SelectableText
import selection.SelectionRange
import selection.SelectionSnapshot
import selection.StateFactory
import selection.ToggleDescription
import selection.WordLineLookup
import semantics.AxisRange
import semantics.SemanticActions
import semantics.SemanticLookup
import semantics.SemanticModifiers
import semantics.SemanticNode
import semantics.SemanticProps
import semantics.children
import semantics.coordinator
import semantics.entries
import serialinternals.ArrayValueSerializer
import serialinternals.BuiltinSerializers
import serialinternals.CollectionSerializer
import serialinternals.EntrySerializer
import serialinternals.KeyedMapSerializer
import serialinternals.SerializerLookup
import serialinternals.TripleValueSerializer
import serialization.ValueSerializer
import serialmodule.SerialModule
import shapes.Corners
import snapshots.ObservableMap
import textlayout.LayoutResult
import textlayout.SemanticsClearer
import textlayout.TextLook
import textlayout.directionAt
import textlayout.lineForOffset
import textlayout.paragraphs
import textlayout.wordBoundary
import textstyle.TextAlignment
import theme.ReaderSchemes
import theme.SpacingLocal
import theme.SpacingValues
import theme.buttonHeight
import theme.iconButtonSize
import theme.inset
import theme.large
import theme.medium
import theme.selectedInset
import theme.small
import uihelpers.SharedFunctions
import units.ScreenDensity
import urls.AbsoluteUrlParser
import urls.UrlParser
import widgets.Decorations
import widgets.PreferenceStore
import windowsize.WindowSizeInfo
import java.io.File
import java.net.URI
import java.time.Instant
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import androidx.compose.runtime.names.B
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.X
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.d0
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.r
import androidx.compose.runtime.names.u
import androidx.compose.runtime.names.c

/**
 * Two functions of [b_2] that nothing in the app calls: the button column (a, restarted only by
 * buttonrows.ButtonColumnRestart) and a preference store update (K). The classes they need (ButtonItem,
 * ButtonRowDefaults, PreferenceStore, StoreEdit and l_2.b) are not in the first commit. Their lines are b_2's,
 * kept here whole; this file stays out of the build.
 */
object b_2Aside {
        /**
         * Vertical list of buttons with 12 padding and a divider between items. Bits 0, 3 and 4 of
         * defaults mark the modifier, onSecondaryClick and trailingContent arguments as defaulted.
         */
        @JvmStatic
        fun a(
            modifier: UiModifier?,
            onItemClick: (Any?) -> Unit,
            buttons: List<*>,
            onSecondaryClick: ((Any?) -> Unit)?,
            trailingContent: ((Any?, Any?, Any?) -> Unit)?,
            composer0: p,
            changed: Int,
            defaults: Int,
        ) {
            // w_2 is a type alias of Composer, so this cast never changes the object and never
            // fails.
            val composer = composer0 as w_2
            // Opens the restart group. Both the run branch and the skip branch reach u() below,
            // which closes it, so any new early return must still end the group.
            composer.d0(2121663820)
            // Each argument owns a 3-bit slot in the dirty bits, holding 2·8^n or 4·8^n for
            // argument n. The higher value is used when the check on that argument returns true. A
            // defaulted argument gets both flags, for example 6 for slot 0.
            val modifierDefault = defaults and 1
            // Slot 0 uses bits 1 and 2. Slot n starts at bit 3n+1, so onItemClick is 0x70, buttons
            // 0x380, onSecondaryClick 0x1c00 and trailingContent 0xe000.
            var dirty: Int
            var currentModifier: UiModifier?
            if (modifierDefault != 0) {
                // A defaulted modifier is never compared with the stored one; 6 marks slot 0 as
                // both changed and unchanged at once.
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 6) == 0) {
                // Bits 1 and 2 of changed are both clear, so the caller made no claim about the
                // modifier and the composer compares it with the value stored in the last pass.
                currentModifier = modifier
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                // The caller already supplied slot 0 flags, and they are kept without another
                // changed call.
                dirty = changed
            }
            // onItemClick and buttons are always checked, even when changed already carries flags
            // for their slots.
            var dirty2 = dirty or (if (composer.h(onItemClick)) 32 else 16) or (if (composer.h(buttons)) 256 else 128)
            // Defaults bit 3 (8) belongs to onSecondaryClick, whose dirty slot is 0x1c00, not
            // 0x38.
            val secondaryDefault = defaults and 8
            var currentSecondary: ((Any?) -> Unit)?
            if (secondaryDefault != 0) {
                // 0xc00 is 1024 or 2048, both flags of slot 3, as 6 is for slot 0.
                dirty2 = dirty2 or 0xc00
                currentSecondary = onSecondaryClick
            } else if ((changed and 0xc00) == 0) {
                currentSecondary = onSecondaryClick
                // Uses changedInstance, so a different lambda instance counts as changed even if
                // it would compare equal.
                dirty2 = dirty2 or (if (composer.h(onSecondaryClick)) 2048 else 1024)
            } else {
                currentSecondary = onSecondaryClick
            }
            // Defaults bit 4 (0x10) belongs to trailingContent, whose dirty slot is 0x6000.
            val trailingDefault = defaults and 0x10
            var currentTrailing: ((Any?, Any?, Any?) -> Unit)?
            if (trailingDefault != 0) {
                dirty2 = dirty2 or 0x6000
                currentTrailing = trailingContent
            } else if ((changed and 0x6000) == 0) {
                currentTrailing = trailingContent
                // Example: changed 0 and defaults 0x19 (all three defaults), with onItemClick and
                // buttons the same instances as before. That gives 6, then 6 or 16 or 128 = 0x96,
                // then 0x96 or 0xc00 or 0x6000 = 0x6c96. Masked with 0x2493 this is 0x2492, so a
                // call with only defaulted arguments can still be skipped.
                dirty2 = dirty2 or (if (composer.h(trailingContent)) 16384 else 8192)
            } else {
                currentTrailing = trailingContent
            }
            // 9362 is 0x2492, the lower flag of slots 0 to 4. The masked value equals it only when
            // bit 0 is clear and every argument took its lower flag. Only then is the body
            // skipped.
            if (composer.S(dirty2 and 1, (dirty2 and 0x2493) != 9362)) {
                // Defaults are resolved only when the body runs. On a skipped pass currentModifier
                // stays as the caller passed it, possibly null, and that value goes into the
                // restart block.
                if (modifierDefault != 0) {
                    currentModifier = UiModifier.Companion
                }
                // A defaulted onSecondaryClick becomes a NoArgCallback created once and stored
                // with m0. It is reused on later passes, so the callee sees the same instance.
                if (secondaryDefault != 0) {
                    // Reads the next remembered slot. On the first pass it holds Composer.Empty;
                    // after that it holds the callback stored below.
                    var remembered = composer.P()
                    if (remembered === androidx.compose.runtime.o_2.b) {
                        remembered = NoArgCallback(16)
                        composer.m0(remembered)
                    }
                    // The stored object must be usable as a one-argument function, or this cast
                    // fails when currentSecondary is invoked.
                    @Suppress("UNCHECKED_CAST")
                    currentSecondary = remembered as (Any?) -> Unit
                }
                if (trailingDefault != 0) {
                    currentTrailing = ButtonRowDefaults.trailing
                }
                // The !! needs a non-null modifier. A null one is replaced only when defaults bit
                // 0 is set; otherwise this throws NullPointerException.
                val padded = androidx.compose.foundation.layout.b_2.i(currentModifier!!, 12f)
                val top = Arrangements.top
                val columnPolicy = ColumnPolicies.column(top, AlignmentValues.start, composer, 0)
                // T widens compoundKeyHash to Long, and Long.hashCode xors its two halves. A
                // non-negative hash comes back unchanged, while a negative one comes back with
                // every bit inverted; for example -1 gives 0.
                val keyHash = composer.T.hashCode()
                // Captured before the node starts, so the node gets the locals in scope at this
                // call.
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, padded)
                val factory = NodeSetters.factory
                // Starts the node group that q(true) closes after the button loop.
                composer.f0()
                if (composer.S) {
                    // When inserting, a new node comes from factory; otherwise p0 keeps the node
                    // already in the slot table.
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                // b_2.E writes through the setter only when inserting or when the value differs
                // from the remembered one. Because slots are read in order, these setter calls
                // must keep this sequence across passes.
                androidx.compose.runtime.b_2.E(composer, columnPolicy, NodeSetters.setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // Same rule as b_2.E for the key hash, but the update goes through
                // ComposeUtils.applyKeyHash.
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized, NodeSetters.setModifier)
                // Wraps the whole button loop in one replace group, closed by q(false) after the
                // loop.
                composer.b0(-1160046989)
                // The result of mapIndexed is discarded; the loop runs for its per-item calls
                // only.
                buttons.mapIndexed { index, item ->
                    val button = item as ButtonItem
                    // With three buttons, index 0 is first and index 2 is last. A single button is
                    // both first and last.
                    val isFirst = index == 0
                    val isLast: Boolean
                    if (index == buttons.lastIndex) {
                        isLast = true
                    } else {
                        isLast = false
                    }
                    // These bits move the caller's flags into the callee's slots 4 to 6.
                    // onItemClick goes from 0x70 to 0xe000 with shl 9. onSecondaryClick goes from
                    // 0x1c00 to 0x70000 and trailingContent from 0xe000 to 0x380000, both with shl
                    // 6.
                    val shifted = dirty2 shl 6
                    // Slots 0 to 3 (null, button, isFirst, isLast) get no flags. Example: dirty2
                    // 0x2492, with every lower flag, gives 0x80000 or 0x2000 or 0x10000 = 0x92000.
                    android.support.v4.media.session.l_2.b(
                        null, button, isFirst, isLast, onItemClick, currentSecondary, currentTrailing, composer,
                        (shifted and 0x380000) or (((dirty2 shl 9) and 0xe000) or (shifted and 0x70000)),
                    )
                    // A divider follows every item except the last, at 20% alpha of onBackground.
                    // Each branch makes one b0 call, matched by the single q(false) after the if.
                    if (index >= 0 && index != buttons.size - 1) {
                        // Different keys for the two branches let the composer tell a divider
                        // group from an empty one when an item moves to or from the last place.
                        composer.b0(-1547430432)
                        val base = UiModifier.Companion
                        // Both color reads go through ThemeAccess.colors, so a theme change
                        // recomposes the divider with new surface and onBackground values.
                        MaterialWidgets.divider(
                            androidx.compose.foundation.layout.b_2.m(
                                androidx.compose.foundation.a_2.b(base, ThemeAccess.colors(composer).surface, ColorShapes.rectangle),
                                48f, 0f, 16f, 0f, 10,
                            ),
                            1f, ColorOps.withAlpha(ThemeAccess.colors(composer).onBackground, 0.2f), composer, 48, 0,
                        )
                    } else {
                        // This empty group keeps the group structure the same for every item; the
                        // last item emits only this group.
                        composer.b0(-1548677345)
                    }
                    // Closes the group started in whichever branch ran, once per item.
                    composer.q(false)
                    Unit
                }
                // Closes the replace group opened before the loop.
                composer.q(false)
                // Closes the layout node, after its children (the buttons and dividers) have been
                // emitted inside it.
                composer.q(true)
            } else {
                // Reached only when S returns false: no dirty argument and the composer is
                // skipping. The stored group is kept as it is.
                composer.V()
            }
            // The stored ButtonColumnRestart carries the resolved arguments with the caller's
            // original changed and defaults values, not the computed dirty bits.
            val scope = composer.u()
            // u returns null when the runtime keeps no restart scope for this group, and then no
            // restart block is set.
            if (scope != null) {
                // Setting d passes the block to updateScope. Because defaults still has its bits
                // set, a restarted call resolves those arguments again, and the remembered
                // callback is read back from its slot.
                scope.d = ButtonColumnRestart(currentModifier, onItemClick, buttons, currentSecondary, currentTrailing, changed, defaults)
            }
        }

        @JvmStatic
        suspend fun K(store: PreferenceStore, key: String) {
            // K suspends for as long as store.update does, and passes the key together with a
            // StoreEdit built with the number 14.
            store.update(key, StoreEdit(14))
        }
}
