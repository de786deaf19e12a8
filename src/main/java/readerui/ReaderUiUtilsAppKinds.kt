/*
 * Defines an abstract reader controller that subclasses drive with swipe, spine and page settings,
 * plus a companion of stateless static helpers. The helpers fall into several groups. The
 * focus-search group ranks rectangles: isBetterFocusCandidate combines isCandidateInDirection,
 * isPartiallyBetter, overlapsInDirection and weightedDistance. Compose screens draw publication
 * headers, menu chips, the book menu sheet, an empty state and page-turn tap zones, reading sizes
 * from LocalDimensions and colours from MaterialTheme. A Jackson-based parser turns an Epub JSON
 * object into EpubPublicationData, and small utilities handle streams, resource URIs, views,
 * doubles and pointer input. The file-level suppression lets this code use members that Kotlin
 * would otherwise reject as invisible or exposed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package readerui

// The built copy of ReaderUiUtils.kt (listed in split-out.txt, kept whole): without the focus search that
// copies Compose internals (it reaches Compose's private addLayoutNodeChildren); nothing in the app calls it.

import android.net.Uri
import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.searchBeyondBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.json.epub.EpubPublicationData
import app.json.epub.metadata.EpubPublicationMetadataData
import app.json.publication.ContentDocumentData
import app.json.publication.ContentLayout
import app.json.publication.PageProgressionDirection
import app.json.publication.PreferredFlowMode
import app.json.publication.PreferredOrientation
import app.json.publication.PreferredSyntheticSpreadBehavior
import app.json.publication.PublicationMetadataItem
import coil3.compose.AsyncImage
import com.evderio.reader.app.R
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import app.insets.k0_2
import app.insets.y2_2
import j3.b0_2
import kotlinx.coroutines.launch
import library.AllBooksItem
import app.publication.ui.PublicationActionsSheet as BookMenuSheetContent
import publication.CollectionEntry
import publication.PublicationItem
import publication.collectionTitle
import menu.SelectableMenuItem
import mo.w_2
import mo.x_2
import resources.ResourceProviderRequest
import settings.ReaderDirection
import theme.LocalDimensions
import app.flow4.k_2
import util.HashCodes
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.u

/**
 * Base type for a paging reader surface: callers push swipe, spine and page state in through the
 * setters and read the current page back with getCurrentPage, so each subclass owns that state.
 */
abstract class ReaderUiUtils {

    /**
     * Does nothing by default, so subclasses override it only when they must react to being shown
     * or hidden.
     */
    open fun onVisibilityChanged(isVisible: Boolean) {}

    abstract fun setSwipeEnabled(enabled: Boolean)

    abstract fun setSpineIndex(index: Int)

    abstract fun setCurrentPage(index: Int)

    abstract fun getCurrentPage(): Int

    /**
     * Pairs with setCurrentPage; implementations decide what happens when the current page lies
     * outside the new count.
     */
    abstract fun setPageCount(count: Int)

