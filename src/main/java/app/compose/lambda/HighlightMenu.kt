/*
 * Composables for the reader's highlight menus. HighlightPopup converts the selection's top edge
 * from dp to pixels and places a row of color swatches above or below it. It picks a light or dark
 * palette from the reader color and lays the row over a full-screen layer that dismisses on tap.
 * AnnotationPopup shows a Popup just above an annotation's rect and hands its content to
 * AnnotationPopupContent. HighlightActions and ActionItem are row items that screen readers treat
 * as single, labelled, clickable elements.
 */
package app.compose.lambda

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.evderio.reader.app.R
import app.compose.lambda.HighlightColorSaver as ResourceFetcher
import app.reader6.ContentSpec
import app.reader6.HighlightItem
import app.reader6.SelectedText
import app.document.Rect2
import app.ui.theme.ThemeColors
import app.reader6.CustomReaderColor
import app.reader.popup.PopupAction
import app.highlight.highlightColorName
import app.compose.text.LabelContainer
import app.compose.shape.CornerSizeProvider
import app.compose.size.ShapeSizeProvider

/**
 * Draws a 16dp swatch clipped to 4dp corners. The box has no text, so the semantics description is
 * the only name a screen reader gets for it. A tap only calls onColorClick.
 */
@Composable
fun ColorItem(
    modifier: Modifier = Modifier,
    highlightColor: HighlightColor,
    contentDescription: String,
    onColorClick: () -> Unit
) {
    Box(
        modifier = modifier
            .size(16.dp)
            .semantics { this.contentDescription = contentDescription }
            .clip(RoundedCornerShape(4.dp))
            .background(Color(highlightColor.argb.toULong()))
            .clickable { onColorClick() }
    )
}

/**
 * Shows the current highlight's swatch with a delete icon, followed by its color name.
 * mergeDescendants makes the row read as one node described by
 * highlightSelectedContentDescription, and removeLabel names the click action. The whole row is
 * the click target for onClick.
 */
