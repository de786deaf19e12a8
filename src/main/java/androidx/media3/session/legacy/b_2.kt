/*
 * Holds the static helpers and composable UI of a book reading screen, in the companion of an
 * abstract segment-search class. The plain helpers snap text-selection anchors using offset pairs
 * packed into a Long (one offset in the high 32 bits, one in the low 32 bits). They also walk a
 * chapter tree whose expansion is keyed by title, resolve URLs and serializers, and build file
 * paths. The composables draw annotation rows, the top bar with close and bookmark buttons, the
 * chapter list and sheet, the note dialog and its color row, a grid, a back handler and a pulsing
 * dot. Each composable folds per-argument checks into a dirty bit mask before it draws.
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
import androidx.compose.foundation.combinedClickable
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
import chaptereffects.ExpandParentsEffect
import chapters.AnnotationsMenuItem
import app.chapters.ChapterItemContent
import app.chapters.ChapterListContent
import chapters.ChapterListRestart
import chapters.ChapterMenuItem
import chapters.ChapterRowMenu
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
 * The instance methods build two-step lookups from the abstract T and X. g and h return a first
 * step only when a second step from it also succeeds, while l and o pass a single X or T step
 * through. All UI and utility code lives in the companion and uses no instance state.
 */
abstract class b_2 : SegmentSearch {

