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

/**
 * The cases of [g0_2] that nothing in the app makes (0, 1, 3 and 7 to 10, and the BookList default), with the
 * constructor that fixes case 9. The composables they restart are not in the first commit under these names.
 * Their lines are g0_2's, kept here whole; this file stays out of the build.
 */
class g0_2OtherCases(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    changed: Int,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes caseIndex 9. The controller goes to secondArg, unlike case 10, which reads it from
     * firstArg.
     */
    constructor(secondArg: ProgressController, thirdArg: FileFormatItem, fourthArg: (Any?) -> Unit, firstArg: () -> Unit) :
            this(firstArg, secondArg, thirdArg, fourthArg, 0, 9)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {

            0 -> {
                // changedArg is only cast. The last argument passed on is b_2.I of a constant, not
                // changedArg.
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
                // Same caching as the color actions: OpenFileCallback is rebuilt only when
                // onResult or onOpenFile changed, or when P() returned o_2.b.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val argsChanged = composer.f(onResult) or composer.f(onOpenFile)
                    var callback = composer.P()
                    if (argsChanged || callback == androidx.compose.runtime.o_2.b) {
                        callback = OpenFileCallback(onOpenFile, onResult)
                        composer.m0(callback)
                    }
                    // The modifier is always null here. Case 10 lets the caller supply one and the
                    // callback directly.
                    ComposeUtils.FileDataItem(progressController, null, fileItem, callback as (Any?) -> Unit, composer, 6)
                } else {
                    composer.V()
                }
            }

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
                // Any caseIndex outside 0 to 10 runs BookList.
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
        return Unit
    }
}