@Composable
@JvmName("HighlightActions")
fun HighlightActions(
    modifier: Modifier = Modifier,
    highlightItem: HighlightItem,
    onClick: () -> Unit,
    color: Color
) {
    val context = LocalContext.current
    val highlightSelectedContentDescription =
        stringResource(
            R.string.highlight_color_selected_cd,
            highlightColorName(highlightItem.highlightColor, context)
        )
    val removeLabel = stringResource(R.string.highlight_remove_action)
    Row(
        modifier = modifier
            .wrapContentWidth()
            .semantics(mergeDescendants = true) {
                this.contentDescription = highlightSelectedContentDescription
            }
            .clickable(onClickLabel = removeLabel) { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The border uses the surface color, and the icon is tinted with the same color, so the
        // outline and glyph stand apart from the fill `color`. The trailing 2dp padding only
        // insets the icon inside the swatch.
        Box(
            modifier = Modifier
                .size(16.dp)
                .border(2.dp, MaterialTheme.colorScheme.surface, RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .background(color)
                .padding(2.dp)
        ) {
            // contentDescription is null because the merged row description already speaks for
            // this icon.
            Icon(
                painter = painterResource(R.drawable.ic_delete_color_24),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(12.dp),
                tint = MaterialTheme.colorScheme.surface
            )
        }
        Spacer(Modifier.width(6.dp))
        LabelContainer {
            Text(text = highlightColorName(highlightItem.highlightColor, context))
        }
    }
}

/**
 * Anchors a Popup above `rect` and forwards every callback and flag to AnnotationPopupContent
 * unchanged. onDismiss serves both as the popup's dismiss request and as a callback given to the
 * content.
 */
@Composable
fun AnnotationPopup(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    rect: Rect2,
    onColorSelected: PopupAction?,
    onNoteClick: PopupAction?,
    highlightItem: HighlightItem,
    onCopyWithRightsCheck: (String) -> Unit,
    enabled: Boolean,
    showTitle: Boolean
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    // buttonSize is half of 44dp. At density 2 that is 44 px, and rect.y, read as dp, of 100
    // becomes 200 px.
    val buttonSize = density.run { (44f / 2).dp.toPx().toInt() }
    val y = density.run { rect.y.toFloat().dp.toPx().toInt() }
    val margin = density.run { 8.dp.toPx().toInt() }

    // With TopCenter alignment the offset lifts the popup above the rect. Continuing the density-2
    // example: 200 - 44 - 16 (the 8dp margin) = 140 px from the top.
    Popup(
        alignment = Alignment.TopCenter,
        offset = IntOffset(0, y - buttonSize - margin),
        onDismissRequest = onDismiss
    ) {
        AnnotationPopupContent(
            modifier = modifier,
            highlightItem = highlightItem,
            context = context,
            onDismiss = onDismiss,
            onCopyWithRightsCheck = onCopyWithRightsCheck,
            onColorSelected = onColorSelected,
            onNoteClick = onNoteClick,
            enabled = enabled,
            showTitle = showTitle
        )
    }
}

val menuShape = ResourceFetcher(
    10,
    CornerSizeProvider(3),
    ShapeSizeProvider(11),
)

@JvmField
val highlightColors =
    listOf(
        OrangeHighlightColor.INSTANCE,
        GreenHighlightColor.INSTANCE,
        BlueHighlightColor.INSTANCE,
        PurpleHighlightColor.INSTANCE
    )

/**
 * Only onColorSelected and onDismiss are wired to the UI. Selecting a color does not dismiss the
 * menu by itself.
 */
@Composable
fun HighlightPopup(
    selectedText: SelectedText,
    onColorSelected: (HighlightColor) -> Unit,
    onNoteClick: () -> Unit,
    onCopyWithRightsCheck: (String) -> Unit,
    onDismiss: () -> Unit,
    readerColor: ContentSpec,
    enabled: Boolean,
    showIcons: Boolean
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The selection's y is taken as a dp value and converted to pixels, as in AnnotationPopup.
    val rectTop = density.run { selectedText.rect.y.toFloat().dp.toPx().toInt() }
    val rectWidth = density.run { 50.dp.toPx().toInt() }
    val menuWidth = density.run { 44.dp.toPx().toInt() }
    // The status-bar inset in pixels, so the room check measures only space below the bar.
    val statusBarHeight = WindowInsets.statusBars.getTop(density)

    // Place the menu below the selection when there is no room for it above.
    val topPadding = if (rectTop - statusBarHeight < menuWidth + rectWidth) {
        // Example at density 1 with rectTop 80 and a 24 px status bar: 80 - 24 = 56 is less than
        // 44 + 50 = 94. The offset is then 88 + 130 + 24 = 242 px.
        menuWidth * 2 + (rectTop + rectWidth) + statusBarHeight
    } else {
        // Example: rectTop 300 gives an offset of 250 px, placing the menu 50dp above the
        // selection.
        rectTop - rectWidth
    }

    val view = LocalView.current
    val announcement = stringResource(R.string.annotation_popup_opened_cd)
    // Touch exploration is read once, during composition, and decides whether the opening is
    // announced.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    val isTouchEnabled = accessibilityManager.isTouchExplorationEnabled

    // CustomReaderColor always gets the dark palette. System follows the device dark-theme
    // setting. The other named reader colors map directly. Only secondaryContainer from the chosen
    // palette is used below.
    val colors = when (readerColor) {
        is CustomReaderColor -> ThemeColors.darkColors
        app.reader6.ReaderColor.Dark -> ThemeColors.darkColors
        app.reader6.ReaderColor.System -> if (isSystemInDarkTheme()) ThemeColors.darkColors else ThemeColors.lightColors
        app.reader6.ReaderColor.Light -> ThemeColors.lightColors
        app.reader6.ReaderColor.Sepia -> ThemeColors.lightColors
        app.reader6.ReaderColor.Night -> ThemeColors.lightColors
    }

    // Keyed on Unit, so the announcement is made once when the menu enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        if (isTouchEnabled) {
            view.announceForAccessibility(announcement)
        }
    }

    // Full-screen layer that dismisses the menu on any tap outside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures { onDismiss() } }
    ) {
        // The offset lambda is applied at placement time. fillMaxWidth followed by
        // wrapContentSize(TopCenter) centers the menu horizontally at that vertical offset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(0, topPadding) }
                .wrapContentSize(Alignment.TopCenter)
                .padding(horizontal = 4.dp)
        ) {
            // The fixed 44dp height is the same value as menuWidth in the placement check. The
            // shadow uses the same 8dp rounded shape as the surface, so they line up.
            Surface(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .shadow(4.dp, RoundedCornerShape(8.dp))
                    .height(44.dp),
                shape = RoundedCornerShape(8.dp),
                color = colors.secondaryContainer,
                tonalElevation = 8.dp
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Creates one swatch per highlightColors entry. Each swatch's description
                    // comes from highlightColorName, and its click passes that exact color
                    // instance to onColorSelected.
                    highlightColors.forEach { highlightColor ->
                        ColorItem(
                            highlightColor = highlightColor,
                            contentDescription = highlightColorName(highlightColor, context),
                            onColorClick = { onColorSelected(highlightColor) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * An icon-and-label row whose whole width is the click target. style defaults to the current
 * theme's colorScheme, so callers can pass another palette, such as ThemeColors.
 */
@Composable
fun ActionItem(
    modifier: Modifier = Modifier,
    text: String,
    imageVector: ImageVector,
    onClick: () -> Unit,
    enabled: Boolean = true,
    style: ColorScheme = MaterialTheme.colorScheme
) {
    // Disabled items keep the onSecondaryContainer hue at 0.38 alpha. clickable(enabled = false)
    // makes the row ignore taps.
    val contentColor =
        if (enabled) style.onSecondaryContainer else style.onSecondaryContainer.copy(alpha = 0.38f)
    // `text` serves both as the visible label and as the row's content description. The icon
    // therefore gets a null description to avoid a second spoken label.
    Row(
        modifier = modifier
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 4.dp)
            .semantics { contentDescription = text },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 4.dp),
            tint = contentColor
        )
        LabelContainer {
            Text(text = text, color = contentColor)
        }
    }
}
