/*
 * Bundle of thirty reader-screen callbacks with value semantics. Every field is final and is set
 * once by the constructor. equals, hashCode and toString each walk the fields in
 * constructor-parameter order, so two bundles built from equal callbacks compare equal and hash
 * alike. CallbackInvoker reads four of these fields and runs them by kind.
 */
package app.reader7;

import app.reader.StateAction;
import app.reader.ThreeArgActionRef;
import app.reader.TwoArgActionRef;

public final class ReaderScreenCallbacks {
    public static final ReaderScreenCallbacksCompanion Companion = new ReaderScreenCallbacksCompanion();
    /**
     * canCopyText and canShareText are handlers of the same type as onClose, which CallbackInvoker
     * calls with no argument.
     */
    public final ReaderActionHandler canCopyText;
    public final ReaderActionHandler canShareText;
    /**
     * goToLocator has the same type as onMenuClick, which CallbackInvoker calls with one argument.
     */
    public final ActionDispatcher2 goToLocator;
    /**
     * onBookMarkOption, onNoteOption and onHighlightOption share the two-argument reference type.
     */
    public final TwoArgActionRef onBookMarkOption;
    public final ActionDispatcher2 onBrightnessChanged;
    public final ReaderActionHandler onBookmarkMenuClick;
    public final ReaderActionHandler onClearManageNote;
    /**
     * CallbackInvoker kind 0 runs onClose.
     */
    public final ReaderActionHandler onClose;
    public final ReaderActionHandler onCloseOnError;
    public final ActionDispatcher2 onCopyWithRightsCheck;
    public final ActionDispatcher2 onDeleteNote;
    public final ReaderActionHandler onDismissError;
    public final ActionDispatcher2 onEditHighlight;
    public final ActionDispatcher2 onEditNote;
    /**
     * onHandleMouseClick is the only three-argument reference in the bundle.
     */
    public final ThreeArgActionRef onHandleMouseClick;
    public final TwoArgActionRef onHighlightOption;
    public final ActionDispatcher2 onHighlightPrepared;
    /**
     * CallbackInvoker kind 2 runs onOpenSearchMenu with no argument.
     */
    public final StateAction onOpenSearchMenu;
    public final ActionDispatcher2 onManageNote;
    /**
     * CallbackInvoker sends DismissAction to onMenuClick for any kind above 2.
     */
    public final ActionDispatcher2 onMenuClick;
    public final ReaderActionHandler onNextSearchItem;
    public final TwoArgActionRef onNoteOption;
    public final ActionDispatcher2 onPrepareNote;
    public final ReaderActionHandler onPrevSearchItem;
    /**
     * onOpenTutorial is the only field of its type, and it comes last in every generated method.
     */
    public final rf.TutorialCallback onOpenTutorial;
    public final ActionDispatcher2 onRemoveHighlight;
    public final ActionDispatcher2 onSearchResult;
    public final ActionDispatcher2 onSliderPosition;
    public final ReaderActionHandler onResetSearch;
    public final ReaderActionHandler onReaderSettingsVisibility;

