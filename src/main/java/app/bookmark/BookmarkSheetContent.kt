/*
 * Builds the content lambdas for two bottom sheets, one that renames a bookmark and one that lists
 * reading history, plus the body of the reader's scaffold. Each factory takes state holders and
 * callbacks and returns a composable lambda for a caller's content slot, so it holds no state of
 * its own. Every sheet action first hides the given SheetState in the caller's coroutine scope and
 * acts in invokeOnCompletion, so callbacks run only after the hide animation ends or is cancelled.
 * The edited title lives in a caller-owned MutableState, which keeps typed text across
 * recompositions until Save reads it.
 */
package app.bookmark

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser as hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.model2.Bookmark
import app.history.HistoryEntry
import app.reader.ReaderController
import app.reader.ReaderScreenContent
import app.reader.state2.BookReaderState as ReaderUiState
import app.ui.components.AccessibleTextField
import app.ui.components.ReadingHistoryItem
import app.ui.theme.Dimensions
import app.ui.widgets.PrimaryButton
import app.ui.widgets.ReaderSnackbar
import com.evderio.reader.app.R
import kotlinx.coroutines.launch

/**
 * Returns a ColumnScope lambda for a sheet's content slot; verticalScroll and imePadding keep the
 * text field and Save button reachable above the on-screen keyboard.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun bookmarkEditSheetContent(
    dims: Dimensions,
    context: Context,
    bookmarkTitle: MutableState<TextFieldValue>,
    scope: kotlinx.coroutines.CoroutineScope,
    sheetState: SheetState,
    onSave: (Bookmark) -> Unit,
    bookmark: Bookmark,
    onDismiss: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .imePadding()
    ) {
        // Header with title and close button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dims.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.bookmark_edit_title_menu),
                modifier = Modifier.semantics { heading() },
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge
            )
            // The weighted spacer takes all spare width, pushing the close button to the row's
            // end.
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also fires when hide() is cancelled, for example by a
                        // drag that keeps the sheet open, so the isVisible check makes onDismiss
                        // run only when the sheet really ended up hidden.
                        if (!sheetState.isVisible) onDismiss()
                    }
                }
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }

        Spacer(Modifier.height(dims.sectionSpacing))

        Text(
            text = stringResource(R.string.bookmark_edit_description_menu),
            modifier = Modifier.padding(horizontal = dims.horizontalPadding),
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(Modifier.height(dims.itemSpacing))

        AccessibleTextField(
            modifier = Modifier
                .semantics {
                    // The semantics block is not a composable scope, so stringResource cannot be
                    // called here and the Context resolves the same string instead.
                    contentDescription = context.getString(R.string.bookmark_edit_description_menu)
                }
                .fillMaxWidth()
                .padding(horizontal = dims.horizontalPadding),
            value = bookmarkTitle.value,
            onValueChange = { newValue ->
                bookmarkTitle.value = newValue
            }
        )

        Spacer(Modifier.height(dims.buttonSpacing))

        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dims.horizontalPadding),
            text = stringResource(R.string.bookmark_save_button),
            onClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // Unlike the close button, this runs whether or not the hide finished; it
                    // passes a copy of the bookmark with only customName replaced by the current
                    // text, which is an empty string when the field is cleared.
                    onSave(bookmark.copy(customName = bookmarkTitle.value.text))
                }
            },
            containerColor = MaterialTheme.colorScheme.onBackground,
            textStyle = MaterialTheme.typography.titleMedium
        )

        Spacer(Modifier.height(dims.sectionSpacing))
    }
}

/**
 * Returns a lambda for a scaffold's content slot that takes the scaffold's PaddingValues and
 * stacks the reader and a bottom-aligned snackbar host in one full-size Box.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun readerScaffoldContent(
    primaryState: ReaderUiState,
    secondaryState: ReaderUiState,
    snackbarHostState: SnackbarHostState,
    isOverlayVisible: MutableState<Boolean>,
    controlsState: MutableState<Boolean>,
    readerController: ReaderController,
    settingsState: MutableState<Boolean>,
    searchState: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(Modifier.fillMaxSize()) {
        // Both reader states and the scaffold padding go straight through, so the reader content
        // gets the same insets as the snackbar.
        ReaderScreenContent(primaryState, secondaryState, paddingValues)

        // Visibility, accessibility and stacking of the host all read isOverlayVisible, so
        // flipping that state restyles the host on the next recomposition without touching the
        // snackbar host state.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                // While hidden, the overlay stays out of accessibility and below the content
                .then(
                    if (!isOverlayVisible.value) {
                        Modifier.semantics { hideFromAccessibility() }
                    } else {
                        // When the overlay shows, marking the host as a traversal group lets
                        // screen readers move through the snackbar's contents together before
                        // going on; the matching zIndex of 1 draws it above the reader content.
                        Modifier.semantics { isTraversalGroup = true }
                    }
                )
                .zIndex(if (isOverlayVisible.value) 1f else -1f),
            snackbar = { data ->
                ReaderSnackbar(
                    data,
                    paddingValues,
                    isOverlayVisible,
                    controlsState,
                    readerController,
                    settingsState,
                    searchState
                )
            }
        )
    }
}

/**
 * Pads start, end and bottom by the horizontal padding and then adds only the bottom window inset,
 * so the last entry sits above the navigation bar while the top stays flush with the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun readingHistorySheetContent(
    modifier: Modifier,
    dims: Dimensions,
    insets: WindowInsets,
    scope: kotlinx.coroutines.CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    entries: List<HistoryEntry>,
    onEntryClick: (HistoryEntry) -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = modifier
            .padding(
                start = dims.horizontalPadding,
                end = dims.horizontalPadding,
                bottom = dims.horizontalPadding
            )
            .windowInsetsPadding(insets.only(WindowInsetsSides.Bottom))
            .fillMaxWidth()
    ) {
        // Header with title and close button
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.reading_history_tile),
                modifier = Modifier.semantics { heading() },
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // Dismisses only if the sheet is no longer visible once hide() completes
                        // or is cancelled, matching the bookmark sheet's close button.
                        if (!sheetState.isVisible) onDismiss()
                    }
                },
                modifier = Modifier.size(dims.iconButtonSize)
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }

        Spacer(Modifier.height(dims.sectionSpacing))

        // The list is a plain Column with no scroll or lazy loading, so every entry is composed at
        // once; an empty list leaves just the header and spacer.
        Column {
            entries.forEach { entry ->
                Column {
                    // A click hides the sheet first and then passes the clicked entry to
                    // onEntryClick, whether or not the hide completed; the two remaining arguments
                    // are a no-op lambda and false.
                    ReadingHistoryItem(
                        Modifier.padding(vertical = dims.itemSpacing),
                        entry,
                        { clicked ->
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                onEntryClick(clicked)
                            }
                        },
                        { },
                        false
                    )
                    // A divider follows every entry, the last one included: 1 dp thick in
                    // onBackground at 30 percent alpha.
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = dims.dividerSpacing),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f)
                    )
                }
            }
        }
    }
}
