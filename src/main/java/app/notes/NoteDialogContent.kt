/*
 * Builds the note sheet body: a padded column holding a header row, a note text field and a footer
 * that depends on the current NoteMode. The mode is read from bookRepository, the text from
 * highlightRepository and the color from updateDialogText. When noteText is true, the padding, the
 * text line limits and the Create/Edit footer all change. Each callback follows one pattern: it is
 * rebuilt and passed to m0 when its change checks report true or when P returns the o_2.b marker.
 * Otherwise the object returned by P is reused. Save buttons hand off to NoteDialogAction with
 * switchId 0 or 1.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.notes

import actions.ModeAction
import android.content.Context
import androidx.compose.runtime.j1_2
import com.evderio.reader.app.R
import editor.NoteTextField
import app.reader2.q4_2
import app.insets.e2_2
import app.insets.k2_2
import highlight.ColorSelectionHandler
import highlight.NoteColor
import highlight.TextChangeHandler
import input.NoteTextState
import semantics.TextSemantics
import sheet.CloseIconContent
import sheet.DismissAction
import sheet.FieldSemantics
import app.ui.theme.Dimensions
import app.ui.theme.contentPadding
import app.ui.theme.footerSpacing
import app.ui.theme.headerSpacing
import app.ui.theme.landscapePadding
import w.a0_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e

/**
 * As the casts below show, bookRepository holds the NoteMode, highlightRepository the
 * NoteTextState and updateDialogText the NoteColor. The note parameter supplies every padding and
 * spacing value.
 */