    // Focus directions below are raw FocusDirection values: 3 left, 4 right, 5 up, 6 down, 7 enter.
    companion object {

        // Ranks candidate against currentBest for a move in direction from focusedRect. The
        // candidate must lie in the direction. It then wins in any of three cases: the current
        // best does not lie in the direction, the candidate is partially better, or the best is
        // not partially better and the candidate has the smaller weighted distance. Because &&
        // binds tighter than ||, the direction check guards every one of these alternatives.
        @JvmStatic
        fun isBetterFocusCandidate(candidate: Rect, currentBest: Rect, focusedRect: Rect, direction: Int): Boolean {
            return isCandidateInDirection(direction, candidate, focusedRect) &&
                (!isCandidateInDirection(direction, currentBest, focusedRect) ||
                    isPartiallyBetter(focusedRect, candidate, currentBest, direction) ||
                    !isPartiallyBetter(focusedRect, currentBest, candidate, direction) &&
                    weightedDistance(direction, focusedRect, candidate) < weightedDistance(direction, focusedRect, currentBest))
        }

        // Tests whether rect lies in the direction of the focused rectangle. For left (3), the
        // focused rectangle's right edge must be past rect's right edge, or its left edge at or
        // past it, and its left edge must be strictly right of rect's left edge. The other
        // directions mirror this rule. Any other direction value throws.
        @JvmStatic
        fun isCandidateInDirection(direction: Int, rect: Rect, focusedRect: Rect): Boolean {
            val top = rect.top
            val bottom = rect.bottom
            val left = rect.left
            val right = rect.right
            when (direction) {
                // Example: focused spans 100..200 and rect spans 20..80, so 200 > 80 and 100 > 20,
                // which places rect to the left. A rect spanning 120..180 fails, because 100 > 120
                // is false.
                3 -> if ((focusedRect.right > right || focusedRect.left >= right) && focusedRect.left > left) return true
                4 -> if ((focusedRect.left < left || focusedRect.right <= left) && focusedRect.right < right) return true
                5 -> if ((focusedRect.bottom > bottom || focusedRect.top >= bottom) && focusedRect.top > top) return true
                6 -> if ((focusedRect.top < top || focusedRect.bottom <= top) && focusedRect.bottom < bottom) return true
                else -> throw IllegalStateException("This function should only be used for 2-D focus search")
            }
            return false
        }

        // Scores how far candidate is from focusedRect; smaller scores are better. The gap along
        // the movement axis is clamped at zero. The minor axis uses the offset between the two
        // centres. The result is minor² + 13·major², so distance along the direction costs far
        // more than a sideways offset.
        @JvmStatic
        fun weightedDistance(direction: Int, focusedRect: Rect, candidate: Rect): Long {
            val top = candidate.top
            val bottom = candidate.bottom
            val left = candidate.left
            val right = candidate.right
            val majorGap = when (direction) {
                3 -> focusedRect.left - right
                4 -> left - focusedRect.right
                5 -> focusedRect.top - bottom
                6 -> top - focusedRect.bottom
                else -> throw IllegalStateException("This function should only be used for 2-D focus search")
            }
            // Overlapping rectangles give a negative gap, and clamping it keeps them from scoring
            // better than touching ones. toLong then truncates any fraction toward zero.
            val majorAxisDistance = (if (majorGap < 0f) 0f else majorGap).toLong()
            val minorGap = when (direction) {
                3, 4 -> {
                    val focusedTop = focusedRect.top
                    (focusedRect.bottom - focusedTop) / 2f + focusedTop - ((bottom - top) / 2f + top)
                }
                5, 6 -> {
                    val focusedLeft = focusedRect.left
                    (focusedRect.right - focusedLeft) / 2f + focusedLeft - ((right - left) / 2f + left)
                }
                else -> throw IllegalStateException("This function should only be used for 2-D focus search")
            }
            val minorAxisDistance = minorGap.toLong()
            // Example, moving left: focused left edge 100 and candidate right edge 80 give major
            // 20; vertical centres 50 and 60 give minor -10. The score is 100 + 13·400 = 5300.
            return minorAxisDistance * minorAxisDistance + 13 * majorAxisDistance * majorAxisDistance
        }

        // Math.getExponent returns 1024 for NaN and the infinities, so they fail this test. Zero
        // and subnormal values report -1023 and pass.
        @JvmStatic
        fun isFinite(value: Double): Boolean {
            return Math.getExponent(value) <= 1023
        }

        // Scales the colour's own alpha by alpha. A NaN alpha or one of 1 or more leaves the
        // colour unchanged. Example: alpha 0.8 modulated by 0.5 gives 0.4.
        @JvmStatic
        fun modulate(color: Color, alpha: Float): Color {
            return if (!alpha.isNaN() && !(alpha >= 1f)) color.copy(alpha = color.alpha * alpha) else color
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream?): String {
            // A null stream is reported as an IOException rather than a NullPointerException, so
            // callers handle a single exception type.
            if (stream == null) {
                throw IOException("Input stream must not be null")
            }
            val reader: Reader = BufferedReader(InputStreamReader(stream))
            val buffer = CharArray(1024)
            val builder = StringBuilder()
            while (true) {
                val read = reader.read(buffer)
                // read returns -1 only at end of stream; each other result is the number of
                // characters filled this pass, at most 1024, and only that many are appended.
                if (read == -1) {
                    return builder.toString()
                }
                builder.append(buffer, 0, read)
            }
        }

        @JvmStatic
        fun roundToIntOffset(offset: Offset): IntOffset {
            return IntOffset(Math.round(offset.x), Math.round(offset.y))
        }


        @JvmStatic
        fun convert(source: k_2): w_2<*> {
            return k0_2.u(x_2.Companion, source)
        }

        @JvmStatic
        fun convertCompat(source: k_2): w_2<*> {
            return k0_2.u(x_2.Companion, source)
        }


        @Composable
        @JvmStatic
        fun PublicationHeader(
            modifier: Modifier = Modifier,
            title: String,
            description: String,
            imageUrl: String,
            onClose: () -> Unit,
            fraction: Float = 0f,
            windowSizeClass: WindowSizeClass,
        ) {
            if (WindowSizeClasses.isCompact(windowSizeClass)) {
                CompactPublicationHeader(modifier, title, description, onClose, fraction)
            } else {
                ExpandedPublicationHeader(modifier, title, description, imageUrl, onClose, fraction)
            }
        }

        @Composable
        private fun CompactPublicationHeader(
            modifier: Modifier,
            title: String,
            description: String,
            onClose: () -> Unit,
            fraction: Float,
        ) {
            val dimensions = LocalDimensions.current
            Row(modifier = modifier.padding(horizontal = dimensions.headerPaddingCompact).fillMaxWidth()) {
                // Marking the column as a traversal group makes accessibility services read the
                // title and description together before the close button.
                Column(modifier = Modifier.weight(1f).semantics { isTraversalGroup = true }) {
                    Text(
                        text = title,
                        modifier = Modifier.semantics { heading() },
                        fontWeight = b0_2.i,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(
                        text = description,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                    )
                }
                IconButton(onClick = onClose, modifier = Modifier.size(dimensions.closeButtonSize)) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(dimensions.closeButtonSize),
                    )
                }
            }
        }

