/*
 * Static helpers gathered in one companion, in five groups: thin wrappers over the focus library's
 * internal node operations (the file-level suppression lets them reach those members), JSON
 * parsing of two auth request types, exact long arithmetic and range checks, Compose pieces for
 * the library screen, and response and tracing helpers. PublicationItemRow builds each book row
 * and calls getLastReadLabel and ReadProgressBar for books that are being read or are finished.
 * The network helpers chain into each other: invoke runs fetchResponseBody and then the caller's
 * transform, and followRedirects sends its requests through consumeAndClose. isTraceEnabled fills
 * the companion's reflection fields on first use and sends any failure to logReflectionError.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui3

import androidx.compose.ui.focus.CustomDestinationResult
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.clearFocus
import androidx.compose.ui.focus.performCustomClearFocus
import androidx.compose.ui.focus.performCustomRequestFocus
import androidx.compose.ui.focus.performRequestFocus
import androidx.compose.ui.node.visitAncestors
import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.Log

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evderio.reader.app.R
import publication.PublicationItem

import dimens.LocalDimens

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


import org.json.JSONException
import org.json.JSONObject


import sheet.LocalSheetFlag


import timestamp.TimestampLabel

import androidx.compose.runtime.names.B
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.q
import mo.a

/**
 * Abstract base whose companion holds shared static helpers. The app's copy: the helpers the app calls,
 * without the strict-mode issue report and the w0_2 no-ops, which nothing calls (the original stays in
 * AppHelpers.kt).
 */
abstract class AppHelpers {

