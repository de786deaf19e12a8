/*
 * When invoked, calls the stored handler with a value and the stored bookmark, and always returns
 * Unit.INSTANCE. The variant picks the value: a PackedPoint read from the shared MutableState, a
 * ColorLabel, or a ColorEntry.
 */
package app.bookmark;


import data.types.Unit;

import functions.ActionCallback;

import functions.Function2;

import geometry.PackedPoint;

import graphics.PackedColor;

import app.bookmark2.BookmarkItem;

public final class ComposeActionLambda implements ActionCallback {
    public final int variant;
    public final Function2 handler;
    public final BookmarkItem bookmark;
    public final androidx.compose.runtime.MutableState state;

    public ComposeActionLambda(Function2 function2, BookmarkItem bookmarkItem, androidx.compose.runtime.MutableState mutableState, int variant) {
        this.variant = variant;
        this.handler = function2;
        this.bookmark = bookmarkItem;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 leaves the state untouched and passes a new PackedPoint built from the state's
        // packedValue. The state must hold a PackedPoint: any other type throws
        // ClassCastException, and a null value throws NullPointerException.
        switch (this.variant) {
            case 0: {
                long packed = ((PackedPoint) this.state.getValue()).packedValue;
                this.handler.invoke(new PackedPoint(packed), this.bookmark);
                return Unit.INSTANCE;
            }
            // Variant 1, and through default every value other than 0 and 1, sets the state to
            // null before calling the handler, so the handler already sees the cleared state. The
            // two branches differ only in building a ColorLabel or a ColorEntry from the same
            // arguments.
            case 1:
                this.state.setValue(null);
                this.handler.invoke(new ColorLabel(PackedColor.defaultColor, 0, ""), this.bookmark);
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                this.handler.invoke(new ColorEntry(PackedColor.defaultColor, 0, ""), this.bookmark);
                return Unit.INSTANCE;
        }
    }
}
