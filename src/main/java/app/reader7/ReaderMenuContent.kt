/*
 * Composes the reader's accessibility menu as a fixed sequence of ClickableLabel entries, from
 * closing the reader through chapters, bookmarks, notes, highlights, search and settings. Each
 * entry gets a label for a string resource id and a remembered SequenceAction built from onDismiss
 * and that entry's own callback. isBookmarked, hasPageNotes and hasPageHighlights only change
 * labels or ClickableLabel arguments. showAddHighlight alone decides whether an entry appears at
 * all.
 */
package app.reader7

import app.compose.lambda.SequenceAction
import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import com.evderio.reader.app.R
import layout.ContainerDialogScope
import app.util.JavaHelpers
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.shouldExecute

/**
 * Every callback is compared with composer.changed on each composition, so passing a new lambda
 * instance each time rebuilds that entry's remembered action.
 */
class ReaderMenuContent(
    val onDismiss: () -> Unit,
    val onCloseReader: () -> Unit,
    val onShowChapters: () -> Unit,
    val onAboutBook: () -> Unit,
    val isBookmarked: Boolean,
    val onToggleBookmark: () -> Unit,
    val onShowBookmarks: () -> Unit,
    val onAddNote: () -> Unit,
    val onPageNotes: () -> Unit,
    val hasPageNotes: Boolean,
    val onShowNotes: () -> Unit,
    val showAddHighlight: Boolean,
    val onAddHighlight: () -> Unit,
    val onPageHighlights: () -> Unit,
    val hasPageHighlights: Boolean,
    val onShowHighlights: () -> Unit,
    val onSearch: () -> Unit,
    val onSettings: () -> Unit
) : (ContainerDialogScope, Composer, Int) -> Unit {

    // Each menu entry remembers an action that runs onDismiss together with the entry's own callback,
    // rebuilt only when one of the two callbacks changed.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ContainerDialogScope, composer: Composer, changed: Int) {
        // When shouldExecute reports no need to run, skipToGroupEnd at the end leaves every entry
        // as last composed; otherwise all entries are emitted again in the order below.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            val closeReaderLabel = b_2.c0(R.string.talkback_close_reader, composer)
            // This uses or rather than || so that both changed calls always run. Each call records
            // its argument in a slot, and skipping one would shift every later slot read.
            val invalid = composer.changed(onDismiss) or composer.changed(onCloseReader)
            // rememberedValue reads slots by position, so the sequence of remember calls here must
            // stay identical between compositions. Composer.Empty means nothing is stored yet, as
            // on the first composition.
            var marker = composer.rememberedValue()
            if (invalid || marker === Composer.Empty) {
                // Each entry passes its own integer as the third SequenceAction argument; across
                // all thirteen entries no two share one.
                marker = SequenceAction(onDismiss, onCloseReader, 1)
                composer.updateRememberedValue(marker)
            }
            ClickableLabel(closeReaderLabel, marker as () -> Unit, false, null, composer, 0, 12)
            val showChaptersLabel = b_2.c0(R.string.talkback_show_chapters, composer)
            val invalid2 = composer.changed(onDismiss) or composer.changed(onShowChapters)
            var marker2 = composer.rememberedValue()
            if (invalid2 || marker2 === Composer.Empty) {
                marker2 = SequenceAction(onDismiss, onShowChapters, 5)
                composer.updateRememberedValue(marker2)
            }
            ClickableLabel(showChaptersLabel, marker2 as () -> Unit, false, null, composer, 0, 12)
            val aboutBookLabel = b_2.c0(R.string.talkback_about_book, composer)
            val invalid3 = composer.changed(onDismiss) or composer.changed(onAboutBook)
            var marker3 = composer.rememberedValue()
            if (invalid3 || marker3 === Composer.Empty) {
                marker3 = SequenceAction(onDismiss, onAboutBook, 6)
                composer.updateRememberedValue(marker3)
            }
            ClickableLabel(aboutBookLabel, marker3 as () -> Unit, false, null, composer, 0, 12)
            val groupKey: Int
            val stringId: Int
            // The bookmark state picks both the string id and the group key handed to
            // formatWithLocale. For example, isBookmarked true gives talkback_remove_bookmark with
            // its own distinct key.
            if (isBookmarked) {
                groupKey = -1524454728
                stringId = R.string.talkback_remove_bookmark
            } else {
                groupKey = -1524365541
                stringId = R.string.talkback_add_bookmark
            }
            val toggleBookmarkLabel = JavaHelpers.formatWithLocale(composer, groupKey, stringId, composer, false)
            val invalid4 = composer.changed(onDismiss) or composer.changed(onToggleBookmark)
            var marker4 = composer.rememberedValue()
            // A changed callback replaces only this entry's stored action; every other entry
            // checks its own slot and keeps its action.
            if (invalid4 || marker4 === Composer.Empty) {
                marker4 = SequenceAction(onDismiss, onToggleBookmark, 7)
                composer.updateRememberedValue(marker4)
            }
            ClickableLabel(toggleBookmarkLabel, marker4 as () -> Unit, false, null, composer, 0, 12)
            val showBookmarksLabel = b_2.c0(R.string.talkback_show_bookmarks, composer)
            val invalid5 = composer.changed(onDismiss) or composer.changed(onShowBookmarks)
            var marker5 = composer.rememberedValue()
            if (invalid5 || marker5 === Composer.Empty) {
                marker5 = SequenceAction(onDismiss, onShowBookmarks, 8)
                composer.updateRememberedValue(marker5)
            }
            ClickableLabel(showBookmarksLabel, marker5 as () -> Unit, false, null, composer, 0, 12)
            val addNoteLabel = b_2.c0(R.string.talkback_add_note, composer)
            val invalid6 = composer.changed(onDismiss) or composer.changed(onAddNote)
            var marker6 = composer.rememberedValue()
            if (invalid6 || marker6 === Composer.Empty) {
                marker6 = SequenceAction(onDismiss, onAddNote, 9)
                composer.updateRememberedValue(marker6)
            }
            ClickableLabel(addNoteLabel, marker6 as () -> Unit, false, null, composer, 0, 12)
            val pageNotesLabel = b_2.c0(R.string.talkback_page_notes, composer)
            val invalid7 = composer.changed(onDismiss) or composer.changed(onPageNotes)
            var marker7 = composer.rememberedValue()
            if (invalid7 || marker7 === Composer.Empty) {
                marker7 = SequenceAction(onDismiss, onPageNotes, 10)
                composer.updateRememberedValue(marker7)
            }
            // Unlike most entries, page notes passes hasPageNotes and the no-notes-on-page label
            // where the others pass false and null. It also passes 0 instead of 12 as the last
            // argument.
            ClickableLabel(pageNotesLabel, marker7 as () -> Unit, hasPageNotes, b_2.c0(R.string.talkback_no_notes_on_page, composer), composer, 0, 0)
            val showNotesLabel = b_2.c0(R.string.talkback_show_notes, composer)
            val invalid8 = composer.changed(onDismiss) or composer.changed(onShowNotes)
            var marker8 = composer.rememberedValue()
            if (invalid8 || marker8 === Composer.Empty) {
                marker8 = SequenceAction(onDismiss, onShowNotes, 11)
                composer.updateRememberedValue(marker8)
            }
            ClickableLabel(showNotesLabel, marker8 as () -> Unit, false, null, composer, 0, 12)
            // The optional entry sits in a replace group whose key depends on showAddHighlight.
            // Toggling the flag swaps only that group, and the remember slots of later entries
            // keep their positions.
            if (showAddHighlight) {
                composer.startReplaceGroup(-1523377013)
                val addHighlightLabel = b_2.c0(R.string.talkback_add_highlight, composer)
                val invalid9 = composer.changed(onDismiss) or composer.changed(onAddHighlight)
                var marker9 = composer.rememberedValue()
                if (invalid9 || marker9 === Composer.Empty) {
                    marker9 = SequenceAction(onDismiss, onAddHighlight, 12)
                    composer.updateRememberedValue(marker9)
                }
                ClickableLabel(addHighlightLabel, marker9 as () -> Unit, false, null, composer, 0, 12)
            } else {
                // An empty group with a different key still opens here, so endReplaceGroup below
                // has a group to close in both branches.
                composer.startReplaceGroup(-1530155380)
            }
            composer.endReplaceGroup()
            val pageHighlightsLabel = b_2.c0(R.string.talkback_page_highlights, composer)
            val invalid10 = composer.changed(onDismiss) or composer.changed(onPageHighlights)
            var marker10 = composer.rememberedValue()
            if (invalid10 || marker10 === Composer.Empty) {
                marker10 = SequenceAction(onDismiss, onPageHighlights, 13)
                composer.updateRememberedValue(marker10)
            }
            // This follows the same pattern as page notes, driven by hasPageHighlights and the
            // no-highlights-on-page label.
            ClickableLabel(pageHighlightsLabel, marker10 as () -> Unit, hasPageHighlights, b_2.c0(R.string.talkback_no_highlights_on_page, composer), composer, 0, 0)
            val showHighlightsLabel = b_2.c0(R.string.talkback_show_highlights, composer)
            val invalid11 = composer.changed(onDismiss) or composer.changed(onShowHighlights)
            var marker11 = composer.rememberedValue()
            if (invalid11 || marker11 === Composer.Empty) {
                marker11 = SequenceAction(onDismiss, onShowHighlights, 2)
                composer.updateRememberedValue(marker11)
            }
            ClickableLabel(showHighlightsLabel, marker11 as () -> Unit, false, null, composer, 0, 12)
            val searchLabel = b_2.c0(R.string.talkback_search, composer)
            val invalid12 = composer.changed(onDismiss) or composer.changed(onSearch)
            var marker12 = composer.rememberedValue()
            if (invalid12 || marker12 === Composer.Empty) {
                marker12 = SequenceAction(onDismiss, onSearch, 3)
                composer.updateRememberedValue(marker12)
            }
            ClickableLabel(searchLabel, marker12 as () -> Unit, false, null, composer, 0, 12)
            val settingsLabel = b_2.c0(R.string.talkback_settings, composer)
            val invalid13 = composer.changed(onDismiss) or composer.changed(onSettings)
            var marker13 = composer.rememberedValue()
            if (invalid13 || marker13 === Composer.Empty) {
                marker13 = SequenceAction(onDismiss, onSettings, 4)
                composer.updateRememberedValue(marker13)
            }
            ClickableLabel(settingsLabel, marker13 as () -> Unit, false, null, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