    /**
     * The var fields here are process-wide mutable state shared by every caller; isTraceEnabled
     * fills traceTagApp and isTagEnabledMethod lazily and never clears them.
     */
    companion object {
        const val DEFAULT_FLAGS: Int = 0
        const val DEFAULT_MODE: Int = 0

        /**
         * The value of Trace.TRACE_TAG_APP, read by reflection below API 29 on the first
         * isTraceEnabled call; until then it stays 0.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * A null value means the lookup has not succeeded yet. isTraceEnabled sets traceTagApp
         * first and this second, so a failed getMethod leaves it null and the next call tries
         * again.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var traceBeginMethod: Method? = null

        @JvmField
        var traceEndMethod: Method? = null

        // Walks the focus target nodes above the given node, nearest first, until the block returns true.
        private inline fun visitFocusTargetAncestors(node: FocusTargetNode, block: (FocusTargetNode) -> Boolean) {
            // The focus library's own walk over the node's ancestors, layout node by layout node.
            var done = false
            // Passing false leaves the node itself out of the walk. visitAncestors still visits
            // every matching ancestor, so the done flag is what stops block from running again
            // once it has returned true.
            node.visitAncestors(androidx.compose.ui.node.Nodes.FocusTarget.mask, false) {
                // The FocusTarget mask already narrows the walk; the type check gives block a
                // FocusTargetNode.
                if (!done && it is FocusTargetNode) done = block(it)
            }
        }

        /**
         * The direction arrives as a raw Int and is wrapped in FocusDirection here, so callers
         * pass the direction's int value and get the library's CustomDestinationResult back
         * unchanged.
         */
        @JvmStatic
        internal fun searchAncestorFocus(focusNode: FocusTargetNode, focusDirection: Int): CustomDestinationResult =
            // The focus library's own request does this search.
            focusNode.performCustomRequestFocus(FocusDirection(focusDirection))

        /**
         * Returns the library's own Boolean for whether the request went through.
         */
        @JvmStatic
        internal fun requestFocusTarget(focusNode: FocusTargetNode): Boolean =
            // The focus library's own transaction moves focus and runs the state callbacks.
            focusNode.performRequestFocus()

        /**
         * "authorization" builds through yl.h_2.jsonDeserialize. "end_session" builds a yl.r_2 from the listed
         * fields. Any other type, including null, throws IllegalArgumentException. Malformed JSON
         * throws JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseAuthRequest(json: String, type: String?): yl.g_2 {
            // The JSON is parsed before the type is checked, so malformed JSON throws
            // JSONException even when the type is unknown or null.
            val o = JSONObject(json)

            // Comparing the literal with type keeps a null type on the rejecting path instead of
            // throwing a NullPointerException.
            if ("authorization" == type) {
                return yl.h_2.jsonDeserialize(o)
            }

            if ("end_session" != type) {
                throw IllegalArgumentException("No AuthorizationManagementRequest found matching to this json schema")
            }

            // "configuration" must be present; AppAuth's own reading of the end session request
            // throws JSONException when it is missing.
            return yl.r_2.jsonDeserialize(o)
        }

        /**
         * The keys are looked up in allModifiersTreeNodesMap; a missing key yields null, and that
         * null is still passed to a(). Example: with nodeList null and keys ["x"], the map's entry
         * for "x" (or null) is returned directly; with keys ["x","y"], a new w7.g_2 receives both
         * lookups in order. An empty or null key array returns nodeList unchanged, which is null
         * when nodeList is null.
         */
        @JvmStatic
        fun collectNodesByKeys(
            nodeList: w7.g_2?,
            keyList: Array<String>?,
            allModifiersTreeNodesMap: Map<String, w7.g_2>
        ): w7.g_2? {
            when {
                // With no list given, a single key returns the map's entry itself rather than a
                // w7.g_2 that wraps it.
                nodeList == null -> {
                    when {
                        keyList == null -> return null
                        keyList.size == 1 -> return allModifiersTreeNodesMap[keyList[0]]
                        // Only here is a new w7.g_2 made. An empty array matches none of the inner
                        // branches and falls through to return null.
                        keyList.size > 1 -> {
                            return w7.g_2().apply {
                                keyList.forEach { key -> a(allModifiersTreeNodesMap[key]) }
                            }
                        }
                    }
                }

                // With an existing list, entries are appended to it in place, and the same
                // instance is returned below.
                keyList != null && keyList.size == 1 -> {
                    nodeList.a(allModifiersTreeNodesMap[keyList[0]])
                }

                keyList != null && keyList.size > 1 -> {
                    keyList.forEach { key -> nodeList.a(allModifiersTreeNodesMap[key]) }
                }
            }

            return nodeList
        }

        @JvmStatic
        fun addExact(a: Long, b: Long): Long {
            // The sum wraps on overflow, so it is checked after the fact. Example: Long.MAX_VALUE
            // + 1 wraps to Long.MIN_VALUE, whose sign differs from both arguments, so it throws.
            // With operands of opposite signs, such as 5 + -3, a xor b is negative and no overflow
            // is possible.
            val result = a + b
            // Overflow iff both arguments have the opposite sign of the result
            if ((a xor result) < 0L && (a xor b) >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $a + $b")
            }
            return result
        }

        @JvmStatic
        fun subtractExact(a: Long, b: Long): Long {
            // Example: Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE. The operands differ in sign and
            // the result's sign differs from a, so it throws. 10 - 3 has operands of the same sign
            // and cannot overflow.
            val result = a - b
            // Overflow iff the arguments have different signs and
            // the sign of the result is different than the sign of the first argument
            if ((a xor result) < 0L && (a xor b) < 0L) {
                throw ArithmeticException("The calculation caused an overflow: $a - $b")
            }
            return result
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // A round trip through Int detects loss. 2147483648 becomes -2147483648 and no longer
            // equals the input, so it throws; -1 and Int.MIN_VALUE round-trip and pass.
            if (value.toInt().toLong() != value) {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }

        @JvmStatic
        fun truncateToMax(value: String): String {
            // The length is counted in UTF-16 chars. A 200-char string comes back as its first 127
            // chars, and 127 chars or fewer come back as the same string.
            return if (value.length <= 127) value else value.substring(0, 127)
        }

        /**
         * The value is read as unsigned: the top 53 bits (ushr 11) convert to Double exactly and
         * are scaled by 2048, then the low 11 bits are added, so there is only the final rounding.
         * Example: -1L, read as 2^64−1, gives (2^53−1)·2048 + 2047, which rounds to
         * 1.8446744073709552E19.
         */
        @JvmStatic
        fun unsignedLongToDouble(l: Long): Double =
            (l ushr 11).toDouble() * (1 shl 11).toDouble() + (l and 0x7FF).toDouble()

        @JvmStatic
        fun checkRange(field: vm.b_2, value: Int, startIndex: Int, endIndex: Int) {
            // Both bounds are inclusive, so value == endIndex passes. Out-of-range values throw
            // vm.k_2 built from field.t() and the three numbers.
            if (value !in startIndex..endIndex) throw vm.k_2(field.t(), value, startIndex, endIndex)
        }

        @JvmStatic
        fun checkRangeIndex(context: vm.c_2, value: Int, startIndex: Int, endIndex: Int) {
            // The same inclusive check, but the context object goes into vm.k_2 as it is.
            if (value !in startIndex..endIndex) throw vm.k_2(context, value, startIndex, endIndex)
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun ModalSheetDialog(
            onDismissRequest: () -> Unit,
            modifier: Modifier,
            sheetState: SheetState,
            shape: Shape = BottomSheetDefaults.ExpandedShape,
            containerColor: Color,
            contentColor: Color = contentColorFor(containerColor),
            tonalElevation: Dp = BottomSheetDefaults.Elevation,
            scrimColor: Color = BottomSheetDefaults.ScrimColor,
            contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
            sheetFlag: Boolean = LocalSheetFlag.current,
            content: @Composable ColumnScope.() -> Unit,
        ) {
            // Every argument is forwarded to ModalBottomSheet, except that the drag handle is
            // always the default one and sheetFlag is not a sheet parameter.
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                modifier = modifier,
                sheetState = sheetState,
                shape = shape,
                containerColor = containerColor,
                contentColor = contentColor,
                tonalElevation = tonalElevation,
                scrimColor = scrimColor,
                dragHandle = { BottomSheetDefaults.DragHandle() },
                contentWindowInsets = contentWindowInsets,
            ) {
                // The flag is provided inside the sheet, so the content reads the sheetFlag
                // argument. By default that is the caller's own LocalSheetFlag value, but a caller
                // can override it for this sheet only.
                CompositionLocalProvider(LocalSheetFlag provides sheetFlag) {
                    content()
                }
            }
        }

        /** Core publication album item row. */
        @JvmStatic
        @Composable
        fun PublicationItemRow(
            modifier: Modifier = Modifier,
            publicationItem: PublicationItem,
            onBookClick: (PublicationItem) -> Unit,
            onBookMenuClick: (PublicationItem) -> Unit,
            showMenu: Boolean = true,
        ) {
            val dimens = LocalDimens.current
            // Both states are read once per composition, and all the branches below test the same
            // snapshot.
            val readStatus = publicationItem.readStatusBook
            val downloadState = publicationItem.downloadUiStatus
            // Only these two read states show the last-read line and the bar, and that also makes
            // the InProgress cast below safe.
            val showReadProgress = readStatus is publication.InProgress || readStatus is publication.Finished

            // The spoken label is the title, then the authors: "Title, A, B". Without authors it
            // is the title alone, with no trailing comma.
            var description = publicationItem.title
            if (publicationItem.listAuthors.isNotEmpty()) {
                description = description + ", " + publicationItem.listAuthors.joinToString(", ")
            }
            // Download progress is truncated, so 42.7 is announced as 42. Any other state gives
            // null, and then no stateDescription is set.
            val downloadDescription = when (downloadState) {
                is publication.Downloading -> stringResource(
                    R.string.book_download_state_downloading_cd,
                    downloadState.progress.toInt(),
                )

                is publication.DownloadFailed -> stringResource(R.string.book_download_state_error_cd)

                is publication.Downloaded -> stringResource(R.string.book_download_state_downloaded_cd)

                else -> null
            }

            // The whole 90 dp row is one click target. Its semantics carry the label and the
            // download state, and the Texts inside clear their own semantics, so a screen reader
            // announces the row once.
            Column(
                modifier = modifier
                    .clickable { onBookClick(publicationItem) }
                    .height(90.dp)
                    .fillMaxWidth()
                    .semantics {
                        contentDescription = description
                        if (downloadDescription != null) {
                            stateDescription = downloadDescription
                        }
                    },
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {

                    // Cover.

                    Box(
                        modifier = Modifier
                            .height(90.dp)
                            .width(60.dp)
                            .clip(RoundedCornerShape(dimens.coverCornerRadius)),
                    ) {
                        w9.t_2.b(publicationItem.imageUrl, Modifier.fillMaxSize())

                        // The badge has three cases: a downloaded book gets none, a downloading
                        // one gets a spinner, and every other state, failed included, gets the
                        // download icon.
                        if (downloadState is publication.Downloaded) {
                            // Nothing to show for a downloaded book.
                        } else if (downloadState is publication.Downloading) {
                            // The first padding is a margin around the circle and the second pads
                            // inside it. The colours are inverted against the theme (onBackground
                            // circle, background spinner), so the badge stands out on the cover.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(dimens.badgePadding)
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.onBackground)
                                    .padding(dimens.badgePadding),
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(dimens.spacingSmall),
                                    color = MaterialTheme.colorScheme.background,
                                    strokeWidth = 2.dp,
                                )
                            }
                        } else {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(dimens.badgePadding)
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.onBackground)
                                    .padding(dimens.badgePadding),
                            ) {
                                // There is no description because the row's stateDescription
                                // already speaks the download state.
                                Icon(
                                    painter = painterResource(R.drawable.ic_download_24_white),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = MaterialTheme.colorScheme.background,
                                )
                            }
                        }
                    }

