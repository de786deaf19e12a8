/*
 * Packs four argument slots and a case number into a two-argument function that takes a composer
 * and an Int of changed flags, then calls the composable body for that case. The secondary
 * constructors only reorder their parameters into the slots, and two of them fix the case to 6 or
 * 9. Most cases cast the slots and forward them to a named composable. Cases 6 and 9 build their
 * UI inline and reuse a stored callback unless a check on its inputs says otherwise. Every case
 * returns Unit.
 */
package androidx.compose.foundation.lazy.layout

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.collections.ui.CollectionComposablesKt
import com.evderio.reader.app.R
import app.ui.theme.Dimensions
import files.DownloadItem
import app.download3.FileFormatItem
import graphics.ColorUtils
import app.compose.lambda.HighlightColor
import app.compose.lambda.HighlightMenuKt
import app.compose.lambda.InvokeWithArgumentAction
import layout.ColumnLayout
import app.insets.LayoutHelper
import androidx.compose.foundation.layout.PaddingValues
import layout.RowLayout
import material.Dividers
import material.MaterialTheme
import app.reader.navigation.NavComposeUtils
import node.ComposeUiNode
import progress.ProgressController
import app.reader7.AnnotationCounter
import reader.OpenFileCallback
import reader.ReaderScreen
import app.ui3.ComposeUtils
import app.ui3.DownloadScreens
import app.reader7.ReaderUiKt
import app.reader.state2.BookReaderState
import support.ComposeSupport
import theme.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import util.CursorUtil
import app.reader.BookReaderViewModel
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.d0

