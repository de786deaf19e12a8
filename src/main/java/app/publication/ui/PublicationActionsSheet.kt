/*
 * Builds the scrollable content of a publication's action sheet: an info panel with cover, title,
 * subtitle and progress, then a column of action buttons. Each button wraps the publication in a
 * WaitContinuation subtype and passes it to onToggleRead, so the caller decides what each action
 * does. The read status, download status and collection membership decide which buttons appear and
 * how they are labelled.
 */
package app.publication.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.evderio.reader.app.R

import app.publication.components.DownloadActionButton
import app.publication.components.ReadProgressItem
import app.publication.util.MenuItem2
import app.ui.common.ContentInfoPanel
import app.ui.common.IconTextButton
import app.ui.theme.Colors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import publication.CollectionItem
import publication.Downloaded
import publication.Downloading
import publication.Finished
import publication.InProgress
import publication.PublicationItem

/**
 * isCollectionSelectable only changes the horizontal padding of the action column; colors supplies
 * that padding and the item spacing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PublicationActionsSheet(
    publication: PublicationItem,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onPrimaryAction: () -> Unit,
    density: i1.d_2,
    isCollectionSelectable: Boolean,
    colors: Colors,
    onToggleRead: (WaitContinuation) -> Unit,
    isDownloadable: Boolean,
    collectionMembership: MenuItem2?,
) {
    // Tapping the title first hides the sheet in coroutineScope, then calls onPrimaryAction once
    // that job completes, normally or by cancellation, so the action starts only after the hide
    // has finished.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // Cover, metadata, and progress section
        ContentInfoPanel(
            uri = publication.imageUrl,
            subtitle =
                when {
                    // The subtitle takes the first non-empty list in the order authors,
                    // publishers, editors, joined with commas; for example, no authors and
                    // publishers "A" and "B" give "A, B".
                    publication.listAuthors.isNotEmpty() -> publication.listAuthors.joinToString(", ")
                    publication.listPublishers.isNotEmpty() -> publication.listPublishers.joinToString(", ")
                    publication.editors.isNotEmpty() -> publication.editors.joinToString(", ")
                    // A blank imprint becomes an empty string so that whitespace is not shown; a
                    // non-blank imprint is used only when all three lists are empty.
                    publication.imprint.isBlank() -> ""
                    else -> publication.imprint
                },
            author = publication.title,
            onTapTitle = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onPrimaryAction() }
            },
            progress = publication.progress.toFloat(),
            density = density,
        )

        // Action menu
        val padding =
            if (isCollectionSelectable) colors.insetPadding
            else colors.contentPadding

        // The padding chosen above applies only to this inner column, not to the info panel.
        Column(
            modifier = Modifier.padding(horizontal = padding),
        ) {
            Spacer(Modifier.height(colors.itemSpacing))
            // readStatus drives three choices: InProgress shows the progress row, a resume label
            // and mark finished; Finished shows the progress row and a read-again label but hides
            // mark finished; any other status shows neither progress row nor read-again, only
            // start reading and mark finished.
            val readStatus = publication.readStatusBook

            // Reading progress with status information
            if (readStatus is InProgress || readStatus is Finished) {
                ReadProgressItem(publication)
            }

            // Start, resume or read again
            IconTextButton(
                text =
                    if (readStatus is Finished) stringResource(R.string.title_read_again)
                    else if (readStatus is InProgress) stringResource(R.string.title_resume_reading)
                    else stringResource(R.string.title_start_reading),
                icon = painterResource(R.drawable.ic_play_24),
                textColor = MaterialTheme.colorScheme.primary,
                onClick = { onToggleRead(OpenPublication(publication)) }
            )
            if (readStatus !is Finished) {
                IconTextButton(
                    text = stringResource(R.string.title_mark_finished),
                    icon = painterResource(R.drawable.ic_apply_24),
                    onClick = { onToggleRead(MarkAsFinished(publication)) }
                )
            }

            IconTextButton(
                text = stringResource(R.string.title_add_to_collection),
                icon = painterResource(R.drawable.ic_plus_24),
                onClick = { onToggleRead(AddToCollection(publication)) }
            )

            // An existing or running download keeps DownloadActionButton visible even when
            // isDownloadable is false; only when none of the three conditions holds does the
            // placeholder appear, and it reports DownloadUnavailable instead of starting anything.
            if (isDownloadable || publication.downloadUiStatus is Downloading || publication.downloadUiStatus is Downloaded) {
                // DownloadActionButton receives the same onToggleRead callback, so its actions
                // reach the caller through the same path as the other buttons.
                DownloadActionButton(publication, onToggleRead)
            } else
                IconTextButton(
                    text = stringResource(R.string.title_download_unavailable),
                    icon = painterResource(R.drawable.ic_no_connection_24),
                    onClick = { onToggleRead(DownloadUnavailable(publication)) }
                )

            // Null or any value that is not a CollectionItem hides the remove button; the smart
            // cast lets collectionMembership be passed as a CollectionItem.
            if (collectionMembership is CollectionItem) {
                IconTextButton(
                    text = stringResource(R.string.title_remove_from_collection),
                    textColor = MaterialTheme.colorScheme.error,
                    icon = painterResource(R.drawable.ic_plus_24),
                    onClick = { onToggleRead(PublicationWithCollection(publication, collectionMembership)) }
                )
            }
        }
    }
}
