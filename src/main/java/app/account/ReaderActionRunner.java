/*
 * Runs one of two fixed actions on a LibraryViewModel when invoked with no arguments. Mode 0 sets
 * the book menu item to null, and any other mode calls clearAllDialogs; both paths return
 * Unit.INSTANCE.
 */
package app.account;

import app.reading.LibraryViewModel;

import data.types.Unit;

import functions.ActionCallback;

public final class ReaderActionRunner implements ActionCallback {
    public final int mode;
    public final LibraryViewModel reader;

    public ReaderActionRunner(LibraryViewModel reader, int mode) {
        this.mode = mode;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                reader.setBookMenuItem(null);
                return Unit.INSTANCE;
            default:
                reader.clearAllDialogs();
                return Unit.INSTANCE;
        }
    }
}