        @Composable
        private fun ExpandedPublicationHeader(
            modifier: Modifier,
            title: String,
            description: String,
            imageUrl: String,
            onClose: () -> Unit,
            fraction: Float,
        ) {
            val dimensions = LocalDimensions.current
            val headerHeight = 90.dp
            Row(
                modifier = modifier
                    .padding(horizontal = dimensions.headerPadding)
                    .fillMaxWidth()
                    .height(headerHeight),
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .height(headerHeight)
                        .width(60.dp)
                        .clip(RoundedCornerShape(dimensions.imageCornerRadius)),
                ) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                Spacer(Modifier.width(dimensions.imageSpacing))
                Column(modifier = Modifier.weight(1f).semantics { isTraversalGroup = true }) {
                    Text(
                        text = title,
                        modifier = Modifier.semantics { heading() },
                        fontWeight = b0_2.i,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(
                        text = description,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                    )
                }
                IconButton(onClick = onClose, modifier = Modifier.size(dimensions.closeButtonSize)) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(dimensions.closeButtonSize),
                    )
                }
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun PublicationMenuSheet(
            publicationItem: PublicationItem,
            selectedCollection: SelectableMenuItem,
            onDismissRequest: () -> Unit,
            showCollectionActions: Boolean,
            onBookMenuAction: (Any) -> Unit,
            windowSizeClass: WindowSizeClass,
        ) {
            val dimensions = LocalDimensions.current
            // skipPartiallyExpanded makes the sheet open straight to full height and hide without
            // a half-open stop.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()
            // Hides the sheet before the chosen action is handed on.
            val onAction: (Any) -> Unit = { action ->
                scope.launch { sheetState.hide() }.invokeOnCompletion { onBookMenuAction(action) }
            }
            val isCompact = WindowSizeClasses.isCompact(windowSizeClass)
            // Compact windows fill the screen with the sheet and draw it square-cornered; larger
            // windows keep the default rounded expanded shape.
            val sheetModifier = if (isCompact) y2_2.k(y2_2.l(Modifier.fillMaxSize())) else Modifier
            val shape = if (isCompact) {
                RectangleShape
            } else {
                BottomSheetDefaults.ExpandedShape
            }
            // The same scope, sheetState and onAction are passed into the sheet content, so
            // actions taken inside it go through the hide-then-report path above.
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                modifier = sheetModifier,
                sheetState = sheetState,
                shape = shape,
                containerColor = MaterialTheme.colorScheme.background,
                content = {
                    BookMenuSheetContent(
                        publicationItem,
                        scope,
                        sheetState,
                        onDismissRequest,
                        windowSizeClass,
                        isCompact,
                        dimensions,
                        onAction,
                        showCollectionActions,
                        selectedCollection,
                    )
                },
            )
        }

        @JvmStatic
        fun contentTypeOf(contentHint: String): ContentType {
            return ContentType(contentHint)
        }

        @Composable
        @JvmStatic
        fun EmptyPublications(modifier: Modifier = Modifier, selectedMenuItem: SelectableMenuItem) {
            val message = if (selectedMenuItem is AllBooksItem) {
                stringResource(R.string.empty_publications_all_books)
            } else {
                stringResource(R.string.empty_publications)
            }
            Box(
                modifier = modifier.fillMaxSize().padding(horizontal = 56.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(R.drawable.img_book_stack),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = message,
                        fontWeight = b0_2.f,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        @Composable
        @JvmStatic
        fun MenuItemLabel(text: String, isSelected: Boolean, modifier: Modifier = Modifier) {
            // Labels longer than 18 characters are cut and marked with an ellipsis.
            val displayText = if (text.length > 18) text.take(18) + "..." else text
            // Colours are inverted when selected to match SelectableMenuChip, which then fills its
            // background with onBackground.
            val color = if (isSelected) {
                MaterialTheme.colorScheme.background
            } else {
                MaterialTheme.colorScheme.onBackground
            }
            Text(
                text = displayText,
                modifier = modifier.clearAndSetSemantics { },
                color = color,
                fontWeight = b0_2.i,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
        }

        @Composable
        @JvmStatic
        fun BoxScope.PageNavigationZones(
            enabled: Boolean,
            suppressed: Boolean,
            readerDirection: ReaderDirection,
            onPrevPage: () -> Unit,
            onNextPage: () -> Unit,
        ) {
            // The early return also skips the remember calls below. They are always reached in the
            // same order when the zones are shown, so their remembered interaction sources stay
            // matched.
            if (!enabled || suppressed || readerDirection == ReaderDirection.Vertical) {
                return
            }
            val previousPageLabel = stringResource(R.string.reader_previous_page)
            // CenterStart follows the layout direction, so this strip sits on the left in
            // left-to-right layouts and on the right in right-to-left ones. Each strip takes 10%
            // of the width and the full height.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .fillMaxWidth(0.1f)
                    .semantics { contentDescription = previousPageLabel }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onPrevPage() },
                    ),
            )
            val nextPageLabel = stringResource(R.string.reader_next_page)
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .fillMaxWidth(0.1f)
                    .semantics { contentDescription = nextPageLabel }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onNextPage() },
                    ),
            )
        }

        @Composable
        @JvmStatic
        fun SelectableMenuChip(
            modifier: Modifier = Modifier,
            selectableMenuItem: SelectableMenuItem,
            isSelected: Boolean,
            showIcon: Boolean = true,
            onMenuItemClick: (SelectableMenuItem) -> Unit,
        ) {
            val dimensions = LocalDimensions.current
            val shape = CircleShape
            val spacing = dimensions.chipIconSpacing
            val backgroundColor = if (isSelected) {
                MaterialTheme.colorScheme.onBackground
            } else {
                MaterialTheme.colorScheme.background
            }
            // "All e-books" and "Manage collections" have no name: their label is a string resource.
            val label = if (selectableMenuItem is CollectionEntry) selectableMenuItem.collectionTitle() else selectableMenuItem.name
            // Modifier order matters here: clip comes before the border and background, so the
            // rectangular background is cut to the circle shape and the 1 dp outline follows it.
            Box(
                modifier = modifier
                    .semantics { contentDescription = label }
                    .clip(shape)
                    .heightIn(min = dimensions.chipMinHeight)
                    .border(1.dp, MaterialTheme.colorScheme.outline, shape)
                    .background(backgroundColor, RectangleShape)
                    .clickable { onMenuItemClick(selectableMenuItem) },
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = dimensions.chipHorizontalPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (showIcon) {
                        val painter = painterResource(selectableMenuItem.menuIcon.icon)
                        val tint = if (isSelected) {
                            MaterialTheme.colorScheme.background
                        } else {
                            MaterialTheme.colorScheme.onBackground
                        }
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                            tint = tint,
                        )
                        // Without a label, the icon stands alone and needs no gap after it.
                        if (label.isNotEmpty()) {
                            Spacer(Modifier.width(spacing))
                        }
                    }
                    MenuItemLabel(label, isSelected, Modifier.align(Alignment.CenterVertically))
                    // The dot marks the selected chip. It uses the background colour so it shows
                    // up on the inverted onBackground fill.
                    if (isSelected) {
                        Spacer(Modifier.width(spacing))
                        Box(
                            Modifier
                                .size(6.dp)
                                .background(MaterialTheme.colorScheme.background, shape)
                                .clip(shape),
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun combineHash(value: Int, flag: Boolean): Int {
            return HashCodes.combine(value, 31, flag)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseEpub(node: ObjectNode): EpubPublicationData {
            // ObjectNode.get returns null only for an absent key. A key present with JSON null
            // yields a non-null NullNode and passes this check.
            val defaultLayoutNode = node.get("defaultLayout")
                ?: throw IOException("JsonParser: Property missing when parsing Epub: 'defaultLayout'")
            val defaultLayout = ContentLayout.parse(defaultLayoutNode)
            val hashSignatureNode = node.get("hashSignature")
                ?: throw IOException("JsonParser: Property missing when parsing Epub: 'hashSignature'")
            val hashSignature = hashSignatureNode.asText()
            val pageProgressionDirectionNode = node.get("pageProgressionDirection")
                ?: throw IOException("JsonParser: Property missing when parsing Epub: 'pageProgressionDirection'")
            val pageProgressionDirection = PageProgressionDirection.parse(pageProgressionDirectionNode)
            val preferredFlowModeNode = node.get("preferredFlowMode")
                ?: throw IOException("JsonParser: Property missing when parsing Epub: 'preferredFlowMode'")
            val preferredFlowMode = PreferredFlowMode.parse(preferredFlowModeNode)
            val preferredOrientationNode = node.get("preferredOrientation")
                ?: throw IOException("JsonParser: Property missing when parsing Epub: 'preferredOrientation'")
            val preferredOrientation = PreferredOrientation.parse(preferredOrientationNode)
            val preferredSyntheticSpreadBehaviorNode = node.get("preferredSyntheticSpreadBehavior")
                ?: throw IOException("JsonParser: Property missing when parsing Epub: 'preferredSyntheticSpreadBehavior'")
            val preferredSyntheticSpreadBehavior = PreferredSyntheticSpreadBehavior.parse(preferredSyntheticSpreadBehaviorNode)
            val spineNode: JsonNode = node.get("spine")
                ?: throw IOException("JsonParser: Property missing when parsing Epub: 'spine'")
            // Iterating a JsonNode walks its elements, so a JSON array maps to a list in order.
            // Any element that is not an object stops parsing with an IOException.
            val spine = spineNode.map { item ->
                if (item !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ContentDocumentData. Actual: $item")
                }
                ContentDocumentData.parse(item)
            }
            val coverImageUrlNode = node.get("coverImageUrl")
                ?: throw IOException("JsonParser: Property missing when parsing Epub: 'coverImageUrl'")
            // A JSON null cover is kept as null; any other node is turned into text with asText.
            val coverImageUrl = if (coverImageUrlNode.isNull) null else coverImageUrlNode.asText()
            val metadataNode = node.get("metadata")
                ?: throw IOException("JsonParser: Property missing when parsing Epub: 'metadata'")
            // metadata must be a JSON object, because its fields are looked up by name below.
            if (metadataNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing EpubPublicationMetadataData. Actual: $metadataNode")
            }
            val allNode: JsonNode = metadataNode.get("all")
                ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'all'")
            val all = allNode.map { item ->
                if (item !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: $item")
                }
                PublicationMetadataItem.parse(item)
            }
            val identifierIndexesNode: JsonNode = metadataNode.get("identifierIndexes")
                ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'identifierIndexes'")
            // asInt gives 0 for any element Jackson cannot read as a number, so non-numeric
            // entries become index 0 rather than an error.
            val identifierIndexes = identifierIndexesNode.map { it.asInt() }
            val languageIndexesNode: JsonNode = metadataNode.get("languageIndexes")
                ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'languageIndexes'")
            val languageIndexes = languageIndexesNode.map { it.asInt() }
            val titleIndexesNode: JsonNode = metadataNode.get("titleIndexes")
                ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'titleIndexes'")
            val titleIndexes = titleIndexesNode.map { it.asInt() }
            val uniqueIdentifierNode = metadataNode.get("uniqueIdentifier")
                ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'uniqueIdentifier'")
            // A non-null uniqueIdentifier must be an object and is parsed the same way as the
            // items in all.
            val uniqueIdentifier = if (uniqueIdentifierNode.isNull) {
                null
            } else {
                if (uniqueIdentifierNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: $uniqueIdentifierNode")
                }
                PublicationMetadataItem.parse(uniqueIdentifierNode)
            }
            val metadata = EpubPublicationMetadataData(all, identifierIndexes, languageIndexes, titleIndexes, uniqueIdentifier)
            return EpubPublicationData(
                defaultLayout,
                hashSignature!!,
                pageProgressionDirection,
                preferredFlowMode,
                preferredOrientation,
                preferredSyntheticSpreadBehavior,
                spine,
                coverImageUrl,
                metadata,
            )
        }

        @JvmStatic
        fun parseResourceProviderUri(uri: Uri): ResourceProviderRequest? {
            try {
                if (uri.host == "appinternal.telnetro.com") {
                    val pathSegments = uri.pathSegments
                    if (pathSegments.firstOrNull() == "resourceprovider") {
                        // A URI with only one path segment throws here; the catch below turns that
                        // into null.
                        val providerId = uri.pathSegments[1].toIntOrNull()
                        if (providerId != null) {
                            // A missing resourceUrl makes !! throw, which the catch also turns
                            // into null.
                            val resourceUrl = uri.getQueryParameter("resourceUrl")!!
                            return ResourceProviderRequest(resourceUrl, providerId)
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed provider URIs are treated as not matching.
            }
            return null
        }

        // Waits for an event with the secondary button pressed where every pointer has just gone down.
        @JvmStatic
        suspend fun AwaitPointerEventScope.awaitSecondaryButtonDown(): PointerInputChange {
            // Listens in the Main pass, so the check runs after child elements have had their
            // chance to consume the press.
            var event: PointerEvent = awaitPointerEvent(PointerEventPass.Main)
            while (true) {
                if (event.buttons.isSecondaryPressed) {
                    val changes = event.changes
                    // Example: a right-click that lands while a finger is already down fails,
                    // because that finger's change has previousPressed true. The loop then waits
                    // for the next event.
                    if (changes.all { !it.isConsumed && !it.previousPressed && it.pressed }) {
                        return changes[0]
                    }
                }
                event = awaitPointerEvent(PointerEventPass.Main)
            }
        }

        @JvmStatic
        fun isPartiallyBetter(focusedRect: Rect, candidate: Rect, currentBest: Rect, direction: Int): Boolean {
            val bestInBeam = overlapsInDirection(direction, currentBest, focusedRect)
            val bestTop = currentBest.top
            val bestBottom = currentBest.bottom
            val bestLeft = currentBest.left
            val bestRight = currentBest.right
            val focusedBottom = focusedRect.bottom
            val focusedTop = focusedRect.top
            val focusedRight = focusedRect.right
            val focusedLeft = focusedRect.left
            // If the best is already in the beam, or the candidate is not, the candidate has no
            // beam advantage and the result is false.
            if (!bestInBeam && overlapsInDirection(direction, candidate, focusedRect)) {
                when (direction) {
                    // A best that does not lie fully beyond the focused edge in the direction of
                    // travel loses at once to an in-beam candidate.
                    3 -> if (!(focusedLeft >= bestRight)) return true
                    4 -> if (!(focusedRight <= bestLeft)) return true
                    5 -> if (!(focusedTop >= bestBottom)) return true
                    6 -> if (!(focusedBottom <= bestTop)) return true
                    else -> throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                // For left and right this block is skipped, so an in-beam candidate always wins
                // once the edge tests above pass.
                if (direction != 3 && direction != 4) {
                    var candidateDistance = when (direction) {
                        3 -> focusedLeft - candidate.right
                        4 -> candidate.left - focusedRight
                        5 -> focusedTop - candidate.bottom
                        6 -> candidate.top - focusedBottom
                        else -> throw IllegalStateException("This function should only be used for 2-D focus search")
                    }
                    if (candidateDistance < 0f) {
                        candidateDistance = 0f
                    }
                    val bestFarEdgeDistance = when (direction) {
                        3 -> focusedLeft - bestLeft
                        4 -> bestRight - focusedRight
                        5 -> focusedTop - bestTop
                        6 -> bestBottom - focusedBottom
                        else -> throw IllegalStateException("This function should only be used for 2-D focus search")
                    }
                    // Example, moving down: focused bottom 100, candidate top 130 gives 30; best
                    // bottom 120 gives 20. Since 30 < 20 is false, the result is false and the
                    // weighted distance decides instead.
                    if (!(candidateDistance < (if (bestFarEdgeDistance < 1f) 1f else bestFarEdgeDistance))) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun overlapsInDirection(direction: Int, rect: Rect, focusedRect: Rect): Boolean {
            if (direction == 3 || direction == 4) {
                if (!(rect.bottom > focusedRect.top) || !(rect.top < focusedRect.bottom)) {
                    return false
                }
            } else {
                if (direction != 5 && direction != 6) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                if (!(rect.right > focusedRect.left) || !(rect.left < focusedRect.right)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun closeQuietly(stream: InputStream?) {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    // Closing errors are ignored.
                }
            }
        }


        @JvmStatic
        fun containsPoint(rect: Rect, x: Float, y: Float): Boolean {
            val left = rect.left
            if (x <= rect.right && left <= x) {
                val top = rect.top
                if (y <= rect.bottom && top <= y) {
                    return true
                }
            }
            return false
        }




        @JvmStatic
        fun toAutofillHints(contentType: ContentType): Array<String> {
            // Compose UI 1.7 keeps a ContentType's Android autofill hints in its private contentHints
            // field (AndroidContentType.androidAutofillHints came later).
            val hints = ContentType::class.java.getDeclaredField("contentHints").apply { isAccessible = true }
            return (hints.get(contentType) as Set<*>).map { it as String }.toTypedArray()
        }

        @JvmStatic
        fun parentOrDisjointParent(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun getSignificand(value: Double): Long {
            // NaN and the infinities have no significand and are rejected; zero passes and returns
            // 0.
            if (!isFinite(value)) {
                throw IllegalArgumentException("not a normal value")
            }
            val exponent = Math.getExponent(value)
            val bits = value.toRawBits() and 0xfffffffffffffL
            // Subnormal values have no implicit leading bit.
            if (exponent == -1023) {
                // getExponent reports -1023 for zero and subnormals, while their real exponent is
                // -1022. Shifting by one makes up that difference when the significand is scaled.
                return bits shl 1
            }
            return bits or 0x10000000000000L
        }
    }
}
