/*
 * Draws the collection screens as bottom sheets: the list of the user's collections, a picker for
 * adding to a collection, create and edit forms, and per-collection option menus.
 * userCollectionsSheet builds its rows through collectionItemsList and collectionMenuRow. A tap on
 * a row's options button stores that collection, which composes collectionItemMenu; dismissing
 * that menu clears it. addToCollectionSheet reuses collectionMenuRow with the options button
 * hidden, and hides its sheet before reporting the chosen collection. The create and edit forms
 * keep the typed name and chosen icon in saveable state and pass a CollectionItem to their
 * callback on save. An empty collection list shows emptyCollectionsView, whose underlined link
 * starts creation.
 */
@file:OptIn(ExperimentalMaterial3Api::class)
@file:JvmName("CollectionComposablesKt")

package app.collections.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evderio.reader.app.R

import common.AppModalBottomSheet
import common.menuBottomSheet

import kotlinx.coroutines.launch

import app.publication.util.MenuIcon
import menu.MenuItem

import model.CollectionMenuItem
import model.collectionIcons
import model.collectionItemName

import theme.LocalExtendedDimens

import util.isExpanded

import window.ScreenSize

/**
 * Stores the icon by its id. Restoring looks the id up in collectionIcons, which throws
 * NoSuchElementException if the saved id no longer matches one of them.
 */
val collectionIconSaver = Saver<MenuIcon, String>(
    save = { it.iconId.toString() },
    restore = { saved -> collectionIcons.first { it.iconId == saved.toInt() } },
)

/**
 * Draws a full-width tappable row with an icon and a one-line label, followed by an inset divider;
 * the tint colours both the icon and the text.
 */
@Composable
fun iconLabelButton(
    modifier: Modifier,
    name: String,
    iconPainter: Painter,
    tint: Color = MaterialTheme.colorScheme.onBackground,
    onClick: () -> Unit,
) {
    // Spacing values taken from the theme; m sets the row padding and the icon-to-text gap, and m
    // + s sets the divider inset.
    val extendedDimesnison = LocalExtendedDimens.current
    Column(
        modifier = modifier,
    ) {
        // clickable comes before padding, so the vertical padding is part of the touch area.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(vertical = extendedDimesnison.m)
        ) {
            Icon(
                painter = iconPainter,
                contentDescription = null,
                tint = tint,
            )
            // A long label is cut to one line with an ellipsis so the row height stays fixed.
            Text(
                text = name,
                modifier = Modifier.padding(start = extendedDimesnison.m),
                color = tint,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // The divider starts at m + s, so it is inset from the left edge rather than running the
        // full width.
        HorizontalDivider(
            modifier = Modifier.padding(start = extendedDimesnison.m + extendedDimesnison.s),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f),
        )
    }
}

/**
 * Lists the existing collections so the user can choose one to add to, or shows the empty view
 * when there are none; each path also offers a way to create a collection.
 */
@Composable
fun addToCollectionSheet(
    existedCollections: List<CollectionMenuItem.CollectionItem>,
    onAddToCollection: (CollectionMenuItem.CollectionItem) -> Unit,
    onCreateCollection: () -> Unit,
    onDismiss: () -> Unit,
) {
    val padding = LocalExtendedDimens.current
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet opens fully expanded and never stops at half
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Navigation-bar insets are applied to the content, while the sheet's own modifier only pads
    // for the top system bar.
    val contentInsets = WindowInsets.navigationBars
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested only once, when the sheet first enters composition and
    // not on recompositions.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    AppModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top)),
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // focusRequester is attached before focusable, so the requester targets this Column;
        // without focusable the requestFocus call would have no focus target here.
        Column(
            modifier = Modifier
                .windowInsetsPadding(contentInsets)
                .focusRequester(focusRequester)
                .focusable(),
        ) {
            if (existedCollections.isEmpty()) {
                // With no collections, the create link in the empty view is the only way forward,
                // and it calls onCreateCollection directly.
                emptyCollectionsView(
                    modifier = Modifier.padding(padding.m),
                    onCreateCollectionClick = onCreateCollection,
                )
            } else {
                // selected = false hides each row's options button, so a tap can only pick the
                // collection.
                existedCollections.forEach { collection ->
                    collectionMenuRow(
                        collectionMenuItem = collection,
                        selected = false,
                        onCollectionClick = {
                            // Hide the sheet first, then report the chosen collection
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                // invokeOnCompletion runs after hide() finishes or is cancelled,
                                // so the sheet is closed before the caller learns of the choice.
                                onDismiss()
                                // Called after onDismiss, so the caller gets the chosen collection
                                // only after it has been told that the sheet is gone.
                                onAddToCollection(collection)
                            }
                        },
                    )
                }
                // The collections are followed by a row that creates another one.
                iconLabelButton(
                    modifier = Modifier,
                    name = stringResource(R.string.collection_create_new_collection_menu),
                    iconPainter = painterResource(R.drawable.ic_plus_24),
                    onClick = onCreateCollection,
                )
            }
        }
    }
}