    /**
     * The parameter order differs from the field declaration order, and equals, hashCode and
     * toString follow the parameter order. No argument is null-checked, so a null callback is
     * stored as is and later makes equals or hashCode throw NullPointerException.
     */
    public ReaderScreenCallbacks(
        ReaderActionHandler onClose, ActionDispatcher2 goToLocator, ReaderActionHandler onCloseOnError, ActionDispatcher2 onBrightnessChanged, ActionDispatcher2 onSliderPosition, ActionDispatcher2 onMenuClick, ReaderActionHandler onBookmarkMenuClick, ActionDispatcher2 onHighlightPrepared, ActionDispatcher2 onEditHighlight, ActionDispatcher2 onRemoveHighlight, ActionDispatcher2 onPrepareNote, ActionDispatcher2 onEditNote, ActionDispatcher2 onDeleteNote, ActionDispatcher2 onManageNote, ReaderActionHandler onClearManageNote, ActionDispatcher2 onSearchResult, ReaderActionHandler onNextSearchItem, ReaderActionHandler onPrevSearchItem, ReaderActionHandler onResetSearch, StateAction onOpenSearchMenu, ReaderActionHandler onReaderSettingsVisibility, ActionDispatcher2 onCopyWithRightsCheck, ReaderActionHandler canShareText, ReaderActionHandler canCopyText, ThreeArgActionRef onHandleMouseClick, TwoArgActionRef onBookMarkOption, TwoArgActionRef onNoteOption, TwoArgActionRef onHighlightOption, ReaderActionHandler onDismissError, rf.TutorialCallback onOpenTutorial) {

        this.onClose = onClose;
        this.goToLocator = goToLocator;
        this.onCloseOnError = onCloseOnError;
        this.onBrightnessChanged = onBrightnessChanged;
        this.onSliderPosition = onSliderPosition;
        this.onMenuClick = onMenuClick;
        this.onBookmarkMenuClick = onBookmarkMenuClick;
        this.onHighlightPrepared = onHighlightPrepared;
        this.onEditHighlight = onEditHighlight;
        this.onRemoveHighlight = onRemoveHighlight;
        this.onPrepareNote = onPrepareNote;
        this.onEditNote = onEditNote;
        this.onDeleteNote = onDeleteNote;
        this.onManageNote = onManageNote;
        this.onClearManageNote = onClearManageNote;
        this.onSearchResult = onSearchResult;
        this.onNextSearchItem = onNextSearchItem;
        this.onPrevSearchItem = onPrevSearchItem;
        this.onResetSearch = onResetSearch;
        this.onOpenSearchMenu = onOpenSearchMenu;
        this.onReaderSettingsVisibility = onReaderSettingsVisibility;
        this.onCopyWithRightsCheck = onCopyWithRightsCheck;
        this.canShareText = canShareText;
        this.canCopyText = canCopyText;
        this.onHandleMouseClick = onHandleMouseClick;
        this.onBookMarkOption = onBookMarkOption;
        this.onNoteOption = onNoteOption;
        this.onHighlightOption = onHighlightOption;
        this.onDismissError = onDismissError;
        this.onOpenTutorial = onOpenTutorial;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once without comparing any field.
        if (this != obj) {
            // instanceof is false for null, so equals(null) returns false.
            if (obj instanceof ReaderScreenCallbacks) {
                ReaderScreenCallbacks readerScreenCallbacks = (ReaderScreenCallbacks) obj;
                // The chain stops at the first mismatch. Because it calls equals on this
                // instance's fields, each of them must be non-null here, while fields of the other
                // bundle may be null and simply fail the match.
                if (onClose.equals(readerScreenCallbacks.onClose) && goToLocator.equals(readerScreenCallbacks.goToLocator) && onCloseOnError.equals(readerScreenCallbacks.onCloseOnError) && onBrightnessChanged.equals(readerScreenCallbacks.onBrightnessChanged) && onSliderPosition.equals(readerScreenCallbacks.onSliderPosition) && onMenuClick.equals(readerScreenCallbacks.onMenuClick) && onBookmarkMenuClick.equals(readerScreenCallbacks.onBookmarkMenuClick) && onHighlightPrepared.equals(readerScreenCallbacks.onHighlightPrepared) && onEditHighlight.equals(readerScreenCallbacks.onEditHighlight) && onRemoveHighlight.equals(readerScreenCallbacks.onRemoveHighlight) && onPrepareNote.equals(readerScreenCallbacks.onPrepareNote) && onEditNote.equals(readerScreenCallbacks.onEditNote) && onDeleteNote.equals(readerScreenCallbacks.onDeleteNote) && onManageNote.equals(readerScreenCallbacks.onManageNote) && onClearManageNote.equals(readerScreenCallbacks.onClearManageNote) && onSearchResult.equals(readerScreenCallbacks.onSearchResult) && onNextSearchItem.equals(readerScreenCallbacks.onNextSearchItem) && onPrevSearchItem.equals(readerScreenCallbacks.onPrevSearchItem) && onResetSearch.equals(readerScreenCallbacks.onResetSearch) && onOpenSearchMenu.equals(readerScreenCallbacks.onOpenSearchMenu) && onReaderSettingsVisibility.equals(readerScreenCallbacks.onReaderSettingsVisibility) && onCopyWithRightsCheck.equals(readerScreenCallbacks.onCopyWithRightsCheck) && canShareText.equals(readerScreenCallbacks.canShareText) && canCopyText.equals(readerScreenCallbacks.canCopyText) && onHandleMouseClick.equals(readerScreenCallbacks.onHandleMouseClick) && onBookMarkOption.equals(readerScreenCallbacks.onBookMarkOption) && onNoteOption.equals(readerScreenCallbacks.onNoteOption) && onHighlightOption.equals(readerScreenCallbacks.onHighlightOption) && onDismissError.equals(readerScreenCallbacks.onDismissError) && onOpenTutorial.equals(readerScreenCallbacks.onOpenTutorial)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Polynomial hash with multiplier 31: start with onClose, then for each later field
        // multiply by 31 and add that field's hash. For example, with only three fields hashing to
        // 1, 2 and 3, the result is (1*31+2)*31+3 = 1026. Intermediate values wrap on int
        // overflow. The hash uses the same fields as equals, so equal bundles hash alike.
        return onOpenTutorial.hashCode() + ((onDismissError.hashCode() + ((onHighlightOption.hashCode() + ((onNoteOption.hashCode() + ((onBookMarkOption.hashCode() + ((onHandleMouseClick.hashCode() + ((canCopyText.hashCode() + ((canShareText.hashCode() + ((onCopyWithRightsCheck.hashCode() + ((onReaderSettingsVisibility.hashCode() + ((onOpenSearchMenu.hashCode() + ((onResetSearch.hashCode() + ((onPrevSearchItem.hashCode() + ((onNextSearchItem.hashCode() + ((onSearchResult.hashCode() + ((onClearManageNote.hashCode() + ((onManageNote.hashCode() + ((onDeleteNote.hashCode() + ((onEditNote.hashCode() + ((onPrepareNote.hashCode() + ((onRemoveHighlight.hashCode() + ((onEditHighlight.hashCode() + ((onHighlightPrepared.hashCode() + ((onBookmarkMenuClick.hashCode() + ((onMenuClick.hashCode() + ((onSliderPosition.hashCode() + ((onBrightnessChanged.hashCode() + ((onCloseOnError.hashCode() + ((goToLocator.hashCode() + (onClose.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints each field as name=value in constructor order. String concatenation prints a null
        // field as null instead of throwing.
        return "ReaderScreenCallbacks(onClose=" + this.onClose + ", goToLocator=" + this.goToLocator + ", onCloseOnError=" + this.onCloseOnError + ", onBrightnessChanged=" + this.onBrightnessChanged + ", onSliderPosition=" + this.onSliderPosition + ", onMenuClick=" + this.onMenuClick + ", onBookmarkMenuClick=" + this.onBookmarkMenuClick + ", onHighlightPrepared=" + this.onHighlightPrepared + ", onEditHighlight=" + this.onEditHighlight + ", onRemoveHighlight=" + this.onRemoveHighlight + ", onPrepareNote=" + this.onPrepareNote + ", onEditNote=" + this.onEditNote + ", onDeleteNote=" + this.onDeleteNote + ", onManageNote=" + this.onManageNote + ", onClearManageNote=" + this.onClearManageNote + ", onSearchResult=" + this.onSearchResult + ", onNextSearchItem=" + this.onNextSearchItem + ", onPrevSearchItem=" + this.onPrevSearchItem + ", onResetSearch=" + this.onResetSearch + ", onOpenSearchMenu=" + this.onOpenSearchMenu + ", onReaderSettingsVisibility=" + this.onReaderSettingsVisibility + ", onCopyWithRightsCheck=" + this.onCopyWithRightsCheck + ", canShareText=" + this.canShareText + ", canCopyText=" + this.canCopyText + ", onHandleMouseClick=" + this.onHandleMouseClick + ", onBookMarkOption=" + this.onBookMarkOption + ", onNoteOption=" + this.onNoteOption + ", onHighlightOption=" + this.onHighlightOption + ", onDismissError=" + this.onDismissError + ", onOpenTutorial=" + this.onOpenTutorial + ")";
    }
}