    companion object {
        /**
         * Builds a selection range whose two ends are snapped by E through the boundary function.
         * crossed is true only for Crossing.CROSSED; COLLAPSED and NOT_CROSSED both count as not
         * crossed. Example: the selection is not crossed and boundaryAt returns (3L shl 32) or 9
         * for both offsets. The start anchor then lands at 3, from the high half, and the end
         * anchor at 9, from the low half.
         */
        @JvmStatic
        fun A(layout: SelectionSnapshot, boundary: BoundaryFunction): SelectionRange {
            val crossStatus = layout.crossStatus()
            val info = layout.currentInfo
            val crossed: Boolean
            if (crossStatus == Crossing.CROSSED) {
                crossed = true
            } else {
                crossed = false
            }
            // The start anchor is built before the end anchor, and each makes its own boundaryAt
            // call. Both use the same crossed flag, and that flag is also stored as the range's
            // third value.
            return SelectionRange(E(info, crossed, true, boundary), E(info, crossed, false, boundary), crossed)
        }

        /** Accepts only non-blank printable ASCII text that parses as a URI. */
        @JvmStatic
        fun B(text: String): Boolean {
            val blank = text.isBlank()
            var valid = false
            // Blank input, including the empty string, is rejected before any character is
            // scanned, so valid stays false.
            if (!blank) {
                for (i in 0 until text.length) {
                    val ch = text[i]
                    // The whole string is rejected at the first character below the space
                    // character (tab, newline or another control code) or at or above U+0080. Any
                    // accented letter or emoji therefore fails. The space character itself passes
                    // this test.
                    if (' ' > ch || ch >= '\u0080') {
                        return valid
                    }
                }
                var uri: URI? = null
                // java.net.URI throws URISyntaxException for text that is not a legal URI
                // reference, and the empty catch turns that into false. Example: "a b" passes the
                // character scan but fails here because of the unescaped space. "abc" and "x/y"
                // both parse as relative references and return true.
                try {
                    uri = URI(text)
                } catch (e: Exception) {
                }
                if (uri != null) {
                    valid = true
                }
            }
            return valid
        }

        /**
         * Chooses the anchor for the handle being dragged from its new offset. It falls back to
         * the lazily built AnchorAdjustment result in two cases: the previous anchor's
         * selectableId is not 1, or the word line differs from the line of previousOffset. A
         * handle that has not moved keeps the previous anchor. On the same line, a growing
         * selection gets the exact character anchor unless the previous anchor sat on a word edge.
         * A shrinking selection always gets the exact character anchor.
         */
        @JvmStatic
        fun C(layout: SelectionSnapshot, info: SelectableText, previous: AnchorPoint): AnchorPoint {
            val end = info.endOffset
            val start = info.startOffset
            val isStartHandle = layout.isStartHandle
            val offset: Int
            if (isStartHandle) {
                offset = start
            } else {
                offset = end
            }
            // The cast throws ClassCastException when the layout result is of any other type.
            val layoutResult = info.layoutResult as LayoutResult
            val previousOffset = info.previousOffset
            // NONE mode skips synchronization for the two lazies. Each one is computed on its
            // first read, so a branch that returns early never computes a value it does not read.
            val mode = LazyThreadSafetyMode.NONE
            val crossedFlag = false
            val wordLine = lazy(mode, WordLineLookup(info, offset, 0))
            // otherOffset is the end that is not being dragged: the end offset when the start
            // handle moves, the start offset otherwise.
            val otherOffset = if (isStartHandle) end else start
            val adjusted = lazy(mode, AnchorAdjustment(info, offset, otherOffset, layout, wordLine))
            // A previous anchor with any selectableId other than 1L skips all the same-line logic
            // below and takes the adjusted anchor.
            if (1L != previous.selectableId) {
                return adjusted.value as AnchorPoint
            }
            // When the handle has not moved, the previous object is returned as is, with its
            // direction and id unchanged.
            if (offset == previousOffset) {
                return previous
            }
            val previousLine = layoutResult.paragraphs.lineForOffset(previousOffset)
            // The lazy's value is compared as an Int line index with the line of previousOffset. A
            // handle that moved onto another line takes the adjusted anchor.
            if ((wordLine.value as Number).toInt() != previousLine) {
                return adjusted.value as AnchorPoint
            }
            val previousAnchorOffset = previous.offset
            // wordRange packs the two edges of the word around the previous anchor's offset. They
            // are read back below with shr 32 for the high half and and 0xffffffff for the low
            // half.
            val wordRange = layoutResult.wordBoundary(previousAnchorOffset)
            // This is the growth test. The crossed state is recomputed here from start and end:
            // start > end counts as crossed, and crossedFlag is always false. For the start handle
            // of an uncrossed selection the xor is true, so moving to a smaller offset counts as
            // growing. For the end handle the xor is false, so a larger offset counts. Example:
            // start handle, start 10, end 30, previousOffset 14. offset 10 < 14, so the selection
            // grows. A previousOffset of -1 counts as growth too.
            if (previousOffset == -1 || offset != previousOffset && (if (isStartHandle
                    xor (if ((if (start < end) Crossing.NOT_CROSSED else if (start > end) Crossing.CROSSED else Crossing.COLLAPSED) == Crossing.CROSSED) true else crossedFlag)
                ) offset < previousOffset else offset > previousOffset)
            ) {
                // Continuing the example: say the word around previous.offset 14 spans 12 to 18.
                // 14 is on neither edge, so the anchor goes to offset 10 exactly. Had
                // previous.offset been 12, a word edge, the adjusted anchor would be returned
                // instead.
                if (previousAnchorOffset != (wordRange shr 32).toInt() && previousAnchorOffset != (wordRange and 0xffffffffL).toInt()) {
                    return info.anchorAt(offset)
                }
                return adjusted.value as AnchorPoint
            }
            // A shrinking selection always anchors at the exact character offset of the dragged
            // handle.
            return info.anchorAt(offset)
        }

        /**
         * Maps value into a range measured from lower, with a separate case table for each
         * direction. An empty or inverted range (lower >= upper) gives 0 when reverse and upper -
         * lower otherwise. Forward: value >= lower gives value - lower. A value below lower gives
         * 0 when upper - lower <= value, and value itself otherwise. Reverse: value < upper -
         * lower gives value. Otherwise the result is upper - lower when value < lower, and value -
         * lower when it is not.
         */
        @JvmStatic
        fun D(reverse: Boolean, value: Int, lower: Int, upper: Int): Int {
            // Examples: lower 8, upper 8 gives 0 both forward (8 - 8) and in reverse. lower 9,
            // upper 4 gives -5 forward and 0 in reverse.
            if (lower >= upper) {
                if (reverse) {
                    return 0
                }
                return upper - lower
            }
            // Forward examples with lower 5, upper 10: value 7 returns 2, and value 3 returns 3
            // because 5 <= 3 is false and 5 <= 3 fails again below. With lower 20, upper 25, value
            // 10 returns 0.
            if (if (!reverse) lower <= value else upper - lower > value) {
                if (!reverse) {
                    return value - lower
                }
            } else {
                // Reverse examples with lower 5, upper 10: value 3 returns 3 because 5 > 3, and
                // value 7 returns 7 - 5 = 2. With lower 20, upper 25, value 10 returns 5, because
                // 10 >= 5 and 20 > 10.
                if (if (reverse) lower > value else upper - lower <= value) {
                    if (!reverse) {
                        return 0
                    }
                    return upper - lower
                }
                if (reverse) {
                    return value - lower
                }
            }
            return value
        }

        /**
         * Snaps one end of the selection to one of the two offsets that boundaryAt packs into a
         * Long, one in the high 32 bits and one in the low. An uncrossed start takes the high half
         * and an uncrossed end takes the low half. When the selection is crossed the two swap,
         * because crossed xor isStart flips. Example: range (4L shl 32) or 11, crossed, isStart.
         * true xor true is false, so the anchor goes to 11.
         */
        @JvmStatic
        fun E(info: SelectableText, crossed: Boolean, isStart: Boolean, boundary: BoundaryFunction): AnchorPoint {
            // boundaryAt is asked about the end's own offset: info.startOffset for the start end,
            // info.endOffset for the end end.
            val range = boundary.boundaryAt(info, if (isStart) info.startOffset else info.endOffset)
            val offset: Long
            if (crossed xor isStart) {
                offset = range shr 32
            } else {
                offset = 0xffffffffL and range
            }
            return info.anchorAt(offset.toInt())
        }

        /**
         * Appends count question marks separated by commas, with no trailing comma: count 3 gives
         * "?,?,?". A count of 0 or a negative count appends nothing.
         */
        @JvmStatic
        fun F(count: Int, builder: StringBuilder) {
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun G(value: Int) {
            Integer(value)
        }

        /**
         * Returns a new anchor at offset, with the text direction the layout reports at that
         * offset, and keeps the old anchor's selectableId. The old anchor's own offset and
         * direction are dropped. A layoutResult of any other type throws ClassCastException.
         */
        @JvmStatic
        fun H(anchor: AnchorPoint, info: SelectableText, offset: Int): AnchorPoint {
            val direction = (info.layoutResult as LayoutResult).directionAt(offset)
            val selectableId = anchor.selectableId
            return AnchorPoint(direction, offset, selectableId)
        }

        /** Adds a list item per chapter, recursing into expanded chapters. */
        @JvmStatic
        fun I(
            scope: ListScope,
            chapters: List<ChapterNode>,
            enabled: Boolean,
            onChapterClick: (Any?) -> Unit,
            spacing: SpacingValues,
            expandedMap: Map<String, Boolean>,
            depth: Int,
            onChapterMenuAction: ((Any?, Any?) -> Unit)?,
        ) {
            for (chapter in chapters) {
                // Items are added in pre-order: a chapter, then all its visible descendants if it
                // is expanded, then its next sibling. N builds a flat list in this same order.
                val content = ChapterItemContent(chapter, expandedMap, onChapterClick, depth, enabled, spacing, onChapterMenuAction)
                scope.item(content = selection.restartArg<@androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit>(ComposableBlock(-1092554244, content, true)))
                // Expansion is looked up by title, so chapters with equal titles expand and
                // collapse together. A key that is not in the map reads as null, which == true
                // treats as collapsed. Children are added one depth deeper, and the row uses depth
                // for indentation and title color.
                if (expandedMap[chapter.title] == true && !chapter.listSybChapters.isEmpty()) {
                    I(scope, chapter.listSybChapters, enabled, onChapterClick, spacing, expandedMap, depth + 1, onChapterMenuAction)
                }
            }
        }

        /**
         * Depth-first search for a selected chapter. It returns true if this chapter or any
         * descendant at any depth has isSelected, and stops at the first hit. A leaf that is not
         * selected returns false.
         */
        @JvmStatic
        fun J(chapter: ChapterNode): Boolean {
            if (chapter.isSelected) {
                return true
            }
            for (child in chapter.listSybChapters) {
                if (J(child)) {
                    return true
                }
            }
            return false
        }

        /** Path of titles from the current chapter up to its top-level ancestor. */
        @JvmStatic
        fun L(chapters: List<ChapterNode>): List<String> {
            for (chapter in chapters) {
                val current = chapter.isSelected
                val children = chapter.listSybChapters
                val title = chapter.title
                // A selected chapter ends the search in its branch without looking at its own
                // children.
                if (current) {
                    return listOf(title)
                }
                if (!children.isEmpty()) {
                    val path: Collection<String> = L(children)
                    if (!path.isEmpty()) {
                        // The path is built from the selected node upward: the child's path comes
                        // first and this chapter's title is appended after it. Example: Part 1 >
                        // Chapter 2 > Section 3 with Section 3 selected gives [Section 3, Chapter
                        // 2, Part 1]. Only the first selected chapter in pre-order is reported.
                        return path + listOf(title)
                    }
                }
            }
            // An empty list is returned when no chapter anywhere below is selected, and also for
            // an empty input list.
            return emptyList()
        }

        /**
         * Returns the first link, in list order, whose d contains href as a substring. Matching is
         * by containment, not equality, so a short href can match several links and the earliest
         * one wins. Returns null when no link matches or links is empty.
         */
        @JvmStatic
        fun M(href: String, links: List<Link>): Link? {
            return links.firstOrNull { it.d.contains(href) }
        }

        @JvmStatic
        fun N(chapters: List<ChapterNode>, expandedMap: Map<String, Boolean>): ArrayList<ChapterNode> {
            val list = ArrayList<ChapterNode>()
            for (chapter in chapters) {
                list.add(chapter)
                val title = chapter.title
                val children = chapter.listSybChapters
                if (expandedMap[title] == true && !children.isEmpty()) {
                    list.addAll(N(children, expandedMap))
                }
            }
            return list
        }

        /**
         * Parses href as a URL. When UrlParser.parse returns null, it builds the Url from href as
         * a path with UrlParser.fromPath.
         */
        @JvmStatic
        fun O(parser: UrlParser, href: String): Url {
            val url = UrlParser.parse(href)
            return url ?: UrlParser.fromPath(href)
        }

        /**
         * Result 3 for bold and italic, 1 for bold only, 2 for italic only, 0 otherwise. Bold
         * means weight >= WeightValue.Bold, and italic means style == 1.
         */
        @JvmStatic
        fun P(style: Int, weight: WeightValue): Int {
            val bold: Int
            // compareTo >= 0 counts any weight at or above Bold as bold, so Bold and heavier
            // weights qualify and SemiBold does not. Example: SemiBold with style 1 gives 2, and
            // Bold with style 0 gives 1.
            if (weight.compareTo(WeightValue.Bold) >= 0) {
                bold = 1
            } else {
                bold = 0
            }
            val italic: Int
            if (style == 1) {
                italic = 1
            } else {
                italic = 0
            }
            if (italic != 0 && bold != 0) {
                return 3
            }
            if (bold != 0) {
                return 1
            }
            if (italic != 0) {
                return 2
            }
            return 0
        }

        /** Looks the key up directly, then by its normalized form. */
        @JvmStatic
        fun Q(map: Map<Url, Any?>, key: Url): Any? {
            val direct = map[key]
            // A key that is present but mapped to null also goes on to the normalized scan,
            // because map[key] cannot tell it apart from a key that is not there.
            if (direct == null) {
                val normalized = key.g()
                // Linear scan over all keys, calling g() on each one. The first key whose g()
                // equals the argument's g() wins, so with several matching keys the result depends
                // on the map's iteration order.
                val match = map.keys.firstOrNull { it.g() == normalized }
                if (match != null) {
                    return map[match]
                }
                return null
            }
            return direct
        }

        /**
         * Extracts a 5-bit field starting at bit shift, so the result is always in 0..31. Example:
         * value 864 (binary 1101100000), shift 5: 864 shr 5 is 27, and 27 and 0x1f is 27. The mask
         * also drops any sign bits that shr carries in for a negative value.
         */
        @JvmStatic
        fun R(value: Int, shift: Int): Int {
            return (value shr shift) and 0x1f
        }

        /**
         * Reads one axis from a size packed into a Long: the low 32 bits for Axis.Vertical, the
         * high 32 bits for any other axis. Example: size (120L shl 32) or 48 gives 48 vertically
         * and 120 horizontally. Any GridItemInfo that is not a MeasuredGridItem throws
         * ClassCastException.
         */
        @JvmStatic
        fun U(item: GridItemInfo, axis: Axis): Int {
            return (if (axis == Axis.Vertical) (item as MeasuredGridItem).size and 0xffffffffL else (item as MeasuredGridItem).size shr 32).toInt()
        }

        /** Serializer for built-in parametrized types, falling back to the compiled lookup. */
        @JvmStatic
        fun V(kc: KClass<*>, serializers: ArrayList<ValueSerializer>, elementClass: () -> Any?): ValueSerializer? {
            val result: ValueSerializer?
            if (kc != Collection::class && kc != List::class && kc != MutableList::class && kc != ArrayList::class) {
                if (kc == HashSet::class) {
                    // The last argument to CollectionSerializer tells the collection kinds apart.
                    // It is 0 for Collection, List, MutableList and ArrayList, 1 for HashSet, and
                    // 2 for Set, MutableSet and LinkedHashSet. KeyedMapSerializer gets 0 for
                    // HashMap and 1 for Map, MutableMap and LinkedHashMap. EntrySerializer gets 0
                    // for Map.Entry and 1 for Pair.
                    result = CollectionSerializer(serializers[0], 1)
                } else if (kc != Set::class && kc != MutableSet::class && kc != LinkedHashSet::class) {
                    if (kc == HashMap::class) {
                        result = KeyedMapSerializer(serializers[0], serializers[1], 0)
                    } else if (kc != Map::class && kc != MutableMap::class && kc != LinkedHashMap::class) {
                        if (kc == Map.Entry::class) {
                            val keySerializer = serializers[0]
                            val valueSerializer = serializers[1]
                            result = EntrySerializer(keySerializer, valueSerializer, 0)
                        } else if (kc == Pair::class) {
                            val keySerializer = serializers[0]
                            val valueSerializer = serializers[1]
                            result = EntrySerializer(keySerializer, valueSerializer, 1)
                        } else if (kc == Triple::class) {
                            val aSerializer = serializers[0]
                            val bSerializer = serializers[1]
                            val cSerializer = serializers[2]
                            result = TripleValueSerializer(aSerializer, bSerializer, cSerializer)
                        } else if (kc.java.isArray) {
                            // elementClass is invoked only in this array branch, and its result
                            // must be a KClass or the cast throws. Every branch reads serializers
                            // by position, so a list shorter than the type's parameter count
                            // throws IndexOutOfBoundsException.
                            @Suppress("UNCHECKED_CAST")
                            val elementKClass = elementClass() as KClass<Any>
                            val elementSerializer = serializers[0]
                            result = ArrayValueSerializer(elementKClass, elementSerializer)
                        } else {
                            result = null
                        }
                    } else {
                        result = KeyedMapSerializer(serializers[0], serializers[1], 1)
                    }
                } else {
                    result = CollectionSerializer(serializers[0], 2)
                }
            } else {
                result = CollectionSerializer(serializers[0], 0)
            }
            // Any other class falls back to its compiled serializer, which receives all argument
            // serializers in order. If that lookup also returns null, V returns null.
            if (result == null) {
                val array = serializers.toTypedArray()
                return SerializerLookup.compiled(kc, *array)
            }
            return result
        }

        /**
         * Builds the path <filesDir>/datastore/<name>.preferences_pb under the application
         * context's files directory, so any Context of the app yields the same file. Example: name
         * "settings" gives files/datastore/settings.preferences_pb. Only the File object is made;
         * nothing is created on disk.
         */
        @JvmStatic
        fun W(context: Context, name: String): File {
            val fileName = name.plus(".preferences_pb")
            return File(context.applicationContext.filesDir, "datastore/".plus(fileName))
        }

        /**
         * Same lookup as Z. When Z finds nothing, the value of SerializerLookup.notRegistered(kc)
         * is returned instead.
         */
        @JvmStatic
        fun Y(kc: KClass<*>): ValueSerializer {
            return Z(kc) ?: SerializerLookup.notRegistered(kc)
        }

        /**
         * Prefers the compiled serializer for kc and consults BuiltinSerializers.map only when
         * there is none. Returns null when neither has an entry.
         */
        @JvmStatic
        fun Z(kc: KClass<*>): ValueSerializer? {
            val serializer = SerializerLookup.compiled(kc)
            if (serializer == null) {
                return BuiltinSerializers.map[kc] as ValueSerializer?
            }
            return serializer
        }

        /**
         * Single-type lookup that passes false as the third argument, where the failOnMissing
         * branch of b0 passes true.
         */
        @JvmStatic
        fun a0(module: SerialModule, type: KType): ValueSerializer? {
            return SharedFunctions.serializerOrNull(module, type, false)
        }

        /**
         * Annotation list row. It shows the progress percentage, the annotation text (quoted for
         * highlights), a colored dot with the color name and a date label, and a trailing
         * more-options button. Tapping the row calls onGoToAnnotation with the item. The options
         * button calls onOptionAnnotationClick through an action that also holds the size state
         * captured from that button. All visible texts are also folded into one description string
         * set on the clickable row.
         */
        @JvmStatic
        fun b(
            modifier: UiModifier?,
            annotationItem: AnnotationItem,
            onGoToAnnotation: (Any?) -> Unit,
            onOptionAnnotationClick: (Any?, Any?) -> Unit,
            isSelected: Boolean,
            composer0: p,
            changed: Int,
            defaults: Int,
        ) {
            val composer = composer0 as w_2
            composer.d0(-2125617469)
            // Bit 0 of defaults set means no modifier was passed. Its dirty field is then set to
            // 6, and UiModifier.Companion replaces the modifier once the body is taken.
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: UiModifier?
            if (modifierDefault != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 6) == 0) {
                currentModifier = modifier
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                // For annotationItem, bit 0x40 of changed selects composer.h instead of composer.f
                // as the check. The field gets 32 when the check is true and 16 otherwise. The
                // same 0x40 bit decides the extra composer.h call in goToChanged and optionChanged
                // below.
                dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(annotationItem) else composer.h(annotationItem)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onGoToAnnotation)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onOptionAnnotationClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(isSelected)) 16384 else 8192)
            }
            // The body is taken only when composer.S returns true; otherwise composer.V() is the
            // only call. 0x2493 is 9363 and 9362 is 0x2492. The second argument is therefore false
            // only when bit 0 is clear and each of the five fields has its lower-code bit (2, 16,
            // 128, 1024, 8192) set. Example: dirty 0x2492 makes it false, while annotationItem's
            // field at 32 makes it true.
            if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                if (modifierDefault != 0) {
                    currentModifier = UiModifier.Companion
                }
                val spacing = composer.j(SpacingLocal.current) as SpacingValues
                var remembered = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                if (remembered === empty) {
                    // The size state starts at PackedSize(0L) and is created only when its slot is
                    // empty. It is handed to SizeCapture on the options button and to the option
                    // action.
                    remembered = androidx.compose.runtime.b_2.y(PackedSize(0L))
                    composer.m0(remembered)
                }
                val sizeState = remembered as androidx.compose.runtime.j1_2
                val text: String
                // Only HighlightItem text is wrapped in the curly quotes U+201C and U+201D; every
                // other annotation type shows its text as is. Example: to be becomes “to be”.
                if (annotationItem is HighlightItem) {
                    text = GroupHelpers.wrap("\u201c", annotationItem.text, "\u201d")
                } else {
                    text = annotationItem.text
                }
                val created: Instant = annotationItem.lastRead
                // The date label comes from lastRead, classified by DateLabels. An older day is
                // formatted as a date, today and yesterday use string resources, and NoDate gives
                // an empty label. Any other class throws through GroupHelpers.branchError, so a
                // new day class needs a branch here and in f.
                val day = DateLabels.classify(created.toEpochMilli())
                val dateText: String
                if (day is OlderDate) {
                    composer.b0(1686063177)
                    composer.q(false)
                    val date = annotationItem.lastRead
                    val millis = date.toEpochMilli()
                    dateText = DateLabels.format(DateLabels.toLocalDate(millis))
                } else if (day is TodayDate) {
                    dateText = GroupHelpers.stringInGroup(composer, 1686065074, R.string.bookmark_today_text, composer, false)
                } else if (day == NoDate.INSTANCE) {
                    composer.b0(728474811)
                    composer.q(false)
                    dateText = ""
                } else {
                    if (day != YesterdayDate.INSTANCE) {
                        throw GroupHelpers.branchError(composer, 1686061238, false)
                    }
                    dateText = GroupHelpers.stringInGroup(composer, 1686067990, R.string.bookmark_yesterday_text, composer, false)
                }
                // locator picks the color title. Only the four highlight objects are accepted, and
                // anything else throws through GroupHelpers.branchError. The same locator supplies
                // the argb of the dot drawn further down.
                val color = annotationItem.locator
                val colorName: String
                if (color == BlueHighlight.INSTANCE) {
                    colorName = GroupHelpers.stringInGroup(composer, 1686072250, R.string.annotation_color_blue_title, composer, false)
                } else if (color == GreenHighlight.INSTANCE) {
                    colorName = GroupHelpers.stringInGroup(composer, 1686074587, R.string.annotation_color_green_title, composer, false)
                } else if (color == OrangeHighlight.INSTANCE) {
                    colorName = GroupHelpers.stringInGroup(composer, 1686076988, R.string.annotation_color_orange_title, composer, false)
                } else {
                    if (color != PurpleHighlight.INSTANCE) {
                        throw GroupHelpers.branchError(composer, 1686070777, false)
                    }
                    colorName = GroupHelpers.stringInGroup(composer, 1686079420, R.string.annotation_color_purple_title, composer, false)
                }
                // Example: a Rounding.round result of 43 gives "43%". The same string is shown in
                // the row and begins the description.
                val progressText = "${Rounding.round(annotationItem.progress)}%"
                val colorLabel = c0(R.string.annotation_color_label, composer)
                val createdLabel = c0(R.string.bookmark_created_label, composer)
                val goToLabel = c0(R.string.annotation_go_to_label, composer)
                // The description lists, in order: progress, text, the color label and name, then
                // the created label and date. It reads like "43%, “to be”, <color label> <color
                // name>, <created label> <date>".
                val builder = StringBuilder()
                builder.append(progressText)
                builder.append(", ")
                builder.append(text)
                builder.append(", ")
                builder.append(colorLabel)
                ComposeUtils.appendAll(builder, " ", colorName, ", ", createdLabel)
                val description = GroupHelpers.finish(builder, " ", dateText)
                val itemChanged = dirty and 0x70
                // The go-to action is rebuilt when onGoToAnnotation's field equals 256, when the
                // item's field equals 32, or when bit 0x40 is set and composer.h(annotationItem)
                // is true. Otherwise the stored action is reused.
                val goToChanged = (if ((dirty and 0x380) == 256) 1 else 0) or
                    (if (itemChanged != 32 && ((dirty and 0x40) == 0 || !composer.h(annotationItem))) 0 else 1)
                var goToAction = composer.P()
                if (goToChanged != 0 || goToAction === empty) {
                    goToAction = CapturedCallback(14, onGoToAnnotation, annotationItem)
                    composer.m0(goToAction)
                }
                @Suppress("UNCHECKED_CAST")
                val clickable = androidx.compose.foundation.a_2.e(currentModifier!!, false, goToLabel, null, goToAction as () -> Unit, 13)
                val descriptionChanged = composer.f(description)
                var semanticsBlock = composer.P()
                if (descriptionChanged || semanticsBlock === empty) {
                    semanticsBlock = DescriptionSemantics(description, 9)
                    composer.m0(semanticsBlock)
                }
                // Row padding depends on isSelected: spacing.selectedInset when selected and
                // spacing.inset otherwise, passed to b_2.j along with spacing.medium.
                @Suppress("UNCHECKED_CAST")
                val rowModifier = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.b_2.j(
                            SemanticModifiers.semantics(clickable, true, semanticsBlock as (Any?) -> Unit),
                            if (isSelected) spacing.selectedInset else spacing.inset, spacing.medium,
                        ),
                        1f,
                    ),
                )
                // The layouts below nest as follows. An outer column holds a row. That row holds
                // the progress text, a weighted text column and the options button. The text
                // column holds the text and a color row with the dot, color name and date. The two
                // composer.q(true) calls after the color row and the two at the end follow this
                // nesting, so adding or removing a layout level means changing them in step.
                val top = Arrangements.top
                val startAlignment = AlignmentValues.start
                val columnPolicy = ColumnPolicies.column(top, startAlignment, composer, 0)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, rowModifier)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                val setPolicy = NodeSetters.setPolicy
                androidx.compose.runtime.b_2.E(composer, columnPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                androidx.compose.runtime.b_2.E(composer, locals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is applied only when composer.S is true or the value from
                // composer.P() differs from keyHash. Every layout node in this class repeats this
                // check.
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                androidx.compose.runtime.b_2.E(composer, materialized, setModifier)
                val base = UiModifier.Companion
                val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1f)
                val start = Arrangements.start
                val rowPolicy = RowPolicies.row(start, AlignmentValues.top, composer, 48)
                val keyHash1 = composer.T.hashCode()
                val locals1 = composer.l()
                val materialized1 = Materializer.materialize(composer, fullWidth)
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, rowPolicy, setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals1, setLocals)
                if (composer.S || composer.P() != keyHash1) {
                    ComposeUtils.applyKeyHash(keyHash1, composer, keyHash1, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized1, setModifier)
                val rowArea = RowArea.INSTANCE
                UiKit.scaledContent(0f, ComposableBlocks.remember(-1066850761, TextBlock(progressText, 2), composer), composer, 48, 1)
                val textColumn = androidx.compose.foundation.layout.c_2.o(
                    rowArea.weight(androidx.compose.foundation.layout.b_2.m(base, spacing.medium, 0f, spacing.small, 0f, 10), 1f),
                )
                val textPolicy = ColumnPolicies.column(Arrangements.spacedBy(spacing.small), startAlignment, composer, 0)
                val keyHash2 = composer.T.hashCode()
                val locals2 = composer.l()
                val materialized2 = Materializer.materialize(composer, textColumn)
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, textPolicy, setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals2, setLocals)
                if (composer.S || composer.P() != keyHash2) {
                    ComposeUtils.applyKeyHash(keyHash2, composer, keyHash2, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized2, setModifier)
                UiKit.scaledContent(0f, ComposableBlocks.remember(2118668417, TextBlock(text, 3), composer), composer, 48, 1)
                var clearer = composer.P()
                if (clearer === empty) {
                    clearer = SemanticsClearer(12)
                    composer.m0(clearer)
                }
                @Suppress("UNCHECKED_CAST")
                val colorRowModifier = SemanticModifiers.clearAndSet(base, clearer as (Any?) -> Unit)
                val colorRowPolicy = RowPolicies.row(start, AlignmentValues.centerVertically, composer, 48)
                val keyHash3 = composer.T.hashCode()
                val locals3 = composer.l()
                val materialized3 = Materializer.materialize(composer, colorRowModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, colorRowPolicy, setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals3, setLocals)
                if (composer.S || composer.P() != keyHash3) {
                    ComposeUtils.applyKeyHash(keyHash3, composer, keyHash3, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized3, setModifier)
                // dotSize is used twice: as one padding value for the color dot and as its corner
                // radius. The dot's fill is the locator's argb.
                val dotSize = 4f
                Boxes.box(
                    androidx.compose.foundation.a_2.b(
                        Clipping.clip(
                            androidx.compose.foundation.layout.c_2.j(
                                androidx.compose.foundation.layout.b_2.m(base, 0f, 0f, dotSize, 0f, 11), 16f,
                            ),
                            Corners.rounded(dotSize),
                        ),
                        annotationItem.locator.argb, ColorShapes.rectangle,
                    ),
                    composer, 0,
                )
                UiKit.scaledContent(0f, ComposableBlocks.remember(332469789, CapturedBlock(colorName, spacing, dateText, 4), composer), composer, 48, 1)
                composer.q(true)
                composer.q(true)
                val buttonSize = androidx.compose.foundation.layout.c_2.j(base, spacing.iconButtonSize)
                var sizeCapture = composer.P()
                val capturedSize: androidx.compose.runtime.j1_2
                if (sizeCapture === empty) {
                    capturedSize = sizeState
                    sizeCapture = SizeCapture(capturedSize, 7)
                    composer.m0(sizeCapture)
                } else {
                    capturedSize = sizeState
                }
                @Suppress("UNCHECKED_CAST")
                val measuredButton = androidx.compose.ui.layout.a_2.d(buttonSize, sizeCapture as (Any?) -> Unit)
                // The option action follows the same rule as the go-to action, except that
                // onOptionAnnotationClick's field is compared with 2048.
                val optionChanged = (if ((dirty and 0x1c00) == 2048) 1 else 0) or
                    (if (itemChanged != 32 && ((dirty and 0x40) == 0 || !composer.h(annotationItem))) 0 else 1)
                var optionAction = composer.P()
                if (optionChanged != 0 || optionAction === empty) {
                    optionAction = androidx.compose.runtime.q(onOptionAnnotationClick, annotationItem, capturedSize, 9)
                    composer.m0(optionAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onOptions = optionAction as () -> Unit
                MaterialWidgets.iconButton(onOptions, measuredButton, false, null, null, AnnotationIcons.more, composer, 1572864, 60)
                composer.q(true)
                composer.q(true)
            } else {
                composer.V()
            }
            // After either branch, a restart object carrying the arguments, changed and defaults
            // is stored in scope.d, but only when composer.u() returns a scope. Every composable
            // in this class ends this way, each with its own restart type.
            val scope = composer.u()
            if (scope != null) {
                scope.d = AnnotationRowRestart(currentModifier, annotationItem, onGoToAnnotation, onOptionAnnotationClick, isSelected, changed, defaults, 2)
            }
        }

        /**
         * Resolves one serializer per type argument, in order. With failOnMissing, each lookup
         * uses the strict flag, and a miss is replaced by SerializerLookup.notRegistered for that
         * type's class. Otherwise the first miss makes the whole result null. An empty
         * typeArguments list gives an empty list, not null, in both modes.
         */
        @JvmStatic
        fun b0(module: SerialModule, typeArguments: List<KType>, failOnMissing: Boolean): ArrayList<ValueSerializer>? {
            if (failOnMissing) {
                val list = ArrayList<ValueSerializer>(typeArguments.size)
                for (type in typeArguments) {
                    val serializer = SharedFunctions.serializerOrNull(module, type, true)
                        ?: SerializerLookup.notRegistered(SerializerLookup.classOf(type))
                    list.add(serializer)
                }
                return list
            }
            val list = ArrayList<ValueSerializer>(typeArguments.size)
            for (type in typeArguments) {
                val serializer = a0(module, type) ?: return null
                list.add(serializer)
            }
            return list
        }

        /**
         * Circular bookmark toggle. It is a 48f circle filled with background and bordered with
         * palette.outline at 30% alpha, and it calls onBookmark on click. Its semantics come from
         * ToggleDescription with the button label and the on or off state string. The icon
         * switches between the marked and light drawables. It takes a fixed tint when bookmarked
         * and palette.onBackground otherwise.
         */
        @JvmStatic
        fun c(onBookmark: ReaderAction, isBookmarked: Boolean, background: Long, palette: Palette, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(-850932057)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(onBookmark)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(isBookmarked)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.e(background)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(palette)) 2048 else 1024)
            }
            // 0x493 is 1171 and 1170 is 0x492. The body is skipped only when bit 0 is clear and
            // all four fields (onBookmark 2, isBookmarked 16, background 128, palette 1024) have
            // their lower-code bit set.
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                val buttonLabel = c0(R.string.reader_bookmark_button_cd, composer)
                val stateOn = c0(R.string.reader_bookmark_state_on, composer)
                val stateOff = c0(R.string.reader_bookmark_state_off, composer)
                val base = UiModifier.Companion
                val sized = androidx.compose.foundation.layout.c_2.j(base, 48f)
                val circle = Corners.circle
                val filled = androidx.compose.foundation.a_2.b(Clipping.clip(sized, circle), background, ColorShapes.rectangle)
                val outlineColor = ColorOps.withAlpha(palette.outline, 0.3f)
                val clickable = androidx.compose.foundation.a_2.e(
                    Decorations.border(filled, 1f, SolidFill(outlineColor), circle), false, null, null, onBookmark, 15,
                )
                // The toggle description is rebuilt when composer.f returns true for any of the
                // three strings, or when isBookmarked's field equals 32. Kotlin's or on Booleans
                // does not short-circuit, so all three composer.f calls run on every pass.
                val descriptionChanged = composer.f(buttonLabel) or ((dirty and 0x70) == 32) or composer.f(stateOn) or composer.f(stateOff)
                var remembered = composer.P()
                if (descriptionChanged || remembered === androidx.compose.runtime.o_2.b) {
                    val toggle = ToggleDescription(buttonLabel, isBookmarked, stateOn, stateOff, 2)
                    composer.m0(toggle)
                    remembered = toggle
                }
                @Suppress("UNCHECKED_CAST")
                val described = SemanticModifiers.semantics(clickable, false, remembered as (Any?) -> Unit)
                val boxPolicy = Boxes.measurePolicy(AlignmentValues.topStart, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, described)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, boxPolicy, NodeSetters.setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized, NodeSetters.setModifier)
                val boxScope = androidx.compose.foundation.layout.a_2.INSTANCE
                // The two painter branches open groups with different keys and share the
                // composer.q(false) call that follows.
                val painter = if (isBookmarked) {
                    composer.b0(-1191202655)
                    SharedFunctions.vectorPainter(R.drawable.ic_bookmark_marked_24, composer)
                } else {
                    composer.b0(-1191199362)
                    SharedFunctions.vectorPainter(R.drawable.ic_bookmark_light_24, composer)
                }
                composer.q(false)
                IconView.vectorIcon(
                    painter, null, boxScope.a(base, AlignmentValues.center),
                    if (isBookmarked) ColorShapes.color(4279400501L) else palette.onBackground, composer, 48, 0,
                )
                composer.q(true)
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = BookmarkButtonRestart(onBookmark, isBookmarked, background, palette, changed)
            }
        }

        /**
         * Reads the Context from LocalContext through the composer and returns
         * resources.getString(id). An id with no such string resource throws
         * Resources.NotFoundException.
         */
        @JvmStatic
        fun c0(id: Int, composer: p): String {
            val resourcesLocal = LocalContext
            return ((composer as w_2).j(resourcesLocal) as Context).resources.getString(id)
        }

        /**
         * Full-width primary Save button that calls onClick when pressed. text only decides
         * whether the button is enabled; the label comes from annotation_save_button.
         */
        @JvmStatic
        fun d(modifier: UiModifier?, spacing: SpacingValues, onClick: () -> Unit, text: String, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(-1454534658)
            // Only onClick (128/256) and text (1024/2048) get fields here. 0x481 is 1153 and 1152
            // is 0x480, so the body is skipped only when bit 0 is clear and both lower-code bits
            // are set.
            val dirty = changed or (if (composer.h(onClick)) 256 else 128) or (if (composer.f(text)) 2048 else 1024)
            val currentModifier: UiModifier?
            if (composer.S(dirty and 1, (dirty and 0x481) != 1152)) {
                val base = UiModifier.Companion
                val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1f)
                // An empty text disables the button. A single space is not empty, so it enables
                // the button.
                val enabled = text.length > 0
                val bodyStyle = ThemeAccess.typography(composer).bodyStyle
                // ((dirty shl 12) and 0x380000) moves onClick's field into bits 19-21 for the
                // button. For example, 256 shl 12 is 0x100000 and 128 shl 12 is 0x80000.
                ReaderButtons.primary(
                    fullWidth, c0(R.string.annotation_save_button, composer), 0f, 0L, onClick, ThemeAccess.colors(composer).onBackground.value.toLong(),
                    enabled, bodyStyle, 0L, composer, ((dirty shl 12) and 0x380000) or 6, 0, 1084,
                )
                currentModifier = base
            } else {
                composer.V()
                currentModifier = modifier
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = androidx.compose.foundation.lazy.layout.g0_2(currentModifier, spacing, onClick, text, changed, 2)
            }
        }

        /**
         * Formatted variant of c0. getString(id, *args) fills the resource's format placeholders
         * from args in order; for example, a %1$s placeholder takes args[0].
         */
        @JvmStatic
        fun d0(id: Int, args: Array<Any?>, composer: p): String {
            val resourcesLocal = LocalContext
            return ((composer as w_2).j(resourcesLocal) as Context).resources.getString(id, *args)
        }

        /**
         * Header row of the delete confirmation. It shows the title, then a spacer weighted 1f,
         * then cancel and delete buttons separated by a 16f spacer. onCancel and onDelete each go
         * to their own DialogButtonContent, with 0 and 1 respectively.
         */
        @JvmStatic
        fun e(modifier: UiModifier?, onDelete: () -> Unit, onCancel: () -> Unit, composer0: p, changed: Int) {
            var currentModifier = modifier
            val composer = composer0 as w_2
            composer.d0(681308655)
            val dirty = changed or (if (composer.h(onDelete)) 32 else 16) or (if (composer.h(onCancel)) 256 else 128)
            // 0x91 is 145 and 144 is 0x90. With fields only for onDelete (16/32) and onCancel
            // (128/256), the body is skipped when bit 0 is clear and both lower-code bits are set.
            if (composer.S(dirty and 1, (dirty and 0x91) != 144)) {
                currentModifier = UiModifier.Companion
                val rowModifier = android.support.v4.media.session.l_2.S(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.f(currentModifier, ListItemSizes.minHeight), 1f,
                    ),
                    android.support.v4.media.session.l_2.R(composer), false,
                )
                val rowPolicy = RowPolicies.row(Arrangements.start, AlignmentValues.centerVertically, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, rowModifier)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, rowPolicy, NodeSetters.setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized, NodeSetters.setModifier)
                val rowArea = RowArea.INSTANCE
                // The weighted spacer after the title takes the free width, which places the
                // cancel button, the 16f gap and the delete button at the end of the row.
                UiKit.scaledContent(0f, NoteIcons.title, composer, 48, 1)
                LayoutBits.spacer(composer, rowArea.weight(currentModifier, 1f))
                UiKit.scaledContent(0f, ComposableBlocks.remember(1041461500, DialogButtonContent(0, onCancel), composer), composer, 48, 1)
                LayoutBits.spacer(composer, androidx.compose.foundation.layout.c_2.m(currentModifier, 16f))
                UiKit.scaledContent(0f, ComposableBlocks.remember(-1968443267, DialogButtonContent(1, onDelete), composer), composer, 48, 1)
                composer.q(true)
            } else {
                composer.V()
            }
            val restartModifier = currentModifier
            val scope = composer.u()
            if (scope != null) {
                scope.d = CapturedBlock(changed, 6, restartModifier, onDelete, onCancel)
            }
        }

        /**
         * Serializes each item with toJson into a new JSONArray, keeping list order; an empty list
         * gives []. Any JSONException from toJson propagates to the caller.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun e0(items: List<JsonItem>): JSONArray {
            return JSONArray(items.map { it.toJson() })
        }

        /**
         * Note footer row with a created label and the updated-date text on the left and a delete
         * control on the right. When the font scale exceeds 1.3, the control is an icon button
         * alone. Otherwise it is a clickable row with a text label and an icon tinted with the
         * theme's error color.
         */
        @JvmStatic
        fun f(modifier: UiModifier?, noteItem: NoteItem, onDelete: () -> Unit, composer0: p, changed: Int) {
            val updated: Instant = noteItem.date
            val composer = composer0 as w_2
            composer.d0(-1313609530)
            val dirty = changed or (if (composer.h(noteItem)) 32 else 16) or (if (composer.h(onDelete)) 256 else 128)
            val currentModifier: UiModifier?
            if (composer.S(dirty and 1, (dirty and 0x91) != 144)) {
                val base = UiModifier.Companion
                val context = composer.j(LocalContext) as Context
                val dates = DateLabels.INSTANCE
                // The date text depends on DateLabels.classify of the note's date. An older day
                // uses its label. Today and yesterday format note_updated_today or
                // note_updated_yesterday with the time. NoDate gives an empty string, and any
                // other class throws MissingBranchError.
                val day = DateLabels.classify(updated.toEpochMilli())
                val updatedText: String
                if (day is OlderDate) {
                    updatedText = day.label
                } else if (day is TodayDate) {
                    updatedText = context.getString(R.string.note_updated_today, DateLabels.timeOf(dates, updated))
                } else if (day == NoDate.INSTANCE) {
                    updatedText = ""
                } else {
                    if (day != YesterdayDate.INSTANCE) {
                        throw MissingBranchError(0)
                    }
                    updatedText = context.getString(R.string.note_updated_yesterday, DateLabels.timeOf(dates, updated))
                }
                // The test is strictly greater than 1.3. A font scale of exactly 1.3 still gets
                // the text-and-icon control, while 1.31 gets the icon button alone.
                val largeFont = if ((composer.j(UiLocals.density) as ScreenDensity).fontScale > 1.3f) 1 else 0
                val createdLabel = c0(R.string.bookmark_created_label, composer)
                val rowModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.f(base, ListItemSizes.minHeight), 1f,
                )
                val start = Arrangements.start
                val centerVertically = AlignmentValues.centerVertically
                val rowPolicy = RowPolicies.row(start, centerVertically, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, rowModifier)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                val setPolicy = NodeSetters.setPolicy
                androidx.compose.runtime.b_2.E(composer, rowPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                androidx.compose.runtime.b_2.E(composer, locals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                androidx.compose.runtime.b_2.E(composer, materialized, setModifier)
                val rowArea = RowArea.INSTANCE
                UiKit.scaledContent(0f, ComposableBlocks.remember(187138288, CapturedContent(15, createdLabel, updatedText), composer), composer, 48, 1)
                LayoutBits.spacer(composer, rowArea.weight(base, 1f))
                if (largeFont != 0) {
                    composer.b0(1721014985)
                    // ((dirty shr 6) and 0xe) moves onDelete's field from 128/256 down to 2/4 for
                    // the icon button's first parameter; for example, 256 shr 6 is 4.
                    MaterialWidgets.iconButton(onDelete, null, false, null, null, NoteIcons.deleteIcon, composer, ((dirty shr 6) and 0xe) or 0x180000, 62)
                    composer.q(false)
                } else {
                    composer.b0(1721401090)
                    // The wide control is clipped to a circle and labeled note_delete for its
                    // click. It lays out its text label and icon with 12f between them.
                    val clickable = androidx.compose.foundation.a_2.e(
                        Clipping.clip(androidx.compose.foundation.layout.c_2.b, Corners.circle), false,
                        c0(R.string.note_delete, composer), null, onDelete, 13,
                    )
                    val gap = 12f
                    val padded = androidx.compose.foundation.layout.b_2.k(clickable, gap, 0f, 2)
                    val deletePolicy = RowPolicies.row(Arrangements.spacedBy(gap), centerVertically, composer, 54)
                    val keyHash1 = composer.T.hashCode()
                    val locals1 = composer.l()
                    val materialized1 = Materializer.materialize(composer, padded)
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.E(composer, deletePolicy, setPolicy)
                    androidx.compose.runtime.b_2.E(composer, locals1, setLocals)
                    if (composer.S || composer.P() != keyHash1) {
                        ComposeUtils.applyKeyHash(keyHash1, composer, keyHash1, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.E(composer, materialized1, setModifier)
                    UiKit.scaledContent(0f, NoteIcons.deleteLabel, composer, 48, 1)
                    val painter = SharedFunctions.vectorPainter(R.drawable.ic_delete_24, composer)
                    IconView.vectorIcon(painter, null, null, ThemeAccess.colors(composer).error, composer, 48, 4)
                    composer.q(true)
                    composer.q(false)
                }
                composer.q(true)
                currentModifier = base
            } else {
                composer.V()
                currentModifier = modifier
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = CapturedBlock(changed, 7, currentModifier, noteItem, onDelete)
            }
        }

        /**
         * Turns a File into an AbsoluteUrl by way of its file: Uri. checkNotNull throws
         * IllegalStateException if the parser returns null.
         */
        @JvmStatic
        fun f0(file: File): AbsoluteUrl {
            val uri = Uri.fromFile(file)
            val url = AbsoluteUrlParser.fromUri(uri)
            return checkNotNull(url)
        }

        /**
         * Sets the same expanded value, keyed by title, on this chapter and every descendant that
         * has children. Chapters without children are never written. A leaf, or a tree made only
         * of leaves, leaves the map unchanged. Example: collapsing a part also collapses every
         * nested section that has subsections.
         */
        @JvmStatic
        fun g0(chapter: ChapterNode, expandedMap: MutableMap<String, Boolean>, expanded: Boolean) {
            val children = chapter.listSybChapters
            if (!children.isEmpty()) {
                expandedMap[chapter.title] = expanded
                for (child in children) {
                    g0(child, expandedMap, expanded)
                }
            }
        }

        /** Returns the bundle if it can be unparceled, otherwise null. */
        @JvmStatic
        fun h0(bundle: Bundle?): Bundle? {
            if (bundle == null) {
                return null
            }
            // The class loader is set before the first read so that unparcelling uses it. The !!
            // throws if the class reports no loader.
            val classLoader = b_2::class.java.classLoader!!
            bundle.classLoader = classLoader
            try {
                // Reading isEmpty makes the Bundle unparcel its contents now. A
                // BadParcelableException therefore surfaces here, where it is caught, and not at a
                // caller's later read.
                bundle.isEmpty
                return bundle
            } catch (e: BadParcelableException) {
                Log.e("MediaSessionCompat", "Could not unparcel the data.")
                return null
            }
        }

        /**
         * Chapter row: progress, a pulsing dot for the current chapter, the indented title, and an
         * expand button. The expand button appears only on top-level chapters with children. Given an
         * [onMenuAction], a long press opens the chapter's menu (ChapterRowMenu), whose entries go to it.
         */
        @JvmStatic
        fun i(
            chapter: ChapterNode,
            expanded: Boolean,
            isCurrent: Boolean,
            modifier: UiModifier,
            onClick: () -> Unit,
            onClickDropDown: () -> Unit,
            depth: Int,
            onMenuAction: ((Any?, Any?) -> Unit)?,
            composer0: p,
            changed: Int,
        ) {
            val title = chapter.title
            val composer = composer0 as w_2
            composer.d0(375116607)
            // Fields: chapter 2/4, expanded 16/32, isCurrent 128/256, onClick 8192/16384,
            // onClickDropDown 65536/131072 and depth 524288/1048576. modifier and onMenuAction get
            // no field of their own, so their bits come only from changed.
            val dirty = changed or (if (composer.h(chapter)) 4 else 2) or (if (composer.g(expanded)) 32 else 16) or
                (if (composer.g(isCurrent)) 256 else 128) or (if (composer.h(onClick)) 16384 else 8192) or
                (if (composer.h(onClickDropDown)) 131072 else 65536) or (if (composer.d(depth)) 1048576 else 524288)
            // 0x92493 is 599187 and 599186 is 0x92492. The body is skipped only when bit 0 is
            // clear and all seven lower-code bits are set, including bit 10, which comes from
            // changed alone.
            if (composer.S(dirty and 1, (0x92493 and dirty) != 599186)) {
                val progressText = "${Rounding.round(chapter.progress)}%"
                val description: String
                // The description text is fixed English. The current row reads like "42%, Intro,
                // current chapter" and any other row like "42%, Intro".
                if (isCurrent) {
                    description = "$progressText, $title, current chapter"
                } else {
                    description = "$progressText, $title"
                }
                val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1f)
                // The click wrapper is rebuilt only when onClick's field equals 16384; otherwise
                // the stored one is reused.
                val clickChanged = if ((dirty and 0xe000) == 16384) 1 else 0
                var clickAction = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                if (clickChanged != 0 || clickAction === empty) {
                    clickAction = ClickForwarder(4, onClick)
                    composer.m0(clickAction)
                }
                var menuShown = composer.P()
                if (menuShown === empty) {
                    // menuState starts false and is created only once. A long press sets it true
                    // only when onMenuAction is non-null. With a null onMenuAction,
                    // combinedClickable gets no long-click handler.
                    menuShown = androidx.compose.runtime.b_2.y(false)
                    composer.m0(menuShown)
                }
                val menuState = menuShown as androidx.compose.runtime.j1_2
                @Suppress("UNCHECKED_CAST")
                val clickable = fullWidth.combinedClickable(onLongClick = onMenuAction?.let { { menuState.value = true } }, onClick = clickAction as () -> Unit)
                val descriptionChanged = composer.f(description)
                var semanticsBlock = composer.P()
                if (descriptionChanged || semanticsBlock === empty) {
                    semanticsBlock = DescriptionSemantics(description, 5)
                    composer.m0(semanticsBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val described = SemanticModifiers.semantics(clickable, true, semanticsBlock as (Any?) -> Unit)
                val gap = 12f
                val padded = androidx.compose.foundation.layout.b_2.k(described, 0f, gap, 1)
                val rowPolicy = RowPolicies.row(Arrangements.start, AlignmentValues.centerVertically, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, padded)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, rowPolicy, NodeSetters.setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized, NodeSetters.setModifier)
                val rowArea = RowArea.INSTANCE
                val labelStyle = ThemeAccess.typography(composer).labelStyle
                // The progress label is drawn with Bold before weight is reassigned below, so
                // progress stays bold on every row. Only the title switches to Normal when the row
                // is not current.
                var weight = WeightValue.Bold
                val base = UiModifier.Companion
                val progressModifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.b_2.m(base, gap, 0f, 0f, 0f, 14), 42f,
                )
                var progressClearer = composer.P()
                if (progressClearer === empty) {
                    progressClearer = NoArgCallback(29)
                    composer.m0(progressClearer)
                }
                @Suppress("UNCHECKED_CAST")
                TextLabel.text(
                    progressText, SemanticModifiers.clearAndSet(progressModifier, progressClearer as (Any?) -> Unit), 0L, 0L, weight, 0L,
                    TextAlignment(5), 0L, 0, false, 0, 0, labelStyle, composer, 1572864, 0, 129980,
                )
                if (isCurrent) {
                    composer.b0(-1485163102)
                    // Only the current chapter shows the pulsing 8f dot from x, in the theme's
                    // primary color.
                    x(ThemeAccess.colors(composer).primary.value.toLong(), 8f, composer, 48)
                } else {
                    composer.b0(-1505358145)
                }
                composer.q(false)
                val titleText = chapter.title
                val bodyStyle = ThemeAccess.typography(composer).bodyStyle
                val titleColor: Long
                // Title color: the current row and non-current top-level rows use onBackground,
                // while nested non-current rows (depth > 0) use outline.
                if (isCurrent) {
                    composer.b0(-879181905)
                    titleColor = ThemeAccess.colors(composer).onBackground.value.toLong()
                } else {
                    composer.b0(-1484811407)
                    if (depth > 0) {
                        composer.b0(-1484782732)
                        titleColor = ThemeAccess.colors(composer).outline.value.toLong()
                        composer.q(false)
                    } else {
                        composer.b0(-1484702287)
                        titleColor = ThemeAccess.colors(composer).onBackground.value.toLong()
                        composer.q(false)
                    }
                }
                composer.q(false)
                if (!isCurrent) {
                    weight = WeightValue.Normal
                }
                // Start padding is 16f on the current row and 24f otherwise. depth * 16f is added
                // for depth 2 and deeper, and depth 1 adds nothing. Examples: depth 3 not current
                // gives 24 + 48 = 72f, depth 1 gives 24f, and depth 2 current gives 16 + 32 = 48f.
                val titleModifier = rowArea.weight(
                    androidx.compose.foundation.layout.b_2.m(
                        base,
                        (if (isCurrent) 16f else 24f) + (if (depth != 0 && depth != 1) (depth * 16).toFloat() else 0f),
                        0f, 0f, 0f, 14,
                    ),
                    1f,
                )
                var titleSemantics = composer.P()
                if (titleSemantics === empty) {
                    titleSemantics = TitleSemantics(0)
                    composer.m0(titleSemantics)
                }
                @Suppress("UNCHECKED_CAST")
                TextLabel.text(
                    titleText, SemanticModifiers.clearAndSet(titleModifier, titleSemantics as (Any?) -> Unit), titleColor, 0L, weight, 0L,
                    null, 0L, 2, false, 2, 0, bodyStyle, composer, 0, 24960, 110520,
                )
                // The expand button appears only on top-level chapters that have children, and
                // every other row gets a spacer instead. The button shows ExpandIcon(expanded) and
                // calls onClickDropDown.
                if (!chapter.listSybChapters.isEmpty() && depth == 0) {
                    composer.b0(-1484198630)
                    val iconSize = 24f
                    // ((dirty shr 15) and 0xe) moves onClickDropDown's field from 65536/131072
                    // down to 2/4; for example, 131072 shr 15 is 4.
                    MaterialWidgets.iconButton(
                        onClickDropDown,
                        androidx.compose.foundation.layout.c_2.j(
                            androidx.compose.foundation.layout.b_2.m(base, 0f, 0f, iconSize, 0f, 11), iconSize,
                        ),
                        false, null, null, ComposableBlocks.remember(1235868051, ExpandIcon(expanded), composer), composer,
                        ((dirty shr 15) and 0xe) or 0x180030, 60,
                    )
                    composer.q(false)
                } else {
                    composer.b0(-1483652937)
                    LayoutBits.spacer(composer, androidx.compose.foundation.layout.b_2.m(base, 0f, 0f, 16f, 0f, 11))
                    composer.q(false)
                }
                // ChapterRowMenu receives the same menuState that the long press sets, and its
                // entries report to onMenuAction.
                if (onMenuAction != null) ChapterRowMenu(menuState, chapter, onMenuAction).invoke(composer, 0)
                composer.q(true)
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = ChapterRowRestart(chapter, expanded, isCurrent, modifier, onClick, onClickDropDown, depth, onMenuAction, changed)
            }
        }

        /** Walks the semantics tree, reporting visible nodes that can scroll. */
        @JvmStatic
        fun i0(node: SemanticNode, depth: Int, visitor: NodeVisitor) {
            // An explicit stack replaces recursion for nodes that do not scroll. It starts with
            // room for 16 entries and grows as needed. Only a reported scrolling node triggers a
            // recursive call.
            val stack = GrowableArray(arrayOfNulls<SemanticNode>(16))
            var children = node.children(false, false)
            while (true) {
                // Children are appended at the end of the stack and popped from the end, so
                // siblings are visited last to first.
                stack.addAllAt(stack.size, children)
                while (true) {
                    var size = stack.size
                    if (size == 0) {
                        return
                    }
                    size--
                    val current = stack.removeAt(size) as SemanticNode
                    // A node is dropped together with its whole subtree when it is hidden, when
                    // its config has the invisible key, or when its window bounds are empty. In
                    // each case the loop moves to the next stack entry without pushing that node's
                    // children.
                    val hidden = SemanticLookup.isHidden(current)
                    val config = current.config
                    if (!hidden) {
                        val invisibleKey = SemanticProps.invisible
                        if (config.entries.containsKey(invisibleKey)) {
                            continue
                        }
                        // Every node that reaches this point must have a coordinator; one without
                        // a coordinator throws the stateError.
                        val coordinator = current.coordinator()
                            ?: throw LayoutErrors.stateError("Expected semantics node to have a coordinator.")
                        val bounds = UiKit.roundRect(Coordinates.boundsInWindow(coordinator))
                        // Both tests are strict, so a rect with left 10 and right 10, or with
                        // equal top and bottom, counts as empty.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            @Suppress("UNCHECKED_CAST")
                            val scrollBy = SemanticLookup.get(config, SemanticActions.scrollBy) as ((Any?, Any?) -> Any?)?
                            val range = SemanticLookup.get(config, SemanticProps.verticalRange) as AxisRange?
                            if (scrollBy != null && range != null && (range.maxValue.invoke() as Number).toFloat() > 0f) {
                                // Only nodes with a scrollBy action and a vertical range whose
                                // max is above 0 are reported. The recursion then handles their
                                // subtree with the depth raised by one. Non-scrolling ancestors
                                // never raise the depth.
                                val next = depth + 1
                                // Example: a plain root holds a scrolling pager B, which holds a
                                // scrolling list A, and the walk starts with depth 0. B is
                                // reported at depth 1. The recursive call then reports A at depth
                                // 2.
                                visitor.invoke(ScrollableNodeInfo(current, next, bounds, coordinator))
                                i0(current, next, visitor)
                                continue
                            }
                            // A visible node that does not qualify hands its children to the outer
                            // loop, which pushes them. The depth does not change for them.
                            children = current.children(false, false)
                            break
                        }
                    }
                }
            }
        }

        /**
         * Modal chapter sheet. It prepares a sheet state whose confirm-change rule depends on the
         * dark theme, a coroutine scope, a list state, the Contents and Annotations menu entries
         * and a dismiss task. It then passes them, with the header texts, chapters and callbacks,
         * to ChapterSheetContent inside Sheets.modal. The sheet uses a rectangle shape on the
         * theme background color.
         */
        @JvmStatic
        fun j(
            modifier: UiModifier?,
            onDismiss: () -> Unit,
            progress: ReaderProgress?,
            headerTitle: String?,
            headerSubtitle: String?,
            headerDetail: String?,
            chapters: List<ChapterNode>,
            onChapterClick: (Any?) -> Unit,
            selectedChapterMenuItem: ChapterMenuItem,
            onSelectedChapterMenuItem: (Any?) -> Unit,
            windowSize: WindowSizeInfo?,
            onChapterMenuAction: ((Any?, Any?) -> Unit)?,
            composer0: p,
            changed: Int,
            changed1: Int,
        ) {
            val composer = composer0 as w_2
            composer.d0(-2009239221)
            // changed or 6 sets the modifier's field. Every other argument up to
            // onSelectedChapterMenuItem gets a field, and windowSize's field goes into dirty1.
            // onChapterMenuAction has no field.
            val dirty = changed or 6 or (if (composer.h(onDismiss)) 32 else 16) or (if (composer.f(progress)) 256 else 128) or
                (if (composer.f(headerTitle)) 2048 else 1024) or (if (composer.f(headerSubtitle)) 16384 else 8192) or
                (if (composer.f(headerDetail)) 131072 else 65536) or (if (composer.h(chapters)) 1048576 else 524288) or
                (if (composer.h(onChapterClick)) 8388608 else 4194304) or
                (if (composer.f(selectedChapterMenuItem)) 67108864 else 33554432) or
                (if (composer.h(onSelectedChapterMenuItem)) 536870912 else 268435456)
            val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.f(windowSize)) 4 else 2) else changed1
            val alwaysTrue = true
            // 0x12492493 is 306783379 and 306783378 is 0x12492492. The body is skipped only when
            // bit 0 is clear, all ten lower-code bits are set, and windowSize's field in dirty1
            // reads 2 under mask 3.
            val currentModifier: UiModifier?
            if (composer.S(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 3) != 2)) {
                val base = UiModifier.Companion
                val spacing = composer.j(SpacingLocal.current) as SpacingValues
                val context = composer.j(LocalContext) as Context
                val dark = ReaderButtons.isDark(composer)
                var remembered = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                if (remembered === empty) {
                    remembered = androidx.compose.runtime.b_2.y(false)
                    composer.m0(remembered)
                }
                val flagState = remembered as androidx.compose.runtime.j1_2
                // flagState is shared: SheetConfirmChange reads it together with the dark flag,
                // and ChapterSheetContent gets the same state. The confirm rule is rebuilt when
                // composer.g(dark) is true.
                val darkChanged = composer.g(dark)
                var confirmChange = composer.P()
                if (darkChanged || confirmChange === empty) {
                    confirmChange = SheetConfirmChange(flagState, dark)
                    composer.m0(confirmChange)
                }
                @Suppress("UNCHECKED_CAST")
                val sheetState: BottomSheetModel = SheetStates.remember(confirmChange as (Any?) -> Unit, composer, 6, 0)
                // The screen height in dp from LocalConfiguration and the density are passed
                // unchanged to ChapterSheetContent, together with the sheet metrics.
                val screenHeight = (composer.j(LocalConfiguration) as Configuration).screenHeightDp.toFloat()
                val density = composer.j(UiLocals.density) as ScreenDensity
                var rememberedScope = composer.P()
                if (rememberedScope === empty) {
                    rememberedScope = androidx.compose.runtime.b_2.o(EmptyCoroutineContext, composer)
                    composer.m0(rememberedScope)
                }
                val coroutineScope = rememberedScope as TaskScope
                val listState = ListStates.remember(0, 0, composer, 0, 3)
                val chaptersChanged = composer.f(chapters)
                var menuItems = composer.P()
                // The menu holds ContentsMenuItem, then AnnotationsMenuItem, in that order. It is
                // rebuilt whenever composer.f(chapters) is true.
                if (chaptersChanged || menuItems === empty) {
                    menuItems = buildList {
                        add(ContentsMenuItem.INSTANCE)
                        add(AnnotationsMenuItem.INSTANCE)
                    }
                    composer.m0(menuItems)
                }
                val menuList = menuItems as List<*>
                // The dismiss task is rebuilt when composer.f(sheetState) is true or onDismiss's
                // field equals 32.
                val dismissChanged = composer.f(sheetState) or (if ((dirty and 0x70) != 32) false else alwaysTrue)
                var dismissTask = composer.P()
                if (dismissChanged || dismissTask === empty) {
                    dismissTask = SheetDismissTask(sheetState, onDismiss, null, 1)
                    composer.m0(dismissTask)
                }
                @Suppress("UNCHECKED_CAST")
                val onSheetDismiss = dismissTask as (Any?) -> Unit
                val sheetMetrics = SheetSizing.current(composer)
                // The derived value is made only once, from the sheetMetrics of the pass that
                // finds the slot empty. Later passes that read new metrics do not rebuild it here.
                var derived = composer.P()
                if (derived === empty) {
                    derived = androidx.compose.runtime.b_2.r(DerivedSheetValue(sheetMetrics, 2))
                    composer.m0(derived)
                }
                val derivedState = derived as s3_2
                // largeWindow comes from RelativeDay.isLargeWindow(windowSize) and reaches the
                // content along with windowSize itself.
                val largeWindow = RelativeDay.isLargeWindow(windowSize)
                val sheetModifier = LayoutBits.sheetInsets(androidx.compose.foundation.layout.c_2.b(base, 1f))
                val containerColor = ThemeAccess.colors(composer).background.value.toLong()
                val content = ComposableBlocks.remember(
                    -1740895812,
                    ChapterSheetContent(
                        sheetMetrics, density, screenHeight, flagState, selectedChapterMenuItem, coroutineScope, onSheetDismiss, largeWindow,
                        headerTitle, headerSubtitle, headerDetail, windowSize, spacing, context, base, listState, menuList,
                        onSelectedChapterMenuItem, progress, chapters, onChapterClick, derivedState, onChapterMenuAction,
                    ),
                    composer,
                )
                // ((dirty shr 3) and 0xe) moves onDismiss's field from 16/32 to 2/4 for the first
                // parameter of Sheets.modal.
                Sheets.modal(
                    onDismiss, sheetModifier, sheetState, ColorShapes.rectangle, containerColor, 0L, 0f, 0L, null, false, content, composer,
                    ((dirty shr 3) and 0xe) or 0xc00, 992,
                )
                currentModifier = base
            } else {
                composer.V()
                currentModifier = modifier
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = ChapterSheetRestart(
                    currentModifier, onDismiss, progress, headerTitle, headerSubtitle, headerDetail, chapters, onChapterClick,
                    selectedChapterMenuItem, onSelectedChapterMenuItem, windowSize, onChapterMenuAction, changed, changed1,
                )
            }
        }

        /**
         * Chapter list drawn as a lazy column over the visible chapter rows. It uses a saveable
         * list state and an observable map from title to expanded flag. A loader effect built from
         * chapters and the map runs with Unit as its key. y adds a second effect over chapters,
         * the map and the list state, and ChapterListContent supplies the rows.
         */
        @JvmStatic
        fun k(modifier: UiModifier?, chapters: List<ChapterNode>, onChapterClick: (Any?) -> Unit, enabled: Boolean, onChapterMenuAction: ((Any?, Any?) -> Unit)?, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(515828169)
            // changed or 6 sets the modifier's field. chapters (16/32) and onChapterClick
            // (128/256) are always checked. enabled (1024/2048) is checked only when changed
            // leaves its bits clear, and onChapterMenuAction has no field.
            var dirty = changed or 6 or (if (composer.h(chapters)) 32 else 16) or (if (composer.h(onChapterClick)) 256 else 128)
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
            }
            // 0x493 is 1171 and 1170 is 0x492. The body is skipped only when bit 0 is clear and
            // the modifier, chapters, onChapterClick and enabled lower-code bits are all set.
            val currentModifier: UiModifier?
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                val base = UiModifier.Companion
                val spacing = composer.j(SpacingLocal.current) as SpacingValues
                val inputs = arrayOfNulls<Any>(0)
                val saver = ListState.saver
                var factory = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                if (factory === empty) {
                    factory = StateFactory(14)
                    composer.m0(factory)
                }
                @Suppress("UNCHECKED_CAST")
                val listState = SaveableState.rememberSaved(inputs, saver, factory as () -> Any?, composer, 384) as ListState
                // expandedMap is created once and is not replaced when chapters changes. Its keys
                // are chapter titles, so a new list that repeats a title keeps that title's
                // expanded state.
                var rememberedMap = composer.P()
                if (rememberedMap === empty) {
                    rememberedMap = ObservableMap<String, Boolean>()
                    composer.m0(rememberedMap)
                }
                @Suppress("UNCHECKED_CAST")
                val expandedMap = rememberedMap as ObservableMap<String, Boolean>
                val effectKey = Unit
                // The loader is rebuilt when composer.h(chapters) is true and is passed to b_2.f
                // with Unit as its key.
                val chaptersChanged = composer.h(chapters)
                var loader = composer.P()
                if (chaptersChanged || loader === empty) {
                    loader = ChapterExpansionLoader(chapters, expandedMap, null, 4)
                    composer.m0(loader)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.b_2.f(composer, effectKey, loader as (Any?, Any?) -> Any?)
                // ((dirty shr 3) and 0xe) moves chapters' field from 16/32 to 2/4 for y's first
                // parameter, and the constant 0x30 fills y's second field.
                y(chapters, expandedMap, listState, composer, ((dirty shr 3) and 0xe) or 0x30)
                val padded = androidx.compose.foundation.layout.b_2.m(base, 0f, spacing.medium, 0f, 0f, 13)
                // The row content is rebuilt when enabled's field equals 2048, when
                // composer.h(chapters) or composer.h(spacing) is true, or when onChapterClick's
                // field equals 256. onChapterMenuAction is not part of this check.
                val contentChanged = ((dirty and 0x1c00) == 2048) or composer.h(chapters) or ((dirty and 0x380) == 256) or composer.h(spacing)
                var listContent = composer.P()
                if (contentChanged || listContent === empty) {
                    val chapterContent = ChapterListContent(chapters, enabled, onChapterClick, spacing, expandedMap, onChapterMenuAction)
                    composer.m0(chapterContent)
                    listContent = chapterContent
                }
                @Suppress("UNCHECKED_CAST")
                Decorations.lazyColumn(padded, listState, null, null, null, null, false, null, listContent as (Any?) -> Unit, composer, 0, 508)
                currentModifier = base
            } else {
                composer.V()
                currentModifier = modifier
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = ChapterListRestart(currentModifier, chapters, onChapterClick, enabled, onChapterMenuAction, changed)
            }
        }

        /**
         * Circular close button, built like the bookmark button in c. It is a 48f circle in
         * background with an outline border at 30% alpha and a click that runs onClose. Its
         * description is the close label, and its close icon is tinted with onBackground.
         */
        @JvmStatic
        fun m(onClose: ReaderAction, colorScheme: Palette, background: Long, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(1171559741)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(onClose)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(colorScheme)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.e(background)) 256 else 128)
            }
            // 0x93 is 147 and 146 is 0x92. The body is skipped only when bit 0 is clear and the
            // onClose, colorScheme and background lower-code bits are set.
            if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                val closeLabel = c0(R.string.reader_close_button_cd, composer)
                val base = UiModifier.Companion
                val sized = androidx.compose.foundation.layout.c_2.j(base, 48f)
                val circle = Corners.circle
                val filled = androidx.compose.foundation.a_2.b(Clipping.clip(sized, circle), background, ColorShapes.rectangle)
                val outlineColor = ColorOps.withAlpha(colorScheme.outline, 0.3f)
                val bordered = Decorations.border(filled, 1f, SolidFill(outlineColor), circle)
                // The click wrapper is rebuilt only when onClose's field equals 4.
                val closeChanged = if ((dirty and 0xe) == 4) 1 else 0
                var closeAction = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                if (closeChanged != 0 || closeAction === empty) {
                    closeAction = i2_2(onClose, 14)
                    composer.m0(closeAction)
                }
                @Suppress("UNCHECKED_CAST")
                val clickable = androidx.compose.foundation.a_2.e(bordered, false, null, null, closeAction as () -> Unit, 15)
                val labelChanged = composer.f(closeLabel)
                var semanticsBlock = composer.P()
                if (labelChanged || semanticsBlock === empty) {
                    semanticsBlock = DescriptionSemantics(closeLabel, 23)
                    composer.m0(semanticsBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val described = SemanticModifiers.semantics(clickable, false, semanticsBlock as (Any?) -> Unit)
                val boxPolicy = Boxes.measurePolicy(AlignmentValues.topStart, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, described)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, boxPolicy, NodeSetters.setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized, NodeSetters.setModifier)
                val centered = androidx.compose.foundation.layout.a_2.INSTANCE.a(base, AlignmentValues.center)
                val tint = colorScheme.onBackground
                IconView.icon(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24_dark, composer), null, centered, tint, composer, 48, 0)
                composer.q(true)
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = CloseButtonRestart(onClose, colorScheme, background, changed)
            }
        }

        /**
         * Color swatch: a 16f box with a 2f onBackground border and 4f rounded corners, filled
         * with color's argb.
         */
        @JvmStatic
        fun n(color: HighlightColor?, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(-1603081180)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Only color has a field. (dirty and 3) != 2 skips the body only when bit 0 is clear
            // and color's lower-code bit is set.
            if (composer.S(dirty and 1, (dirty and 3) != 2)) {
                val sized = androidx.compose.foundation.layout.c_2.j(UiModifier.Companion, 16f)
                val borderWidth = 2f
                val borderColor = ThemeAccess.colors(composer).onBackground
                val cornerRadius = 4f
                Boxes.box(
                    androidx.compose.foundation.layout.b_2.i(
                        androidx.compose.foundation.a_2.b(
                            Clipping.clip(Decorations.borderWith(borderWidth, borderColor, Corners.rounded(cornerRadius), sized), Corners.rounded(cornerRadius)),
                            color!!.argb, ColorShapes.rectangle,
                        ),
                        borderWidth,
                    ),
                    composer, 0,
                )
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = SwatchRestart(color, changed, 0)
            }
        }

        /**
         * Option menu for a selection, anchored at anchorOffset through ColorMenuAnchor. It lists
         * six options in a set order: highlight, note, copy, share, lookup, delete. They are shown
         * through UiKit.optionMenu with the given color option and padding. Chosen options reach
         * onOption through OptionForwarder, and onDismiss is passed straight through.
         */
        @JvmStatic
        fun p(
            anchorOffset: Long,
            onOption: (Any?) -> Unit,
            onDismiss: () -> Unit,
            colorOptionMenu: ColorMenuOption,
            padding: InsetPadding?,
            composer0: p,
            changed: Int,
        ) {
            val composer = composer0 as w_2
            composer.d0(1557251006)
            // Fields: anchorOffset 2/4, onOption 16/32, colorOptionMenu 1024/2048, and padding
            // 8192/16384 only when changed leaves it clear. onDismiss gets no field.
            var dirty = (if (composer.e(anchorOffset)) 4 else 2) or changed or (if (composer.h(onOption)) 32 else 16) or
                (if (composer.f(colorOptionMenu)) 2048 else 1024)
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(padding)) 16384 else 8192)
            }
            val unchanged = 0
            // 0x2493 against 9362, as in b: the body is skipped only when bit 0 is clear and five
            // lower-code bits are set. Bit 7, in onDismiss's place, can only come from changed.
            if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                val options = listOf(
                    HighlightOption.INSTANCE, NoteOption.INSTANCE, CopyOption.INSTANCE, ShareOption.INSTANCE,
                    LookupOption.INSTANCE, DeleteOption.INSTANCE,
                )
                val anchor = ColorMenuAnchor(anchorOffset, 2)
                // The forwarder is rebuilt only when onOption's field equals 32.
                val optionChanged = if ((dirty and 0x70) == 32) 1 else unchanged
                var optionAction = composer.P()
                if (optionChanged != 0 || optionAction === androidx.compose.runtime.o_2.b) {
                    optionAction = OptionForwarder(onOption, 12)
                    composer.m0(optionAction)
                }
                @Suppress("UNCHECKED_CAST")
                UiKit.optionMenu(
                    anchor, onDismiss, options, colorOptionMenu, padding, false, optionAction as (Any?) -> Unit, composer,
                    (dirty and 0xe000) or ((dirty and 0x1c00) or 0x30), 32,
                )
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = ColorMenuRestart(anchorOffset, onOption, onDismiss, colorOptionMenu, padding, changed, 2)
            }
        }

        /**
         * Color picker row for the note dialog. Without the save button, the swatches are spread
         * with spaceBetween after a spacing.large start inset. With it, a weighted spacer pushes
         * the swatches, spaced 32f apart, to the end, followed by a SemiBold Save button that
         * calls onSave. The selected color is drawn by v with its name. Every other color is a
         * tappable swatch that passes that color to onColorSelected.
         */
        @JvmStatic
        fun q(
            rowScope: RowContext,
            spacing: SpacingValues,
            showSave: Boolean,
            selectedColor: HighlightColor,
            dialogMode: NoteDialogMode?,
            onColorSelected: (Any?) -> Unit,
            onSave: () -> Unit,
            composer0: p,
            changed: Int,
        ) {
            val composer = composer0 as w_2
            composer.d0(457789397)
            // Fields: spacing 16/32, showSave 128/256, selectedColor 1024/2048, onColorSelected
            // 65536/131072 and onSave 524288/1048576. rowScope and dialogMode get none.
            val dirty = changed or (if (composer.f(spacing)) 32 else 16) or (if (composer.g(showSave)) 256 else 128) or
                (if (composer.f(selectedColor)) 2048 else 1024) or (if (composer.h(onColorSelected)) 131072 else 65536) or
                (if (composer.h(onSave)) 1048576 else 524288)
            // 0x90493 is 591011 and 590994 is 0x90492. Bit 1, in rowScope's place, comes only from
            // changed, and bit 13, in dialogMode's place, is not tested at all.
            if (composer.S(dirty and 1, (0x90493 and dirty) != 590994)) {
                val context = composer.j(LocalContext) as Context
                val rowBase = if (showSave) UiModifier.Companion
                else androidx.compose.foundation.layout.b_2.m(UiModifier.Companion, spacing.large, 0f, 0f, 0f, 14)
                val arrangement: HorizontalArrangement
                if (showSave) {
                    arrangement = Arrangements.spacedBy(32f)
                } else {
                    arrangement = Arrangements.spaceBetween
                }
                val weighted = rowScope.weight(rowBase, 1f)
                val rowPolicy = RowPolicies.row(arrangement, AlignmentValues.centerVertically, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, weighted)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, rowPolicy, NodeSetters.setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized, NodeSetters.setModifier)
                val rowArea = RowArea.INSTANCE
                // The leading spacer exists only with the save button. Both branches open a group
                // and share the composer.q(false) that follows.
                if (showSave) {
                    composer.b0(-987604053)
                    LayoutBits.spacer(composer, rowArea.weight(UiModifier.Companion, 1f))
                } else {
                    composer.b0(-1009622423)
                }
                composer.q(false)
                composer.b0(-1832970343)
                @Suppress("UNCHECKED_CAST")
                val colors = HighlightPalette.colors as Iterable<HighlightColor>
                // map is used only for the per-color drawing it does, and its list of Unit results
                // is dropped. Colors are compared by index, not identity, so a selectedColor whose
                // index equals a palette entry's index counts as selected.
                colors.map { color ->
                    if (color.index == selectedColor.index) {
                        composer.b0(836811151)
                        v(null, color, composer, 0)
                        composer.q(false)
                    } else {
                        composer.b0(836900214)
                        // The description of an unselected swatch formats
                        // annotation_color_unselected_cd with the color's label from
                        // Visuals.colorLabel.
                        val label = d0(R.string.annotation_color_unselected_cd, arrayOf(Visuals.colorLabel(color, context)), composer)
                        // A color's select action is rebuilt when onColorSelected's field equals
                        // 131072 or composer.f(color) is true.
                        val colorChanged = ((0x70000 and dirty) == 131072) or composer.f(color)
                        var selectAction = composer.P()
                        if (colorChanged || selectAction === androidx.compose.runtime.o_2.b) {
                            selectAction = CapturedCallback(18, onColorSelected, color)
                            composer.m0(selectAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        HighlightPalette.swatch(null, color, label, selectAction as () -> Unit, composer, 0)
                        composer.q(false)
                    }
                    Unit
                }
                composer.q(false)
                if (showSave) {
                    composer.b0(-986896075)
                    val buttonHeight = spacing.buttonHeight
                    val labelStyle = ThemeAccess.typography(composer).labelStyle
                    // Copies labelStyle with WeightValue.SemiBold for the Save label.
                    val saveStyle = TextLook.copy(labelStyle, 0L, 0L, WeightValue.SemiBold, null, 0L, 0L, null, null, 16777211)
                    // dirty and 0x380000 passes onSave's field, in bits 19-21, into the button's
                    // flags unchanged.
                    ReaderButtons.primary(
                        null, c0(R.string.annotation_save_button, composer), buttonHeight, 0L, onSave,
                        ThemeAccess.colors(composer).onBackground.value.toLong(), true, saveStyle, 0L, composer, dirty and 0x380000, 0, 1325,
                    )
                } else {
                    composer.b0(-1009622423)
                }
                composer.q(false)
                composer.q(true)
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = ColorRowRestart(rowScope, spacing, showSave, selectedColor, dialogMode, onColorSelected, onSave, changed)
            }
        }

        /**
         * Empty-state view: a centered box holding a centered column with a sad-face image, a
         * spacing.medium gap, and the empty_chapters_description text in Medium weight.
         */
        @JvmStatic
        fun r(modifier: UiModifier?, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(692194287)
            // changed or 6 sets the modifier field, so (dirty and 3) != 2 is true exactly when bit
            // 0 of changed is set.
            val dirty = changed or 6
            val currentModifier: UiModifier?
            if (composer.S(dirty and 1, (dirty and 3) != 2)) {
                val base = UiModifier.Companion
                val spacing = composer.j(SpacingLocal.current) as SpacingValues
                val filled = androidx.compose.foundation.layout.c_2.b(base, 1f)
                val boxPolicy = Boxes.measurePolicy(AlignmentValues.center, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, filled)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                val setPolicy = NodeSetters.setPolicy
                androidx.compose.runtime.b_2.E(composer, boxPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                androidx.compose.runtime.b_2.E(composer, locals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                androidx.compose.runtime.b_2.E(composer, materialized, setModifier)
                val columnModifier = androidx.compose.foundation.layout.c_2.b(base, 1f)
                val columnPolicy = ColumnPolicies.column(Arrangements.center, AlignmentValues.centerHorizontally, composer, 54)
                val keyHash1 = composer.T.hashCode()
                val locals1 = composer.l()
                val materialized1 = Materializer.materialize(composer, columnModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, columnPolicy, setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals1, setLocals)
                if (composer.S || composer.P() != keyHash1) {
                    ComposeUtils.applyKeyHash(keyHash1, composer, keyHash1, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized1, setModifier)
                Visuals.image(android.support.v4.media.session.l_2.N(R.drawable.img_emoji_sad_48, composer), null, null, null, null, 0f, composer, 48, 124)
                LayoutBits.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, spacing.medium))
                val labelStyle = ThemeAccess.typography(composer).labelStyle
                val weight = WeightValue.Medium
                TextLabel.text(
                    c0(R.string.empty_chapters_description, composer), null, 0L, 0L, weight, 0L, TextAlignment(3), 0L, 0, false, 0, 0,
                    labelStyle, composer, 1572864, 0, 129982,
                )
                composer.q(true)
                composer.q(true)
                currentModifier = base
            } else {
                composer.V()
                currentModifier = modifier
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = EmptyStateRestart(currentModifier, changed, 7)
            }
        }

        /**
         * Hosts LibraryNavGraph in tabsNavController through NavGraphs.host. The graph builder
         * captures paddingValues and tabsNavController.
         */
        @JvmStatic
        fun s(tabsNavController: NavHostHandle, rootNavController: NavHostHandle, paddingValues: InsetPadding, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(-22858164)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(tabsNavController)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // tabsNavController is 2/4 and paddingValues is 128/256, and rootNavController gets no
            // field. 0x83 against 130 (0x82) tests only bit 0 and those two lower-code bits.
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(paddingValues)) 256 else 128)
            }
            val unchanged = false
            if (composer.S(dirty and 1, (dirty and 0x83) != 130)) {
                val graph = LibraryNavGraph
                // The builder is rebuilt when composer.h(tabsNavController) is true or
                // paddingValues' field equals 256.
                val paddingChanged = if ((dirty and 0x380) == 256) true else unchanged
                val builderChanged = composer.h(tabsNavController) or paddingChanged
                var graphBuilder = composer.P()
                if (builderChanged || graphBuilder === androidx.compose.runtime.o_2.b) {
                    graphBuilder = CapturedPair(18, paddingValues, tabsNavController)
                    composer.m0(graphBuilder)
                }
                @Suppress("UNCHECKED_CAST")
                NavGraphs.host(
                    tabsNavController, graph, null, null, null, null, null, null, null, graphBuilder as (Any?) -> Unit, composer,
                    (dirty and 0xe) or 0x30,
                )
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = RestartWithArgs(changed, 11, tabsNavController, rootNavController, paddingValues)
            }
        }

        /**
         * Grid wrapper. It picks fling and overscroll values, keeps a SlotsCache built from
         * columns and horizontalArrangement, and passes everything to grid.GridLayouts.layout with
         * repacked flag words.
         */
        @JvmStatic
        fun t(
            columns: GridColumns?,
            modifier: UiModifier?,
            state: GridState?,
            contentPadding: PaddingSpec?,
            verticalArrangement: VerticalArrangement?,
            horizontalArrangement: HorizontalArrangement?,
            flingBehavior: FlingSpec?,
            userScrollEnabled: Boolean,
            overscroll: OverscrollHandle?,
            content: (Any?) -> Unit,
            composer0: p,
            changed: Int,
        ) {
            // scrollEnabled starts as userScrollEnabled but is set to true on the defaults branch
            // below. The argument therefore only takes effect on the other branch.
            var scrollEnabled = userScrollEnabled
            val composer = composer0 as w_2
            composer.d0(-2072102870)
            var dirty = (if (composer.f(columns)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            // Only columns, modifier, state, contentPadding and the two arrangements are checked
            // one by one. The constant 0x6000 sets bits 13-14, and 0x16400000 sets bits 22, 25, 26
            // and 28, without any check.
            val dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.f(state)) 256 else 128) else dirty) or
                (if (composer.f(contentPadding)) 2048 else 1024) or 0x6000 or
                (if (composer.f(verticalArrangement)) 131072 else 65536) or
                (if (composer.f(horizontalArrangement)) 1048576 else 524288) or 0x16400000
            val dirty1: Int
            if (composer.h(content)) {
                dirty1 = 4
            } else {
                dirty1 = 2
            }
            // 0x12492493 against 306783378, as in j. content's field in dirty1 (4 or 2) can also
            // keep the body from being skipped.
            val currentOverscroll: OverscrollHandle?
            val currentFling: FlingSpec?
            if (composer.S(dirty2 and 1, (0x12492493 and dirty2) != 306783378 || (dirty1 and 3) != 2)) {
                composer.X()
                val dirty3: Int
                // When bit 0 of changed is set and composer.B() is false, the passed fling and
                // overscroll are kept. Otherwise both are replaced by FlingDefaults.flingBehavior
                // and Overscroll.rememberEffect, whatever was passed.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.V()
                    currentFling = flingBehavior
                    currentOverscroll = overscroll
                    // 0x8e3fffff clears bits 22-24 and 28-30 (its complement is 0x71c00000); both
                    // branches apply the same mask.
                    dirty3 = dirty2 and 0x8e3fffff.toInt()
                } else {
                    currentFling = FlingDefaults.flingBehavior(composer)
                    currentOverscroll = Overscroll.rememberEffect(composer)
                    dirty3 = dirty2 and 0x8e3fffff.toInt()
                    scrollEnabled = true
                }
                composer.r()
                // slotFlags puts columns' field in bits 1-3 and horizontalArrangement's field in
                // bits 4-6, moved there from bits 19-21 by shr 15. For example, 1048576 shr 15 is
                // 32.
                val slotFlags = (dirty3 and 0xe) or ((dirty3 shr 15) and 0x70)
                // composer.f(columns) is consulted only when the columns field is 0: among 0, 2, 4
                // and 6, only 0 gives a result above 4 after xor 6. A field of exactly 4 counts
                // without a call. horizontalArrangement follows the same rule with 0x30 and 32.
                val slotsChanged = (if (((slotFlags and 0xe) xor 6) > 4 && composer.f(columns) || (slotFlags and 6) == 4) 1 else 0) or
                    (if (((slotFlags and 0x70) xor 0x30) > 32 && composer.f(horizontalArrangement) || (slotFlags and 0x30) == 32) 1 else 0)
                var slots = composer.P()
                if (slotsChanged != 0 || slots === androidx.compose.runtime.o_2.b) {
                    // The SlotsCache is rebuilt only under that condition, and its content
                    // captures columns and horizontalArrangement.
                    slots = SlotsCache(CapturedContent(23, columns, horizontalArrangement))
                    composer.m0(slots)
                }
                val slotsCache = slots as SlotsCache
                val shifted = dirty3 shr 3
                // Flags are repacked from dirty3 and dirty1. shr 3 moves modifier's field (16/32)
                // to 2/4 and state's (128/256) to 16/32. (dirty3 shr 18) and 0xe moves bits 19-21
                // down to 2/4. (dirty1 shl 3) and 0x70 moves content's 2/4 to 16/32.
                grid.GridLayouts.layout(
                    modifier, state, slotsCache, contentPadding, currentFling, scrollEnabled, currentOverscroll, verticalArrangement,
                    horizontalArrangement, content, composer,
                    (shifted and 0x70) or ((shifted and 0xe) or 0x30000) or (dirty3 and 0x1c00) or 0xc06000 or ((dirty3 shl 12) and 0x70000000),
                    ((dirty3 shr 18) and 0xe) or ((dirty1 shl 3) and 0x70),
                )
            } else {
                composer.V()
                currentFling = flingBehavior
                currentOverscroll = overscroll
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = GridRestart(
                    columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement, currentFling, scrollEnabled,
                    currentOverscroll, content, changed,
                )
            }
        }

        /**
         * Note editing dialog shown as a modal sheet. The note input and the selected color are
         * saveable states whose first values come from dialogMode. A separate state holds the
         * current mode, and NoteDialogContent receives all of them together with the callbacks. A
         * large window gets a rectangle shape, and other windows get the default sheet shape.
         */
        @JvmStatic
        fun u(
            onDismiss: () -> Unit,
            windowSize: WindowSizeInfo?,
            onPrepareNote: (Any?) -> Unit,
            onEditNote: (Any?) -> Unit,
            onDelete: (Any?) -> Unit,
            dialogMode: NoteDialogMode,
            composer0: p,
            changed: Int,
        ) {
            val composer = composer0 as w_2
            composer.d0(689979233)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(onDismiss)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(windowSize)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onPrepareNote)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onEditNote)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onDelete)) 16384 else 8192)
            }
            // dialogMode's field (65536/131072) is added only when changed leaves bits 16-17
            // clear. 0x12493 is 74899 and 74898 is 0x12492, so the body is skipped only when bit 0
            // is clear and all six lower-code bits are set.
            val dirty2 = if ((0x30000 and changed) == 0) dirty or (if (composer.f(dialogMode)) 131072 else 65536) else dirty
            if (composer.S(dirty2 and 1, (dirty2 and 0x12493) != 74898)) {
                val spacing = composer.j(SpacingLocal.current) as SpacingValues
                var rememberedScope = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                if (rememberedScope === empty) {
                    rememberedScope = androidx.compose.runtime.b_2.o(EmptyCoroutineContext, composer)
                    composer.m0(rememberedScope)
                }
                val coroutineScope = rememberedScope as TaskScope
                // largeWindow decides both the sizing modifier and the sheet shape below.
                val largeWindow = RelativeDay.isLargeWindow(windowSize)
                val sheetState: BottomSheetModel = SheetStates.remember(null, composer, 6, 2)
                val inputs = arrayOfNulls<Any>(0)
                val inputSaver = NoteInputValue.saver
                val modeChanged = dirty2 and 0x70000
                val inputChanged = if (modeChanged == 131072) 1 else 0
                var inputFactory = composer.P()
                if (inputChanged != 0 || inputFactory === empty) {
                    // Both factories are rebuilt when dialogMode's field equals 131072.
                    // DialogModeInitial with 0 seeds the note input, and with 1 it seeds the
                    // selected color.
                    inputFactory = DialogModeInitial(dialogMode, 0)
                    composer.m0(inputFactory)
                }
                @Suppress("UNCHECKED_CAST")
                val noteInput = SaveableState.rememberSavedState(inputs, inputSaver, inputFactory as () -> Any?, composer, 0)
                val colorInputs = arrayOfNulls<Any>(0)
                val colorSaver = HighlightPalette.saver
                val colorChanged = if (modeChanged == 131072) 1 else 0
                var colorFactory = composer.P()
                if (colorChanged != 0 || colorFactory === empty) {
                    colorFactory = DialogModeInitial(dialogMode, 1)
                    composer.m0(colorFactory)
                }
                @Suppress("UNCHECKED_CAST")
                val selectedColor = SaveableState.rememberSavedState(colorInputs, colorSaver, colorFactory as () -> Any?, composer, 0)
                val imeInsets = LayoutBits.imeInsets(composer)
                val rememberedFocus = composer.P()
                val focus = (if (rememberedFocus === empty) GroupHelpers.interactionSource(composer) else rememberedFocus) as FocusHandle
                val context = composer.j(LocalContext) as Context
                var rememberedMode = composer.P()
                if (rememberedMode === empty) {
                    // modeState is seeded with dialogMode only when its slot is empty. A later
                    // dialogMode argument does not reset it in this method.
                    rememberedMode = androidx.compose.runtime.b_2.y(dialogMode)
                    composer.m0(rememberedMode)
                }
                val modeState = rememberedMode as androidx.compose.runtime.j1_2
                val currentMode = modeState.value as NoteDialogMode
                var syncEffect = composer.P()
                if (syncEffect === empty) {
                    // ModeSyncEffect is created once with focus and modeState. It is passed to
                    // b_2.h with focus and the current mode value as keys.
                    syncEffect = ModeSyncEffect(focus, modeState, null, 0)
                    composer.m0(syncEffect)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.b_2.h(focus, currentMode, syncEffect as (Any?, Any?) -> Any?, composer)
                val base = UiModifier.Companion
                val sized = if (largeWindow) androidx.compose.foundation.layout.c_2.b(base, 1f) else base
                val systemInsets = LayoutBits.systemInsets(composer)
                // The insets keep the sides in InsetSides.horizontal plus bit 0x20, and are
                // applied to the sized modifier.
                val sides = InsetSides.horizontal or 0x20
                val insetModifier = LayoutBits.insetsPadding(sized, LimitedInsets(systemInsets, sides))
                val shape: ShapeSpec
                if (largeWindow) {
                    composer.b0(1645164623)
                    composer.q(false)
                    shape = ColorShapes.rectangle
                } else {
                    composer.b0(1645165902)
                    shape = SheetShapes.defaultShape(composer)
                    composer.q(false)
                }
                Sheets.modal(
                    onDismiss, insetModifier, sheetState, shape, ThemeAccess.colors(composer).background.value.toLong(), 0L, 0f, 0L, null, false,
                    ComposableBlocks.remember(
                        -632954800,
                        NoteDialogContent(
                            largeWindow, spacing, imeInsets, context, noteInput, focus, coroutineScope, sheetState, onPrepareNote,
                            selectedColor, onEditNote, onDelete, modeState, onDismiss,
                        ),
                        composer,
                    ),
                    composer, dirty2 and 0xe, 992,
                )
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = NoteDialogRestart(onDismiss, windowSize, onPrepareNote, onEditNote, onDelete, dialogMode, changed)
            }
        }

        /**
         * Label for the selected color. At normal font sizes it is a row with the color's name, an
         * 8f gap and the swatch, described by annotation_color_selected_cd. Above font scale 1.3
         * it is the swatch alone, without that description.
         */
        @JvmStatic
        fun v(modifier: UiModifier?, color: HighlightColor, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(56755640)
            // changed or 6 sets the modifier field, and color is 16/32. (dirty and 0x13) != 18
            // skips the body only when bit 0 is clear and color's lower-code bit is set.
            val dirty = changed or 6 or (if (composer.f(color)) 32 else 16)
            val currentModifier: UiModifier?
            if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                val base = UiModifier.Companion
                val context = composer.j(LocalContext) as Context
                val largeFont = if ((composer.j(UiLocals.density) as ScreenDensity).fontScale > 1.3f) 1 else 0
                val description = context.getString(R.string.annotation_color_selected_cd, Visuals.colorLabel(color, context))
                if (largeFont != 0) {
                    composer.b0(-1409460005)
                    // (dirty shr 3) and 0xe moves color's field from 16/32 to 2/4 for n. Both
                    // branches pass it this way.
                    n(color, composer, (dirty shr 3) and 0xe)
                    composer.q(false)
                    currentModifier = base
                } else {
                    composer.b0(-1409392208)
                    val wrapped = androidx.compose.foundation.layout.c_2.q(base, 3)
                    val descriptionChanged = composer.f(description)
                    var semanticsBlock = composer.P()
                    if (descriptionChanged || semanticsBlock === androidx.compose.runtime.o_2.b) {
                        semanticsBlock = DescriptionSemantics(description, 12)
                        composer.m0(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val described = SemanticModifiers.semantics(wrapped, false, semanticsBlock as (Any?) -> Unit)
                    val rowPolicy = RowPolicies.row(Arrangements.start, AlignmentValues.centerVertically, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = Materializer.materialize(composer, described)
                    val factory = NodeSetters.factory
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.E(composer, rowPolicy, NodeSetters.setPolicy)
                    androidx.compose.runtime.b_2.E(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.S || composer.P() != keyHash) {
                        ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.E(composer, materialized, NodeSetters.setModifier)
                    val colorName = Visuals.colorLabel(color, context)
                    val labelStyle = ThemeAccess.typography(composer).labelStyle
                    val textColor = ThemeAccess.colors(composer).onBackground.value.toLong()
                    currentModifier = base
                    TextLabel.text(colorName, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066)
                    LayoutBits.spacer(composer, androidx.compose.foundation.layout.c_2.m(currentModifier, 8f))
                    n(color, composer, (dirty shr 3) and 0xe)
                    composer.q(true)
                    composer.q(false)
                }
            } else {
                composer.V()
                currentModifier = modifier
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = CapturedContent(changed, 16, currentModifier, color)
            }
        }

        /** Registers a back callback with whichever dispatcher owner is available. */
        @JvmStatic
        fun w(enabled: Boolean, onBack: (Any?, Any?) -> Unit, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(-642000585)
            // enabled gets 2/4 and onBack gets 16/32. With 0x13 against 18, the body is skipped
            // only when bit 0 is clear and both lower-code bits are set.
            val dirty = (if (composer.g(enabled)) 4 else 2) or changed or (if (composer.h(onBack)) 32 else 16)
            val alwaysTrue = true
            if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                // EventOwnerLocal wins when present, and BackOwnerLocal is read only when it is
                // null. The two branches open different groups before the shared
                // composer.q(false).
                var owner: Any? = EventOwnerLocal.current(composer)
                if (owner == null) {
                    composer.b0(1512740606)
                    owner = BackOwnerLocal.current(composer)
                } else {
                    composer.b0(1512737723)
                }
                composer.q(false)
                // With neither owner present the call throws IllegalStateException right away, so
                // some caller higher up must provide one of the two.
                if (owner == null) {
                    throw IllegalStateException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
                }
                val ownerChanged = composer.f(owner)
                var rememberedDispatcher = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                // The owner may provide either or both dispatchers. Each as? cast yields null for
                // a kind the owner does not implement, and CombinedDispatcher receives both
                // results. It is rebuilt when composer.f(owner) is true.
                if (ownerChanged || rememberedDispatcher === empty) {
                    val eventOwner = owner as? EventDispatcherOwner
                    val eventDispatcher = eventOwner?.dispatcher()
                    val backOwner = owner as? BackPressOwner
                    val backDispatcher = backOwner?.dispatcher()
                    rememberedDispatcher = CombinedDispatcher(eventDispatcher, backDispatcher)
                    composer.m0(rememberedDispatcher)
                }
                val dispatcher = rememberedDispatcher as CombinedDispatcher
                var rememberedScope = composer.P()
                if (rememberedScope === empty) {
                    rememberedScope = androidx.compose.runtime.b_2.o(EmptyCoroutineContext, composer)
                    composer.m0(rememberedScope)
                }
                val coroutineScope = rememberedScope as TaskScope
                val keyHash = composer.T
                // The handle is rebuilt when composer.f(dispatcher) or composer.e(keyHash) is
                // true. It carries the coroutine scope and a BackCallbackInfo holding keyHash and
                // the owner.
                val handleChanged = composer.f(dispatcher) or composer.e(keyHash)
                var rememberedHandle = composer.P()
                if (handleChanged || rememberedHandle === empty) {
                    val info = BackCallbackInfo(keyHash, owner)
                    rememberedHandle = BackCallbackHandle(coroutineScope, info)
                    composer.m0(rememberedHandle)
                }
                val handle = rememberedHandle as BackCallbackHandle
                composer.b0(-348514256)
                val callbackChanged = composer.h(handle) or composer.h(onBack)
                var sideEffect = composer.P()
                // The handle must exist before the three effects below, because each of them
                // captures it. This first one also captures onBack and is rebuilt when composer.h
                // reports the handle or onBack.
                if (callbackChanged || sideEffect === empty) {
                    sideEffect = CapturedCallback(23, handle, onBack)
                    composer.m0(sideEffect)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.b_2.j(sideEffect as () -> Unit, composer)
                val enabledKey: Boolean = enabled
                val handleChanged2 = composer.h(handle)
                val enabledFlags = dirty and 0xe
                // The enabled toggle is rebuilt when composer.h(handle) is true or enabled's field
                // equals 4. KeyedEffects.keyed receives enabled and the handle, with enabled's
                // field as its flags.
                val toggleChanged = handleChanged2 or (if (enabledFlags != 4) false else alwaysTrue)
                var toggle = composer.P()
                if (toggleChanged || toggle === empty) {
                    toggle = EnabledToggle(1, handle, enabled)
                    composer.m0(toggle)
                }
                @Suppress("UNCHECKED_CAST")
                KeyedEffects.keyed(enabledKey, handle, null, toggle as (Any?) -> Unit, composer, enabledFlags)
                val disposeChanged = composer.h(dispatcher) or composer.h(handle)
                var disposable = composer.P()
                // The last effect captures dispatcher and handle and is passed to b_2.c with the
                // same two values.
                if (disposeChanged || disposable === empty) {
                    disposable = CapturedPair(8, dispatcher, handle)
                    composer.m0(disposable)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.b_2.c(dispatcher, handle, disposable as (Any?) -> Any?, composer)
                composer.q(false)
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = BackHandlerRestart(enabled, onBack, changed)
            }
        }

        /** Dot with a repeating scale pulse. */
        @JvmStatic
        fun x(color: Long, size: Float, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(1802799717)
            // Only color gets a field (2/4); size has none, so the 0x13 test against 18 relies on
            // bit 4 coming from changed.
            val dirty = (if (composer.e(color)) 4 else 2) or changed
            if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                composer.X()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.V()
                }
                composer.r()
                val transition = Animations.transition(0, composer)
                // animateFloat runs the scale between 1f and 1.8f, using Animations.repeating
                // around a linear Animations.tween.
                val tween = Animations.tween(1000, 2, Easings.linear)
                val repeatMode = Repetition.Restart
                val scale = Animations.animateFloat(transition, 1f, 1.8f, Animations.repeating(tween, 4), composer, 29112, 0)
                val base = UiModifier.Companion
                val sized = androidx.compose.foundation.layout.c_2.j(base, size)
                val center = AlignmentValues.center
                val wrapped = androidx.compose.foundation.layout.c_2.p(sized, center)
                val boxPolicy = Boxes.measurePolicy(center, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, wrapped)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, boxPolicy, NodeSetters.setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized, NodeSetters.setModifier)
                val filled = androidx.compose.foundation.layout.c_2.b(base, 1f)
                // The layer block is rebuilt when composer.f(scale) is true. The dot is a circle
                // in color, drawn through that layer inside the box sized from size.
                val scaleChanged = composer.f(scale)
                var layer = composer.P()
                if (scaleChanged || layer === androidx.compose.runtime.o_2.b) {
                    layer = PulseLayer(scale, 1)
                    composer.m0(layer)
                }
                @Suppress("UNCHECKED_CAST")
                Boxes.box(
                    androidx.compose.foundation.a_2.b(androidx.compose.ui.graphics.a_2.a(filled, layer as (Any?) -> Unit), color, Corners.circle),
                    composer, 0,
                )
                composer.q(true)
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = IndicatorRestart(size, changed, color)
            }
        }

        /**
         * Composable that only sets up an effect and draws no layout. It creates
         * ExpandParentsEffect over chapters, expandedMap and listState, and passes it to b_2.h
         * with chapters and expandedMap as keys.
         */
        @JvmStatic
        fun y(chapters: List<ChapterNode>, expandedMap: Map<String, Boolean>, listState: ListState, composer0: p, changed: Int) {
            val composer = composer0 as w_2
            composer.d0(1610333298)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(chapters)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(expandedMap)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(listState)) 256 else 128)
            }
            val unchanged = false
            if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                // The effect object is rebuilt when composer.h(chapters) or
                // composer.h(expandedMap) is true, or when listState's field equals 256. listState
                // is not one of the keys passed below.
                val effectChanged = composer.h(chapters) or composer.h(expandedMap) or (if ((dirty and 0x380) == 256) true else unchanged)
                var effect = composer.P()
                if (effectChanged || effect === androidx.compose.runtime.o_2.b) {
                    effect = ExpandParentsEffect(chapters, expandedMap, listState, null)
                    composer.m0(effect)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.b_2.h(chapters, expandedMap, effect as (Any?, Any?) -> Any?, composer)
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = RestartWithArgs(changed, 5, chapters, expandedMap, listState)
            }
        }

        /**
         * Reader top bar: a row with the close button from m, a weighted spacer and the bookmark
         * toggle from c. The palette and the background behind both buttons follow readerColor.
         */
        @JvmStatic
        fun z(
            modifier: UiModifier,
            onClose: ReaderAction,
            isBookmarked: Boolean,
            readerColor: ReaderColor,
            onBookmark: ReaderAction,
            composer0: p,
            changed: Int,
        ) {
            val composer = composer0 as w_2
            composer.d0(-146278045)
            val dirty = changed or (if (composer.f(modifier)) 4 else 2) or (if (composer.h(onClose)) 32 else 16) or
                (if (composer.g(isBookmarked)) 256 else 128) or (if (composer.h(readerColor)) 2048 else 1024) or
                (if (composer.h(onBookmark)) 16384 else 8192)
            if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                // CustomColor and LightColor use the light scheme, SystemColor uses the current
                // theme colors, and DarkColor, NightColor and BlackColor use the dark scheme. Any
                // other value throws through GroupHelpers.branchError, so a new ReaderColor needs
                // a branch here.
                val palette: Palette
                if (readerColor is CustomColor) {
                    composer.b0(1160728167)
                    composer.q(false)
                    palette = ReaderSchemes.light
                } else if (readerColor == LightColor) {
                    composer.b0(1160729351)
                    composer.q(false)
                    palette = ReaderSchemes.light
                } else if (readerColor == SystemColor) {
                    composer.b0(1160730670)
                    palette = ThemeAccess.colors(composer)
                    composer.q(false)
                } else if (readerColor == DarkColor) {
                    composer.b0(1160732104)
                    composer.q(false)
                    palette = ReaderSchemes.dark
                } else if (readerColor == NightColor) {
                    composer.b0(1160733448)
                    composer.q(false)
                    palette = ReaderSchemes.dark
                } else {
                    if (readerColor != BlackColor) {
                        throw GroupHelpers.branchError(composer, 1160726579, false)
                    }
                    composer.b0(1160734664)
                    composer.q(false)
                    palette = ReaderSchemes.dark
                }
                // BlackColor takes palette.surface for the button background, and every other
                // color takes palette.background.
                val background = (if (readerColor == BlackColor) palette.surface else palette.background).value.toLong()
                val start = Arrangements.start
                val rowPolicy = RowPolicies.row(start, AlignmentValues.top, composer, 0)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, modifier)
                val factory = NodeSetters.factory
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, rowPolicy, NodeSetters.setPolicy)
                androidx.compose.runtime.b_2.E(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.S || composer.P() != keyHash) {
                    ComposeUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized, NodeSetters.setModifier)
                val rowArea = RowArea.INSTANCE
                val shifted = dirty shr 3
                // shifted and 0xe moves onClose's field from 16/32 to 2/4 for m's first parameter.
                m(onClose, palette, background, composer, shifted and 0xe)
                LayoutBits.spacer(composer, rowArea.weight(UiModifier.Companion, 1f))
                // ((dirty shr 12) and 0xe) moves onBookmark's field from 8192/16384 to 2/4, and
                // shifted and 0x70 moves isBookmarked's field from 128/256 to 16/32. These match
                // c's first two parameters; for example, 16384 shr 12 is 4.
                c(onBookmark, isBookmarked, background, palette, composer, ((dirty shr 12) and 0xe) or (shifted and 0x70))
                composer.q(true)
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = TopBarRestart(modifier, onClose, isBookmarked, readerColor, onBookmark, changed, 2)
            }
        }
    }

    /**
     * True only for instances of ForwardSegmenter or BackwardSegmenter. The method is open, so a
     * subclass can answer differently.
     */
    open fun S(): Boolean {
        return this is ForwardSegmenter || this is BackwardSegmenter
    }

    /**
     * Two-step check on T: returns T(index) only when T applied again to that result is not -1.
     * Example: T(5) = 9 and T(9) = 12 give 9, but if T(9) were -1 the result would be -1. A first
     * step of -1 returns -1 without a second call.
     */
    override fun g(index: Int): Int {
        val first = T(index)
        if (first == -1) {
            return -1
        }
        if (T(first) == -1) {
            return -1
        }
        return first
    }

    /**
     * Same two-step rule as g, built on X instead of T.
     */
    override fun h(index: Int): Int {
        val first = X(index)
        if (first == -1) {
            return -1
        }
        if (X(first) == -1) {
            return -1
        }
        return first
    }

    /**
     * l and o each expose a single X or T step with no further check, so -1 passes through
     * unchanged.
     */
    override fun l(index: Int): Int {
        return X(index)
    }

    override fun o(index: Int): Int {
        return T(index)
    }

    /**
     * Subclasses implement T and X, and g, h, l and o all treat -1 from either one as no result.
     */
    abstract fun T(index: Int): Int

    abstract fun X(index: Int): Int
}