/**
 * Draws one round icon choice; selection swaps the colours, giving an onSurface fill with a
 * surface icon, or a surface fill with an onSurface icon.
 */
@Composable
fun collectionIconTile(
    modifier: Modifier = Modifier,
    selected: Boolean,
    collectionIcon: MenuIcon,
    onClick: () -> Unit,
) {
    val padding = LocalExtendedDimens.current
    // clip comes first, so the background fill and the click ripple are circular; the border uses
    // the same CircleShape and half-alpha onSurface.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(
                if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.surface
            )
            .clickable { onClick() }
            .border(
                1.dp,
                SolidColor(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)),
                CircleShape,
            ),
    ) {
        // The icon resource is loaded as a vector, and its padding of m sets the size of the
        // circle around it.
        Icon(
            imageVector = ImageVector.vectorResource(collectionIcon.icon),
            contentDescription = null,
            modifier = Modifier.padding(padding.m),
            tint = if (selected) {
                MaterialTheme.colorScheme.surface
            } else {
                MaterialTheme.colorScheme.onSurface
            }
        )
    }
}

/**
 * Offers Go to, Edit and Delete for one collection and sends the chosen action to the matching
 * callback, passing collectionItem along.
 */
@Composable
fun collectionItemMenu(
    tint: Color,
    collectionItem: CollectionMenuItem.CollectionItem?,
    onEditCollection: (CollectionMenuItem.CollectionItem) -> Unit,
    onDeleteCollection: (CollectionMenuItem.CollectionItem) -> Unit,
    onGoToCollection: (CollectionMenuItem) -> Unit,
    onDismiss: () -> Unit,
    contentPadding: PaddingValues,
) {
    // The list order is the order in which the menu shows the options; only Delete uses the
    // theme's error colour.
    val items = listOf<CollectionMenuOption>(
        GoToCollectionItem(
            name = stringResource(R.string.collection_goto),
            color = MaterialTheme.colorScheme.onSurface,
        ),
        EditCollectionItem(
            name = stringResource(R.string.collection_edit_3_dots),
            color = MaterialTheme.colorScheme.onSurface,
        ),
        DeleteCollectionItem(
            name = stringResource(R.string.collection_delete),
            color = MaterialTheme.colorScheme.error,
        ),
    )

    // The trailing lambda branches on the option's type; when collectionItem is null, every branch
    // does nothing, and any other option type is ignored.
    menuBottomSheet(null, { tint }, onDismiss, items, contentPadding) { option ->
        when (option) {
            is DeleteCollectionItem -> collectionItem?.let(onDeleteCollection)
            is EditCollectionItem -> collectionItem?.let(onEditCollection)
            is GoToCollectionItem -> collectionItem?.let(onGoToCollection)
            else -> Unit
        }
    }
}

/**
 * Form for a new collection: the user types a name and picks an icon, Save reports the new item,
 * and the sheet is then dismissed.
 */
