/*
 * Computes the starting state for a note editor from the current NoteMode and passes the result to
 * b_2.y. Kind 0 gives the initial InputFieldState text. Any other kind gives the highlight colour:
 * CreateMode uses a value taken from the highlightColors list, and Delete, Edit and View modes
 * look up the list entry whose index matches the note's colour index. Nothing is cached; each
 * invoke reads the mode again.
 */
package app.notes;

import app.compose.lambda.HighlightColor;
import app.compose.lambda.HighlightMenuKt;
import app.publication.util.InputFieldState;
import a3.e_2;
import errors.IllegalStateError;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ItemResolver implements kk.a_2 {
    /**
     * 0 selects the text field; every other value selects the colour.
     */
    public final int kind;
    public final NoteMode source;

    public ItemResolver(NoteMode mode, int i) {
        this.kind = i;
        this.source = mode;
    }

    @Override
    public final Object invoke() {
        HighlightColor highlightColor;
        NoteMode mode;
        switch (this.kind) {
            case 0:
                // Initial field text: the note text, or the selected text when the note text is empty
                mode = this.source;
                String text;
                if (mode instanceof EditMode) {
                    NoteItem noteItem = ((EditMode) mode).getNoteItem();
                    String str = noteItem.getText();
                    // EditMode returns at once, but yields the same fallback result as the
                    // ViewMode path below.
                    return androidx.compose.runtime.b_2.y(new InputFieldState(str.length() == 0 ? noteItem.getSelectedText() : str, false));
                }
                else if (mode instanceof ViewMode) {
                    NoteItem noteItem2 = ((ViewMode) mode).getNoteItem();
                    String str2 = noteItem2.getText();
                    text = str2;
                    // Example: text "" with selected text "abc" gives a field starting with "abc".
                    if (str2.length() == 0) {
                        text = noteItem2.getSelectedText();
                    }
                }
                else {
                    if (mode instanceof DeleteMode) {
                        // DeleteMode takes the note text as it is, with no fallback to the
                        // selected text, even when the text is empty.
                        return androidx.compose.runtime.b_2.y(new InputFieldState(((DeleteMode) mode).getNoteItem().getText(), false));
                    }
                    // CreateMode and any other mode start with an empty field.
                    text = "";
                }
                return androidx.compose.runtime.b_2.y(new InputFieldState(text, false));
            default:
                mode = this.source;
                if (mode instanceof CreateMode) {
                    // CreateMode has no note yet, so the colour comes straight from the list via
                    // wj.r_2.l0.
                    highlightColor = (HighlightColor) wj.r_2.l0(HighlightMenuKt.highlightColors);
                }
                else {
                    if (mode instanceof DeleteMode) {
                        // Linear search for the first entry whose index equals the note's colour
                        // index, for example the first entry with index 2 when the note's colour
                        // index is 2.
                        Iterator it = HighlightMenuKt.highlightColors.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                // Throws when no listed colour has the note's index, so every
                                // stored index must appear in highlightColors.
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            highlightColor = (HighlightColor) it.next();
                            if (highlightColor.index == ((DeleteMode) mode).getNoteItem().getHighlightColor().index) {
                                break;
                            }
                        }
                    }
                    else if (mode instanceof EditMode) {
                        Iterator it2 = HighlightMenuKt.highlightColors.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            highlightColor = (HighlightColor) it2.next();
                            if (highlightColor.index == ((EditMode) mode).getNoteItem().getHighlightColor().index) {
                                break;
                            }
                        }
                    }
                    else {
                        if (!(mode instanceof ViewMode)) {
                            // Any mode that is not Create, Delete, Edit or View fails here.
                            throw new IllegalStateError(0);
                        }
                        Iterator it3 = HighlightMenuKt.highlightColors.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            highlightColor = (HighlightColor) it3.next();
                            if (highlightColor.index == ((ViewMode) mode).getNoteItem().getHighlightColor().index) {
                                break;
                            }
                        }
                    }
                }
                // Each branch either assigns highlightColor or throws, so it is always set by this
                // point.
                return androidx.compose.runtime.b_2.y(highlightColor);
        }
    }
}