                    // The same spacingSmall value sizes the spinner above and this gap.
                    Spacer(modifier = Modifier.width(dimens.spacingSmall))

                    // Centered texts.

                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                    ) {

                        // Title.

                        Text(
                            text = publicationItem.title,
                            modifier = Modifier.clearAndSetSemantics {},
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium,
                        )

                        // Author.

                        val credits = when {
                            // The first non-empty source wins: authors, then editors, then
                            // publishers, then a non-blank imprint; otherwise an empty line is
                            // kept.
                            publicationItem.listAuthors.isNotEmpty() -> publicationItem.listAuthors.joinToString(", ")
                            publicationItem.editors.isNotEmpty() -> publicationItem.editors.joinToString(", ")
                            publicationItem.listPublishers.isNotEmpty() -> publicationItem.listPublishers.joinToString(", ")
                            publicationItem.imprint.isNotBlank() -> publicationItem.imprint
                            else -> ""
                        }

                        Text(
                            text = credits,
                            modifier = Modifier.clearAndSetSemantics {},
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = MaterialTheme.colorScheme.onSurface,
                            ),
                        )

                        // The weighted spacer takes all leftover height, which pushes the
                        // last-read line and the bar to the bottom of the 90 dp column.
                        Spacer(modifier = Modifier.weight(1f))

                        // Last access and reading progress.

                        if (showReadProgress) {
                            Text(
                                text = getLastReadLabel(publicationItem),
                                modifier = Modifier.clearAndSetSemantics {},
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = MaterialTheme.colorScheme.onSurface,
                                ),
                            )

                            // Progress is on a 0–100 scale, because ReadProgressBar divides by
                            // 100; a finished book is pinned to 100 whatever progress it had.
                            val isFinished = readStatus is publication.Finished

                            // A finished book shows a full bar.
                            val percentageRead = if (isFinished) {
                                100f
                            } else {
                                (readStatus as publication.InProgress).progress
                            }

                            // Finished books draw their bar in secondary and books in progress in
                            // primary, so the two read states differ by colour.
                            val readProgressColor = if (isFinished) {
                                MaterialTheme.colorScheme.secondary
                            } else {
                                MaterialTheme.colorScheme.primary
                            }

                            Spacer(modifier = Modifier.height(dimens.spacingSmall))

                            // The bar spans 40% of the text column's width.
                            ReadProgressBar(
                                progress = percentageRead,
                                modifier = Modifier.fillMaxWidth(0.4f),
                                progressColor = readProgressColor,
                            )
                        }
                    }

                    // With showMenu false the icon button is not composed, and the texts take its
                    // width through their weight.
                    if (showMenu) {
                        // The icon has no description of its own; the button's click opens the
                        // menu for this same item.
                        IconButton(
                            onClick = { onBookMenuClick(publicationItem) },
                            modifier = Modifier.size(dimens.menuButtonSize),
                        ) {
                            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                        }
                    }
                }
            }
        }

        /**
         * Density and font scale come from the context's current resources, with the platform's
         * non-linear font scaling where it has one, as Compose builds the density of a context.
         */
        @JvmStatic
        fun createDensity(context: Context): androidx.compose.ui.unit.Density = androidx.compose.ui.unit.Density(context)

        /**
         * When enabled turns false, the early return drops the effect from composition, and its
         * onDispose clears keepScreenOn. The effect is keyed on the view, so a different view gets
         * the flag set again and the old view's flag is cleared.
         */
        @JvmStatic
        @Composable
        fun KeepScreenAwake(enabled: Boolean) {
            if (!enabled) {
                return
            }
            val view = LocalView.current
            DisposableEffect(view) {
                view.keepScreenOn = true
                onDispose { view.keepScreenOn = false }
            }
        }

        @JvmStatic
        @Composable
        fun ReadProgressBar(
            progress: Float,
            modifier: Modifier,
            height: Dp = 4.dp,
            progressColor: Color = MaterialTheme.colorScheme.primary,
            trackColor: Color = MaterialTheme.colorScheme.surfaceVariant,
            cornerRadius: Dp = 12.dp,
        ) {
            // The radius is converted to pixels once, outside the draw lambda, with the current
            // density.
            val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }
            Canvas(
                modifier = modifier
                    .height(height)
                    .fillMaxWidth(),
            ) {
                // The full-width track is drawn first, and the progress rect is drawn over it from
                // the left. Example: on a 200 px wide canvas, progress 25 gives a 50 px bar with
                // the same corner radius.
                drawRoundRect(color = trackColor, cornerRadius = CornerRadius(cornerRadiusPx))
                drawRoundRect(
                    color = progressColor,
                    size = Size(size.width * progress / 100f, size.height),
                    cornerRadius = CornerRadius(cornerRadiusPx),
                )
            }
        }

        /**
         * Each number in data.b is an index into data.a, so b = [2, 0] with a = [x, y, z] gives
         * [z, x]. Numbers are truncated by toInt, so 1.9 picks index 1. A non-Number throws
         * ClassCastException, and an index outside a throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun pickFromFirstList(data: n9.e_2): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (number in data.b as ArrayList<*>) {
                val intValue = (number as Number).toInt()
                list.add((data.a as ArrayList<*>)[intValue])
            }
            return list
        }

        @JvmStatic
        fun ql.d_2.requireJsonEncoder() {
            // This only checks and returns nothing: it passes when the receiver is a tl.s_2 and
            // otherwise throws IllegalStateException naming the receiver's class.
            if (this !is tl.s_2) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${this::class}"
                )
            }
        }

        /**
         * On success the same decoder comes back, typed as sl.i_2, so the caller can go on with
         * the cast result.
         */
        @JvmStatic
        fun ql.c_2.requireJsonDecoder(): sl.i_2 =
            this as? sl.i_2 ?: throw IllegalStateException(
                "This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${this::class}"
            )

        /**
         * The same as pickFromFirstList, but the indices come from data.c; they still index into
         * data.a.
         */
        @JvmStatic
        fun pickFromSecondList(data: n9.e_2): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (number in data.c as ArrayList<*>) {
                val intValue = (number as Number).toInt()
                list.add((data.a as ArrayList<*>)[intValue])
            }
            return list
        }

        /**
         * The indices come from data.d, again into data.a, with the same truncation and failure
         * cases.
         */
        @JvmStatic
        fun pickFromThirdList(data: n9.e_2): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (number in data.d as ArrayList<*>) {
                val intValue = (number as Number).toInt()
                list.add((data.a as ArrayList<*>)[intValue])
            }
            return list
        }

        /**
         * deactivateRoot is passed as the first argument, and the second is always true.
         */
        @JvmStatic
        internal fun deactivateFocus(focusNode: FocusTargetNode, deactivateRoot: Boolean): Boolean =
            // The focus library's own clear: a Captured node gives way only when forced.
            focusNode.clearFocus(deactivateRoot, true)

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // A null first argument equals only a null second one; otherwise the result is first's
            // equals.
            if (first == null) return second == null
            return first == second
        }

        @JvmStatic
        fun equalsNullSafe(first: Any?, second: Any?): Boolean {
            // The identity check returns true without calling equals, which also covers two nulls.
            // A single null gives false, and everything else falls back to equals.
            if (first === second) return true
            if (first == null || second == null) return false

            return first == second
        }

        /**
         * The client is cast to uo.d_2, so any other uo.f_2 throws ClassCastException. The mo.w_2
         * branch reads the whole body into memory, and any other result is rewrapped as mo.v_2
         * with its value unchanged.
         */
        @JvmStatic
        suspend fun fetchResponseBody(client: uo.f_2, request: uo.x_2): mo.x_2<Any?, Any?> =
            when (val result = (client as uo.d_2).d(request)) {
                is mo.w_2<*> -> {
                    val response = result.value as uo.h0_2
                    try {
                        // The body is read on Dispatchers.IO, and use closes the stream even when
                        // the read throws. Such an IOException ends as mo.v_2 wrapping uo.l_2(e).
                        val bytes = withContext(Dispatchers.IO) { response.b.use { it.readBytes() } }
                        mo.w_2(uo.s_2(response.a, bytes))
                    } catch (e: IOException) {
                        mo.v_2(uo.l_2(e))
                    }
                }

                is mo.v_2<*> -> mo.v_2(result.value)
            }

        /**
         * transform runs only on an mo.w_2 body, on the caller's dispatcher, after the stream has
         * been closed. An Exception it throws comes back as mo.v_2(uo.m_2(mo.t_2(e))), and
         * failures from the fetch pass through as they are.
         */
        @JvmStatic
        suspend fun invoke(client: uo.d_2, request: uo.x_2, transform: (uo.s_2) -> Any?): mo.x_2<Any?, Any?> =
            when (val result = fetchResponseBody(client, request)) {
                is mo.w_2<*> -> {
                    val body = result.value as uo.s_2
                    try {
                        mo.w_2(transform(body))
                    } catch (e: Exception) {
                        mo.v_2(uo.m_2(mo.t_2(e)))
                    }
                }

                is mo.v_2<*> -> mo.v_2(result.value)
            }

        /**
         * InProgress reads the item's lastReadData and Finished reads the status's finishedAt.
         * None, and any other read status, give an empty string, so the Text keeps its line but
         * shows nothing.
         */
        @JvmStatic
        @Composable
        fun getLastReadLabel(publicationItem: PublicationItem): String =
            when (val readStatus = publicationItem.readStatusBook) {
                is publication.InProgress -> when (val lastRead = publicationItem.lastReadData) {
                    is TimestampLabel.Date -> stringResource(R.string.title_last_read, lastRead.date)
                    is TimestampLabel.Today -> stringResource(R.string.title_last_read_today)
                    TimestampLabel.None -> ""
                    is TimestampLabel.Yesterday -> stringResource(R.string.title_last_read_yesterday)
                }

                is publication.Finished -> when (val finishedAt = readStatus.finishedAt) {
                    is TimestampLabel.Date -> stringResource(R.string.title_last_finished, finishedAt.date)
                    is TimestampLabel.Today -> stringResource(R.string.title_finished_today)
                    TimestampLabel.None -> ""
                    is TimestampLabel.Yesterday -> stringResource(R.string.title_finished_yesterday)
                }

                else -> ""
            }

        @JvmStatic
        fun logReflectionError(name: String?, arg: Exception?) {
            // For an InvocationTargetException nothing is logged: a RuntimeException cause is
            // rethrown as it is, and any other cause is wrapped in a RuntimeException. Every other
            // exception is only logged at verbose level under "Trace".
            if (arg is InvocationTargetException) {

                // InvocationTargetExceptions wrap exceptions from the target method, so rethrow the cause
                val cause = arg.cause

                // Rethrow any runtime exceptions from the target method
                if (cause is RuntimeException) {
                    throw cause
                } else {
                    throw RuntimeException(cause)
                }
            } else {
                Log.v("Trace", "Unable to call $name via reflection", arg)
            }
        }

        /**
         * A HEAD copy of the request goes through consumeAndClose, so no body is read, and a
         * success's value comes back unchanged.
         */
        @JvmStatic
        suspend fun followRedirects(client: uo.d_2, request: uo.x_2): mo.x_2<Any?, Any?> {
            val headBuilder = request.a()
            headBuilder.c = uo.w_2.HEAD
            return when (val result = consumeAndClose(client, headBuilder.y())) {
                is mo.w_2<*> -> mo.w_2(result.value)

                is mo.v_2<*> -> {
                    val error = result.value as uo.r_2
                    // A server that rejects HEAD (405) is asked again with a GET for an empty range.
                    if (error is uo.k_2 && error.c == 405) {
                        // A fresh copy of the original request is made, so the HEAD method set on
                        // the first builder does not carry over.
                        val getBuilder = request.a()
                        getBuilder.c = uo.w_2.GET
                        getBuilder.V(qk.q(0L, 0L))
                        // The result of the GET is returned whether it succeeds or fails; any
                        // other error returns as mo.v_2 unchanged.
                        consumeAndClose(client, getBuilder.y())
                    } else {
                        mo.v_2(error)
                    }
                }
            }
        }

        /**
         * The body is closed without being read, and only response.a is kept. Like
         * fetchResponseBody, this casts the client to uo.d_2.
         */
        @JvmStatic
        suspend fun consumeAndClose(client: uo.f_2, request: uo.x_2): mo.x_2<Any?, Any?> =
            when (val result = (client as uo.d_2).d(request)) {
                is mo.w_2<*> -> {
                    val response = result.value as uo.h0_2
                    response.b.close()
                    mo.w_2(response.a)
                }

                is mo.v_2<*> -> mo.v_2(result.value)
            }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // API 29 and up use the public call. Older versions look up the hidden field and
            // method once and reuse them from the companion fields.
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            return try {
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                // A null receiver is passed because isTagEnabled is static.
                isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An InvocationTargetException is rethrown by logReflectionError, so only other
                // failures reach the false result.
                logReflectionError("isTagEnabled", e)
                false
            }
        }

        @JvmStatic
        internal fun searchDescendantFocus(focusNode: FocusTargetNode, focusDirection: Int): CustomDestinationResult =
            // The focus library's own clear runs the exit callbacks from the focused child up.
            focusNode.performCustomClearFocus(FocusDirection(focusDirection))

        /**
         * The result stays None if fetchCustomEnter never calls the block. The Cancel check comes
         * before focus(), so focus is never requested on FocusRequester.Cancel. A successful
         * focus() gives Redirected, and a refused one gives RedirectCancelled.
         */
        @JvmStatic
        internal fun dispatchFocusEnter(focusNode: FocusTargetNode, focusDirection: Int): CustomDestinationResult {
            // The node's enter property, as the focus library fetches it (it guards re-entry itself).
            var result = CustomDestinationResult.None
            focusNode.fetchCustomEnter(FocusDirection(focusDirection)) { requester ->
                result = when {
                    requester === FocusRequester.Cancel -> CustomDestinationResult.Cancelled
                    requester.focus() -> CustomDestinationResult.Redirected
                    else -> CustomDestinationResult.RedirectCancelled
                }
            }
            return result
        }
    }
}