@Composable
fun createCollectionDialog(
    onDismiss: () -> Unit,
    onCreateCollection: (CollectionMenuItem.CollectionItem) -> Unit,
) {
    val padding = LocalExtendedDimens.current
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // TextFieldValue.Saver keeps both the text and the cursor selection across configuration
    // changes and process recreation.
    val text = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    val icons = remember { collectionIcons }
    // The first entry of collectionIcons is preselected; collectionIconSaver stores it by id so
    // the choice survives recreation.
    val selectedIcon = rememberSaveable(stateSaver = collectionIconSaver) {
        mutableStateOf(collectionIcons.first())
    }
    val contentInsets = WindowInsets.navigationBars
    val focusRequester = remember { FocusRequester() }
    // Focus moves to the name field once, when the form opens, because the requester is attached
    // to the OutlinedTextField.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Unlike addToCollectionSheet, the sheet pads for both the top and bottom system bars here,
    // and the content also pads for the navigation bars.
    AppModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.windowInsetsPadding(
            WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Bottom)
        ),
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        Column(
            modifier = Modifier
                .windowInsetsPadding(contentInsets)
                .padding(horizontal = padding.m),
        ) {
            Text(
                text = stringResource(R.string.collection_create_new_collection),
                style = MaterialTheme.typography.titleMedium,
            )
            OutlinedTextField(
                value = text.value,
                onValueChange = {
                    text.value = it
                },
                modifier = Modifier
                    .padding(vertical = padding.m)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                label = { Text(text = stringResource(R.string.collection_name)) },
                singleLine = true,
            )
            // Icons scroll horizontally; a tap sets selectedIcon, and each tile recomposes to
            // compare itself against the new value.
            LazyRow {
                items(icons) { icon ->
                    collectionIconTile(
                        selected = icon == selectedIcon.value,
                        collectionIcon = icon,
                        onClick = { selectedIcon.value = icon },
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = padding.m),
                horizontalArrangement = Arrangement.End,
            ) {
                // Cancel only dismisses; no item is reported.
                TextButton(
                    onClick = {
                        onDismiss()
                    },
                ) {
                    Text(
                        stringResource(R.string.collection_cancel)
                    )
                }
                // The name is passed exactly as typed. onCreateCollection runs before onDismiss,
                // so the new item is handed over while the form is still composed.
                Button(
                    onClick = {
                        onCreateCollection(
                            CollectionMenuItem.CollectionItem(
                                name = text.value.text,
                                icon = selectedIcon.value,
                            )
                        )
                        onDismiss()
                    },
                ) {
                    Text(
                        stringResource(R.string.collection_save)
                    )
                }
            }
        }
    }
}

/**
 * Form for editing one collection, prefilled with its current name and icon; Save reports a
 * modified copy, and the sheet is then dismissed.
 */
@Composable
fun collectionItemDialog(
    onDismiss: () -> Unit,
    collectionItem: CollectionMenuItem.CollectionItem,
    onEditCollection: (CollectionMenuItem.CollectionItem) -> Unit,
) {
    val padding = LocalExtendedDimens.current
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // rememberSaveable has no keys, so the field is seeded from collectionItem only the first
    // time; a later change to the parameter does not reset what was typed.
    val text = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(collectionItem.name))
    }
    val icons = remember { collectionIcons }
    // The starting icon is the item's own, so that tile shows as selected when the form opens.
    val selectedIcon = rememberSaveable(stateSaver = collectionIconSaver) {
        mutableStateOf(collectionItem.icon)
    }
    val contentInsets = WindowInsets.navigationBars

    AppModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.windowInsetsPadding(
            WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Bottom)
        ),
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        Column(
            modifier = Modifier
                .windowInsetsPadding(contentInsets)
                .padding(horizontal = padding.m),
        ) {
            // The heading shows the collection's current name from collectionItemName, not the
            // text being edited.
            Text(
                text = collectionItemName(collectionItem),
                style = MaterialTheme.typography.titleMedium,
            )
            // No focus request is made here, so unlike the create form, the keyboard does not open
            // on its own.
            OutlinedTextField(
                value = text.value,
                onValueChange = {
                    text.value = it
                },
                modifier = Modifier
                    .padding(vertical = padding.m)
                    .fillMaxWidth(),
                label = { Text(text = stringResource(R.string.collection_name)) },
                singleLine = true,
            )
            LazyRow {
                items(icons) { icon ->
                    collectionIconTile(
                        selected = icon == selectedIcon.value,
                        collectionIcon = icon,
                        onClick = { selectedIcon.value = icon },
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = padding.m),
                horizontalArrangement = Arrangement.End,
            ) {
                TextButton(
                    onClick = {
                        onDismiss()
                    },
                ) {
                    Text(
                        stringResource(R.string.collection_cancel)
                    )
                }
                // copy keeps every other property of the original item and replaces only the name
                // and icon, so the caller receives the same collection with its edits applied.
                Button(
                    onClick = {
                        onEditCollection(
                            collectionItem.copy(
                                name = text.value.text,
                                icon = selectedIcon.value,
                            )
                        )
                        onDismiss()
                    },
                ) {
                    Text(
                        stringResource(R.string.collection_save)
                    )
                }
            }
        }
    }
}

/**
 * Shown when there are no collections: an illustration, a description, and a line whose first part
 * is an underlined link that calls onCreateCollectionClick.
 */