class NoteDialogContent(
    val noteText: Boolean,
    val note: Dimensions,
    isNoteEditMode: e2_2,
    val scope: Context,
    val highlightRepository: j1_2,
    val useCaseFactory: androidx.compose.ui.focus.FocusRequester,
    val uiState: wk.w_2,
    val deleteNoteResource: q4_2,
    val editNoteResource: (Any?) -> Any?,
    val updateDialogText: j1_2,
    val noteRepository: (Any?) -> Any?,
    val annotationNoteUseCaseFactory: (Any?) -> Any?,
    val bookRepository: j1_2,
    val context: () -> Any?,
) : (h0.w_2, androidx.compose.runtime.p, Int) -> Unit {

    val isNoteEditMode: k2_2 = isNoteEditMode

    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheetScope: h0.w_2, composer: androidx.compose.runtime.p, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.w_2
        // The second argument is false only when bits 0 and 4 of changed equal 16. For example, 16
        // gives false and 17 or 0 gives true. When S returns false, only V runs and nothing below
        // is emitted.
        if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
            val modifier = u1.r_2
            // Horizontal padding is landscapePadding when noteText is true and contentPadding
            // otherwise. The result is wrapped by c_2.d with 1.0f and then by l_2.S.
            val scrollModifier = android.support.v4.media.session.l_2.S(
                androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.b_2.k(
                        modifier,
                        if (noteText) note.landscapePadding else note.contentPadding,
                        0.0f,
                        2,
                    ),
                    1.0f,
                ),
                android.support.v4.media.session.l_2.R(composerImpl),
                true,
            )
            // isNoteEditMode, kept as a k2_2, is combined with 32 through h0.i1_2 to form the
            // column modifier.
            val columnModifier = h0.y2_2.i(h0.y2_2.o(scrollModifier, h0.i1_2(isNoteEditMode, 32)))

            // Column layout node
            val columnPolicy = h0.t_2.a(h0.j_2.c, u1.c_2.n, composerImpl, 0)
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = ph.g0_2.M(composerImpl, columnModifier)
            val nodeFactory = u2.m_2.b
            composerImpl.f0()
            // S decides whether k is called with the node factory or p0 is called instead. Either
            // way, the setters that follow then apply the policy, the locals and the modifier.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = u2.m_2.f
            androidx.compose.runtime.b_2.E(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = u2.m_2.e
            androidx.compose.runtime.b_2.E(composerImpl, columnLocals, setLocals)
            val setHash = u2.m_2.g
            // The hash goes to a0_2.o only when S is true or when P returns a value different from
            // columnHash.
            if (composerImpl.S || composerImpl.P() != columnHash) {
                a0_2.o(columnHash, composerImpl, columnHash, setHash)
            }
            val setModifier = u2.m_2.d
            androidx.compose.runtime.b_2.E(composerImpl, columnMaterialized, setModifier)

            // Each of the four NoteMode subtypes gets its own group key and title string. Any
            // other subtype still calls b0 and then q(false) before throwing
            // NoWhenBranchMatchedException.
            val mode = bookRepository.value as NoteMode
            val groupKey: Int
            val titleRes: Int
            if (mode is CreateMode) {
                groupKey = -292221414
                titleRes = R.string.note_dialog_title_create
            } else if (mode is EditMode) {
                groupKey = -292218728
                titleRes = R.string.note_dialog_title_edit
            } else if (mode is ViewMode) {
                groupKey = -292216104
                titleRes = R.string.note_dialog_title_view
            } else {
                if (mode !is DeleteMode) {
                    composerImpl.b0(-292223041)
                    composerImpl.q(false)
                    throw NoWhenBranchMatchedException()
                }
                groupKey = -292213414
                titleRes = R.string.note_dialog_title_delete
            }
            // The title lookup is wrapped between b0 with the mode's key and q(false). Because of
            // this, each mode's title resource sits under a distinct key.
            composerImpl.b0(groupKey)
            val title = androidx.media3.session.legacy.b_2.c0(titleRes, composerImpl)
            composerImpl.q(false)

            // Header row layout node
            val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            // The row uses the same node factory and the same four setters as the column, with 48
            // passed as its flags.
            val rowPolicy = h0.u1_2.a(h0.j_2.a, u1.c_2.l, composerImpl, 48)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = ph.g0_2.M(composerImpl, rowModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.E(composerImpl, rowLocals, setLocals)
            if (composerImpl.S || composerImpl.P() != rowHash) {
                a0_2.o(rowHash, composerImpl, rowHash, setHash)
            }
            androidx.compose.runtime.b_2.E(composerImpl, rowMaterialized, setModifier)
            val rowScope = arrange.RowArea.INSTANCE

            // Every cached value below is compared against this marker.
            val empty = androidx.compose.runtime.o_2.b
            val titleChanged = composerImpl.f(title)
            var titleSemantics = composerImpl.P()
            if (titleChanged || titleSemantics === empty) {
                // The mode title goes only into the heading's semantics. The visible heading text
                // is always annotation_note_title, whatever the mode.
                titleSemantics = TextSemantics(title, 13)
                composerImpl.m0(titleSemantics)
            }
            val titleModifier = c3.u_2.b(modifier, false, titleSemantics as (Any?) -> Any?)
            val heading = androidx.media3.session.legacy.b_2.c0(R.string.annotation_note_title, composerImpl)
            val headingStyle = f1.o1_2.c(composerImpl).g
            f1.o6_2.b(heading, titleModifier, 0L, 0L, j3.b0_2.i, 0L, null, 0L, 0, false, 0, 0, headingStyle, composerImpl, 1572864, 0, 131004)

            val noteColor = updateDialogText.value as NoteColor
            val currentMode = bookRepository.value as NoteMode
            val colorStateChanged = composerImpl.f(updateDialogText)
            var onColorChange = composerImpl.P()
            if (colorStateChanged || onColorChange === empty) {
                // Rebuilt only when the updateDialogText check reports a change, even though the
                // handler also captures bookRepository.
                onColorChange = ColorSelectionHandler(bookRepository, updateDialogText, 3)
                composerImpl.m0(onColorChange)
            }
            // The checks are joined with or, not ||, so all six f and h calls run on every pass.
            val confirmChanged = composerImpl.h(uiState) or composerImpl.f(highlightRepository) or
                composerImpl.f(deleteNoteResource) or composerImpl.f(editNoteResource) or
                composerImpl.f(updateDialogText) or composerImpl.f(noteRepository)
            var onConfirm = composerImpl.P()
            if (confirmChanged || onConfirm === empty) {
                onConfirm = ConfirmNoteAction(
                    uiState,
                    bookRepository,
                    deleteNoteResource,
                    editNoteResource,
                    highlightRepository,
                    updateDialogText,
                    noteRepository,
                )
                composerImpl.m0(onConfirm)
            }
            // The color picker and confirm control receive the row scope, the Dimensions, the
            // noteText flag, the color and mode read just above, and the two cached handlers.
            androidx.media3.session.legacy.b_2.q(
                rowScope,
                note,
                noteText,
                noteColor,
                currentMode,
                onColorChange as (Any?) -> Unit,
                onConfirm as () -> Unit,
                composerImpl,
                6,
            )

            // The close handler is rebuilt when uiState, deleteNoteResource or context reports a
            // change.
            val dismissChanged = composerImpl.h(uiState) or composerImpl.f(deleteNoteResource) or composerImpl.f(context)
            var onClose = composerImpl.P()
            if (dismissChanged || onClose === empty) {
                onClose = DismissAction(uiState, deleteNoteResource, context, 3)
                composerImpl.m0(onClose)
            }
            f1.j_2.d(
                onClose as () -> Any?,
                null,
                false,
                null,
                null,
                q1.h_2.e(-102586168, CloseIconContent(note, 1), composerImpl),
                composerImpl,
                1572864,
                62,
            )
            // q(true) follows the close button and is paired with the row's f0. The title, the
            // picker and the close button are the only elements between them.
            composerImpl.q(true)
            // Leaves a gap of note.headerSpacing between the header row and the text field.
            h0.y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, note.headerSpacing))

            val contextChanged = composerImpl.h(scope)
            var fieldSemantics = composerImpl.P()
            if (contextChanged || fieldSemantics === empty) {
                // The field's semantics come from the Context held in scope and are rebuilt only
                // when h reports that scope changed.
                fieldSemantics = FieldSemantics(scope, 1)
                composerImpl.m0(fieldSemantics)
            }
            val fieldModifier = androidx.compose.foundation.layout.c_2.d(
                c3.u_2.b(modifier, false, fieldSemantics as (Any?) -> Any?),
                1.0f,
            )
            // For example, noteText false gives 5 to 6 lines, and noteText true gives 2 to 4.
            val minLines = if (noteText) 2 else 5
            val maxLines = if (noteText) 4 else 6
            val textValue = highlightRepository.value as NoteTextState
            val textStateChanged = composerImpl.f(highlightRepository)
            var onTextChange = composerImpl.P()
            if (textStateChanged || onTextChange === empty) {
                // Text edits are routed back into highlightRepository through a handler with tag
                // 8.
                onTextChange = TextChangeHandler(highlightRepository, 8)
                composerImpl.m0(onTextChange)
            }
            // useCaseFactory, which is the FocusRequester, is passed in the thirteenth slot. The
            // three trailing integers are flag masks.
            NoteTextField(
                fieldModifier,
                textValue,
                null,
                onTextChange as (Any?) -> Any?,
                false,
                false,
                minLines,
                maxLines,
                null,
                null,
                null,
                null,
                useCaseFactory,
                null,
                null,
                composerImpl,
                24640,
                24576,
                244964,
            )
            // Leaves a gap of note.contentPadding between the text field and the footer.
            h0.y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, note.contentPadding))

            // The mode is read again here, so the footer follows the value bookRepository holds at
            // this point.
            val activeMode = bookRepository.value as NoteMode
            if (activeMode is CreateMode) {
                composerImpl.b0(-463957863)
                // With noteText true, no save button appears: only b0(-477749732) is called. Both
                // paths end with two q(false) calls, one for each b0.
                if (!noteText) {
                    composerImpl.b0(-463889911)
                    // The current text body is passed to the footer alongside the save callback.
                    val noteBody = (highlightRepository.value as NoteTextState).text
                    val saveChanged = composerImpl.h(uiState) or composerImpl.f(deleteNoteResource) or
                        composerImpl.f(editNoteResource) or composerImpl.f(activeMode) or
                        composerImpl.f(highlightRepository) or composerImpl.f(updateDialogText)
                    var onSave = composerImpl.P()
                    if (saveChanged || onSave === empty) {
                        // Create mode saves through editNoteResource with switchId 0, which makes
                        // NoteDialogAction launch SaveNoteJob tag 5.
                        val action = NoteDialogAction(
                            uiState,
                            deleteNoteResource,
                            editNoteResource,
                            activeMode,
                            highlightRepository,
                            updateDialogText,
                            0,
                        )
                        composerImpl.m0(action)
                        onSave = action
                    }
                    androidx.media3.session.legacy.b_2.d(null, note, onSave as () -> Unit, noteBody, composerImpl, 0)
                } else {
                    composerImpl.b0(-477749732)
                }
                composerImpl.q(false)
                composerImpl.q(false)
            } else if (activeMode is EditMode) {
                composerImpl.b0(-462851907)
                if (!noteText) {
                    composerImpl.b0(-462784916)
                    val noteBody = (highlightRepository.value as NoteTextState).text
                    val saveChanged = composerImpl.h(uiState) or composerImpl.f(deleteNoteResource) or
                        composerImpl.f(noteRepository) or composerImpl.f(activeMode) or
                        composerImpl.f(highlightRepository) or composerImpl.f(updateDialogText)
                    var onSave = composerImpl.P()
                    if (saveChanged || onSave === empty) {
                        // Edit mode uses noteRepository as its callback and switchId 1, which
                        // leads to SaveNoteJob tag 6.
                        val action = NoteDialogAction(
                            uiState,
                            deleteNoteResource,
                            noteRepository,
                            activeMode,
                            highlightRepository,
                            updateDialogText,
                            1,
                        )
                        composerImpl.m0(action)
                        onSave = action
                    }
                    androidx.media3.session.legacy.b_2.d(null, note, onSave as () -> Unit, noteBody, composerImpl, 0)
                } else {
                    composerImpl.b0(-477749732)
                }
                composerImpl.q(false)
                composerImpl.q(false)
            } else if (activeMode is DeleteMode) {
                composerImpl.b0(-291999212)
                // Delete mode has one b0, so it closes with a single q(false). Confirm uses
                // ModeAction 17 with annotationNoteUseCaseFactory, and cancel uses ModeAction 19
                // with bookRepository.
                val deleteChanged = composerImpl.f(annotationNoteUseCaseFactory) or composerImpl.f(activeMode)
                var onConfirmDelete = composerImpl.P()
                if (deleteChanged || onConfirmDelete === empty) {
                    onConfirmDelete = ModeAction(17, annotationNoteUseCaseFactory, activeMode)
                    composerImpl.m0(onConfirmDelete)
                }
                val cancelChanged = composerImpl.f(activeMode)
                var onCancelDelete = composerImpl.P()
                if (cancelChanged || onCancelDelete === empty) {
                    onCancelDelete = ModeAction(19, activeMode, bookRepository)
                    composerImpl.m0(onCancelDelete)
                }
                androidx.media3.session.legacy.b_2.e(
                    null,
                    onConfirmDelete as () -> Unit,
                    onCancelDelete as () -> Unit,
                    composerImpl,
                    0,
                )
                composerImpl.q(false)
            } else {
                // As with the title, any mode outside the four known subtypes calls q(false) after
                // b0 and then throws.
                if (activeMode !is ViewMode) {
                    composerImpl.b0(-292061883)
                    composerImpl.q(false)
                    throw NoWhenBranchMatchedException()
                }
                composerImpl.b0(-291989574)
                // View mode shows the mode's noteItem. Its edit request is ModeAction 20, which
                // captures bookRepository.
                val viewedNote = activeMode.noteItem
                val viewChanged = composerImpl.f(activeMode)
                var onEditRequest = composerImpl.P()
                if (viewChanged || onEditRequest === empty) {
                    onEditRequest = ModeAction(20, activeMode, bookRepository)
                    composerImpl.m0(onEditRequest)
                }
                androidx.media3.session.legacy.b_2.f(null, viewedNote, onEditRequest as () -> Unit, composerImpl, 0)
                composerImpl.q(false)
            }
            // Leaves a gap of note.footerSpacing after the footer. The q(true) that follows is
            // paired with the column's f0.
            h0.y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, note.footerSpacing))
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
    }
}