// Runs one of several composable bodies, chosen by caseIndex, with the captured arguments.
class g0_2(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    changed: Int,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {

    /**
     * This takes the lambda as its fourth parameter and moves it into firstArg, while the other
     * three keep their order.
     */
    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, firstArg: () -> Unit, changed: Int, caseIndex: Int) : this(
        firstArg, secondArg, thirdArg, fourthArg, changed, caseIndex
    )

    /**
     * Here the lambda comes third, and the fourth parameter stays in fourthArg.
     */
    constructor(secondArg: Any?, thirdArg: Any?, firstArg: () -> Unit, fourthArg: Any?, changed: Int, caseIndex: Int) :
            this(firstArg, secondArg, thirdArg, fourthArg, changed, caseIndex)

    /**
     * This fixes changed to 0 and the case to 6. Case 6 reads secondArg as the title, firstArg as
     * the action, thirdArg as Dimensions and fourthArg as the color callback.
     */
    constructor(secondArg: String, firstArg: () -> Unit, thirdArg: Dimensions, fourthArg: (Any?) -> Unit) :
            this(firstArg, secondArg, thirdArg, fourthArg, 0, 6)

    /**
     * This fixes the case to 9, whose body expects exactly this slot layout, with the lambda in
     * firstArg.
     */
    constructor(secondArg: ProgressController, thirdArg: FileFormatItem, fourthArg: (Any?) -> Unit, firstArg: () -> Unit) :
            this(firstArg, secondArg, thirdArg, fourthArg, 0, 9)

    /**
     * Each case casts the slots to the types its callee needs, so slots filled for another case
     * fail here with ClassCastException. composerArg and changedArg arrive as Any? and are cast as
     * well.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {

            // In the forwarding cases, changedArg is only cast to Int and then ignored. Each call
            // passes its own fixed b_2.I value instead: 1 in most cases, 3073 in case 5 and 7 in
            // case 10.
            0 -> {
                changedArg as Int
                n_2.a(
                    firstArg as () -> Unit,
                    secondArg as Modifier,
                    thirdArg as u0_2,
                    fourthArg as j0_2,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(1)
                )
            }

            // The slot order differs per case: here firstArg is the last argument, while in case 0
            // it comes first.
            1 -> {
                changedArg as Int
                HighlightMenuKt.ColorItem(
                    secondArg as Modifier?,
                    thirdArg as HighlightColor,
                    fourthArg as String,
                    firstArg as () -> Unit,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(1)
                )
            }

            2 -> {
                changedArg as Int
                androidx.media3.session.legacy.b_2.d(
                    secondArg as Modifier,
                    thirdArg as Dimensions,
                    firstArg as () -> Unit,
                    fourthArg as String,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(1)
                )
            }

            3 -> {
                changedArg as Int
                androidx.core.widget.h_2.d(
                    secondArg as Modifier,
                    thirdArg as Dimensions,
                    firstArg as () -> Unit,
                    fourthArg as () -> Unit,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(1)
                )
            }

            // Case 4 reads firstArg as a BookReaderState, while case 5 takes the same three types
            // but treats firstArg as the trailing lambda.
            4 -> {
                changedArg as Int
                NavComposeUtils.ReaderMenuContent(
                    firstArg as BookReaderState,
                    secondArg as BookReaderViewModel,
                    thirdArg as Colors,
                    fourthArg as PaddingValues,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(1)
                )
            }

            5 -> {
                changedArg as Int
                NavComposeUtils.TextColorPicker(
                    secondArg as BookReaderState,
                    thirdArg as BookReaderViewModel,
                    fourthArg as Colors,
                    firstArg as () -> Unit,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(3073)
                )
            }

            6 -> {
                val title = secondArg as String
                val action = firstArg as () -> Unit
                val dimensions = thirdArg as Dimensions
                val onColorSelected = fourthArg as (Any?) -> Unit
                val changed = changedArg as Int
                // Unlike the forwarding cases, this case casts the composer to w_2 and drives it
                // directly.
                val composer = composerArg as androidx.compose.runtime.w_2
                // The body runs when S returns true, given the low bit of changed and whether the
                // two low bits differ from 2. Otherwise only V is called. For changed = 2 it
                // passes 0 and false; for changed = 3 it passes 1 and true.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val modifier = Modifier
                    val columnPolicy = ColumnLayout.measurePolicy(LayoutHelper.verticalArrangement, Alignment.Start, composer, 0)
                    // Long.hashCode folds the 64-bit T into an Int as the high half xor the low
                    // half. For T = 4294967298 that gives 1 xor 2 = 3.
                    val columnKeyHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnModifier = ReaderUiKt.materialize(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // When S is true, a node is created through ComposeUiNode.Constructor;
                    // otherwise p0 is called. The setter calls below come after this branch in
                    // both cases.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // The setters run in a fixed order: measure policy, composition locals, key
                    // hash, then the modifier that was materialized before the node step.
                    androidx.compose.runtime.b_2.E(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.b_2.E(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when S is true or the value P returns differs
                    // from columnKeyHash, so an equal hash is not written again.
                    if (composer.S || !(composer.P() == columnKeyHash)) {
                        ComposeSupport.updateKeyHash(
                            columnKeyHash,
                            composer,
                            columnKeyHash,
                            setKeyHash
                        )
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    androidx.compose.runtime.b_2.E(composer, columnModifier, setModifier)
                    // The title, the divider and the color row are emitted after the column's
                    // setters and before the three q calls at the end.
                    ReaderScreen.Title(title, action, composer, 0)
                    // The divider color is the theme's outline color at 20 percent alpha.
                    Dividers.HorizontalDivider(null, 0f, ColorUtils.withAlpha(MaterialTheme.colorScheme(composer).outline, 0.2f), composer, 0, 3)
                    // The Context is read once here and reused for every color's display name in
                    // the loop.
                    val context = composer.j(LocalContext) as Context
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1f)
                    val spacing = dimensions.spacing
                    // The same dimensions.spacing value is passed for both spacing arguments.
                    val rowModifier = androidx.compose.foundation.layout.b_2.j(fullWidth, spacing, spacing)
                    val rowPolicy = RowLayout.measurePolicy(LayoutHelper.horizontalArrangement, Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.l()
                    val materializedRow = ReaderUiKt.materialize(composer, rowModifier)
                    composer.f0()
                    // The row repeats the column's node steps with its own policy, locals, key
                    // hash and modifier, reusing the setter references taken above.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.E(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composer, rowLocals, setLocals)
                    if (composer.S || !(composer.P() == rowKeyHash)) {
                        ComposeSupport.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.E(composer, materializedRow, setModifier)
                    composer.b0(743233913)
                    val iterator = HighlightMenuKt.highlightColors.iterator()
                    while (iterator.hasNext()) {
                        val color = iterator.next() as HighlightColor
                        // The content description is the highlight_color_unselected_cd string
                        // formatted with the color's display name for the current Context.
                        val contentDescription = androidx.media3.session.legacy.b_2.d0(
                            R.string.highlight_color_unselected_cd,
                            arrayOf<Any?>(CursorUtil.getDisplayName(color, context)),
                            composer
                        )
                        // Kotlin's or on Booleans evaluates every operand, so all three f calls
                        // run on each pass, even after one has returned true. Switching to ||
                        // would skip the later calls.
                        val argsChanged = composer.f(onColorSelected) or composer.f(color) or composer.f(action)
                        var colorAction = composer.P()
                        // A new InvokeWithArgumentAction is built and handed to m0 when any check
                        // returned true or P returned o_2.b. Otherwise the value P returned is
                        // reused for this color.
                        if (argsChanged || colorAction == androidx.compose.runtime.o_2.b) {
                            colorAction = InvokeWithArgumentAction(onColorSelected, color, action, 1)
                            composer.m0(colorAction)
                        }
                        // Each ColorItem gets a null modifier, the color, its description and the
                        // action for that color.
                        HighlightMenuKt.ColorItem(null, color, contentDescription, colorAction as () -> Unit, composer, 0)
                    }
                    // These three calls come after the loop in the reverse order of the b0 call
                    // before the loop and the two f0 calls for the row and the column.
                    composer.q(false)
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
            }

            7 -> {
                changedArg as Int
                AnnotationCounter.Content(
                    secondArg as Modifier,
                    thirdArg as List<Any?>,
                    fourthArg as (Any?) -> Unit,
                    firstArg as () -> Unit,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(1)
                )
            }

            8 -> {
                changedArg as Int
                DownloadScreens.DownloadItemRow(
                    secondArg as Modifier,
                    thirdArg as DownloadItem,
                    firstArg as () -> Unit,
                    fourthArg as Dimensions,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(1)
                )
            }

            9 -> {
                val progressController = secondArg as ProgressController
                val fileItem = thirdArg as FileFormatItem
                val onResult = fourthArg as (Any?) -> Unit
                val onOpenFile = firstArg as () -> Unit
                val changed = changedArg as Int
                val composer = composerArg as androidx.compose.runtime.w_2
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Only onResult and onOpenFile are checked. progressController and fileItem go
                    // straight to FileDataItem without affecting whether the callback is rebuilt.
                    val argsChanged = composer.f(onResult) or composer.f(onOpenFile)
                    var callback = composer.P()
                    if (argsChanged || callback == androidx.compose.runtime.o_2.b) {
                        callback = OpenFileCallback(onOpenFile, onResult)
                        composer.m0(callback)
                    }
                    // The modifier is passed as null and the flags as 6. Case 10, by contrast,
                    // forwards a caller-supplied modifier from secondArg.
                    ComposeUtils.FileDataItem(progressController, null, fileItem, callback as (Any?) -> Unit, composer, 6)
                } else {
                    composer.V()
                }
            }

            // Here the ProgressController sits in firstArg rather than secondArg as in case 9, so
            // the two cases need different slot layouts.
            10 -> {
                changedArg as Int
                ComposeUtils.FileDataItem(
                    firstArg as ProgressController,
                    secondArg as Modifier?,
                    thirdArg as FileFormatItem,
                    fourthArg as (Any?) -> Unit,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(7)
                )
            }

            else -> {
                // Any caseIndex above 10, or any negative one, lands here and reads the slots as a
                // list, a callback and two lambdas for BookList.
                changedArg as Int
                CollectionComposablesKt.BookList(
                    secondArg as List<Any?>,
                    thirdArg as (Any?) -> Unit,
                    firstArg as () -> Unit,
                    fourthArg as () -> Unit,
                    composerArg as androidx.compose.runtime.p,
                    androidx.compose.runtime.b_2.I(1)
                )
            }
        }
        // The composables' results are discarded, so the function yields Unit for every case.
        return Unit
    }

}