@Composable
fun emptyCollectionsView(modifier: Modifier, onCreateCollectionClick: () -> Unit) {
    val padding = LocalExtendedDimens.current
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.img_book_stack),
            contentDescription = null,
        )

        Spacer(
            modifier = Modifier
                .height(padding.m),
        )
        Text(
            text = stringResource(R.string.collection_description),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The link text is placed first, so indexOf finds it at offset 0. For example, if the link
        // is "Create" and the rest is "a collection", then text is "Create a collection", start is
        // 0 and end is 6.
        val text = stringResource(R.string.collection_add_link) + " " + stringResource(R.string.collection_text_link)
        val create = stringResource(R.string.collection_add_link)
        val start = text.indexOf(create)
        val end = start + create.length
        val annotatedText = buildAnnotatedString {
            append(text)
            // Styles only the link range [start, end) in primary colour with an underline; in the
            // example above, that is characters 0 to 5.
            addStyle(
                style = SpanStyle(
                    fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                    fontWeight = MaterialTheme.typography.bodyMedium.fontWeight,
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline,
                ),
                start = start,
                end = end,
            )
            // Styles the rest of the line, from end to text.length (6 to 19 in the example), as
            // plain medium-weight body text.
            addStyle(
                style = SpanStyle(
                    fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                    fontStyle = MaterialTheme.typography.bodyMedium.fontStyle,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                    fontWeight = FontWeight.Medium,
                ),
                start = end,
                end = text.length,
            )
            // Tags the link range with an annotation, so a click handler can tell taps on the link
            // from taps on the rest of the line.
            addStringAnnotation(
                tag = "URL",
                annotation = "create_collection",
                start = start,
                end = end,
            )
        }
        // An empty Spacer with top padding takes up padding.m of height, the same as the
        // height-based Spacer above it.
        Spacer(
            modifier = Modifier
                .padding(top = padding.m),
        )
        // The click offset is a character index; only an offset inside the annotated range finds
        // an annotation and starts creation. In the example, offset 3 fires and offset 10 does
        // nothing.
        ClickableText(
            text = annotatedText,
            onClick = { offset ->
                annotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
                    .firstOrNull()
                    ?.let { onCreateCollectionClick() }
            },
        )
    }
}

/**
 * Draws one collection row that reports taps on the row, plus an optional options button that
 * reports its own on-screen position; an inset divider is then emitted as a sibling below the row.
 */
@Composable
fun collectionMenuRow(
    modifier: Modifier = Modifier,
    collectionMenuItem: CollectionMenuItem,
    selected: Boolean = true,
    onCollectionClick: (CollectionMenuItem) -> Unit,
    onOptionClick: (CollectionMenuItem, Offset) -> Unit = { _, _ -> },
) {
    val padding = LocalExtendedDimens.current
    // Where the options button sits, handed to the option click
    val optionPosition = remember { mutableStateOf(Offset.Zero) }

    // The caller's modifier goes first, then clickable, then padding, so the whole padded row is
    // the touch target for onCollectionClick.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickable { onCollectionClick(collectionMenuItem) }
            .padding(vertical = padding.m),
    ) {
        Icon(
            painterResource(collectionMenuItem.icon.icon),
            contentDescription = null,
        )
        // weight(1f) makes the name take all space left after the icon and the options button,
        // pushing the button to the end.
        Text(
            text = collectionItemName(collectionMenuItem),
            modifier = Modifier.padding(start = padding.m).weight(1f),
            style = MaterialTheme.typography.titleMedium,
        )
        // When selected is false, neither the spacer nor the button is composed, so onOptionClick
        // can never fire and optionPosition stays at Offset.Zero.
        if (selected) {
            Spacer(
                modifier = Modifier
                    .width(padding.xs)
            )

            // onGloballyPositioned updates the stored offset after each layout, so a tap reports
            // the button's current top-left corner in root coordinates.
            IconButton(
                onClick = { onOptionClick(collectionMenuItem, optionPosition.value) },
                modifier = Modifier
                    .size(padding.iconButtonSize)
                    .onGloballyPositioned { optionPosition.value = it.positionInRoot() },
            ) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
        }
    }
    // Emitted after the Row, not inside it, so a Column parent stacks the divider below the row.
    HorizontalDivider(
        modifier = Modifier.padding(start = padding.m + padding.s),
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f),
    )
}

/**
 * Top-level sheet for the user's collections: lists them or shows the empty view, and opens a
 * per-collection options menu when a row's options button is tapped.
 */
@Composable
fun userCollectionsSheet(
    userCollections: List<MenuItem?>,
    onCreateCollection: () -> Unit,
    screenSize: ScreenSize,
    onGoToCollection: (CollectionMenuItem) -> Unit,
    onManage: () -> Unit,
    onEditCollection: (CollectionMenuItem.CollectionItem) -> Unit,
    onDeleteCollection: (CollectionMenuItem.CollectionItem) -> Unit,
) {
    val padding = LocalExtendedDimens.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // While this holds a collection, collectionItemMenu is composed for it; null means no options
    // menu is open.
    val selectedCollection = remember { mutableStateOf<CollectionMenuItem.CollectionItem?>(null) }
    val menuPosition = remember { mutableStateOf(Offset.Zero) }
    // Navigation-bar insets are turned into padding values and passed on to the options menu.
    val contentPadding = WindowInsets.navigationBars.asPaddingValues()
    // On expanded screens, the sheet fills the full height with square corners; otherwise it uses
    // the default sheet corner shape and its natural height.
    val expanded = isExpanded(screenSize)
    val modifier = if (expanded) {
        Modifier.fillMaxHeight()
    } else {
        Modifier
    }
    val shape = if (expanded) {
        RectangleShape
    } else {
        BottomSheetDefaults.ExpandedShape
    }

    // Dismissing this sheet calls onManage; dragHandle = {} removes the drag handle completely.
    AppModalBottomSheet(
        onDismissRequest = onManage,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier.padding(horizontal = padding.m),
        ) {
            if (userCollections.isEmpty()) {
                emptyCollectionsView(
                    modifier = Modifier,
                    onCreateCollectionClick = onCreateCollection,
                )
            } else {
                // The list is copied into an ArrayList because collectionItemsList takes that
                // type.
                collectionItemsList(
                    list = ArrayList(userCollections),
                    onOptionClick = { item, position ->
                        menuPosition.value = position
                        selectedCollection.value = item as? CollectionMenuItem.CollectionItem
                    },
                    onCollectionClick = onGoToCollection,
                )
                // A create row always follows a non-empty list.
                iconLabelButton(
                    modifier = Modifier,
                    name = stringResource(R.string.collection_create_new_collection_menu),
                    iconPainter = painterResource(R.drawable.ic_plus_24),
                    onClick = onCreateCollection,
                )
            }
        }
        // Composed inside the sheet content after the list; its onDismiss clears the selection,
        // which removes the menu on the next recomposition.
        if (selectedCollection.value != null) {
            collectionItemMenu(
                tint = MaterialTheme.colorScheme.onSurface,
                collectionItem = selectedCollection.value,
                onEditCollection = onEditCollection,
                onDeleteCollection = onDeleteCollection,
                onGoToCollection = onGoToCollection,
                onDismiss = { selectedCollection.value = null },
                contentPadding = contentPadding,
            )
        }
    }
}

/**
 * Offers Edit, Delete and Create for a collection; Create does not need a collection, while Edit
 * and Delete do nothing when collectionItem is null.
 */
@Composable
fun collectionManageMenu(
    tint: Color,
    collectionItem: CollectionMenuItem.CollectionItem?,
    onEditCollection: (CollectionMenuItem.CollectionItem) -> Unit,
    onDeleteCollection: (CollectionMenuItem.CollectionItem) -> Unit,
    onCreateCollection: () -> Unit,
    onDismiss: () -> Unit,
    contentPadding: PaddingValues,
) {
    val items = listOf<CollectionMenuOption>(
        EditCollectionItem(
            name = stringResource(R.string.collection_edit_3_dots),
            color = MaterialTheme.colorScheme.onSurface,
        ),
        DeleteCollectionItem(
            name = stringResource(R.string.collection_delete),
            color = MaterialTheme.colorScheme.error,
        ),
        CreateCollectionItem(
            name = stringResource(R.string.collection_create_new_collection_menu_3),
            color = MaterialTheme.colorScheme.onSurface,
        )
    )

    // Unlike collectionItemMenu, an option of any other type throws IllegalStateException through
    // error.
    menuBottomSheet(null, { tint }, onDismiss, items, contentPadding) { option ->
        when (option) {
            is DeleteCollectionItem -> collectionItem?.let(onDeleteCollection)
            is EditCollectionItem -> collectionItem?.let(onEditCollection)
            is CreateCollectionItem -> onCreateCollection()
            else -> error(IllegalStateException())
        }
    }
}

/**
 * Composes one row per entry with its options button shown, and passes both callbacks straight
 * through.
 */
@Composable
fun collectionItemsList(
    list: ArrayList<MenuItem?>,
    onOptionClick: (CollectionMenuItem, Offset) -> Unit,
    onCollectionClick: (CollectionMenuItem) -> Unit,
) {
    for (item in list) {
        // Each entry must be a non-null CollectionMenuItem.CollectionItem; the cast throws for a
        // null entry or any other type.
        collectionMenuRow(
            collectionMenuItem = item as CollectionMenuItem.CollectionItem,
            onCollectionClick = onCollectionClick,
            onOptionClick = onOptionClick,
        )
    }
}
