/*
 * Turns an int chosen at construction into one fixed value handed to a callback. Values 0 to 3
 * select a sort order: 0 is title A to Z, 1 is author A to Z, 2 is recently added and 3 is
 * recently read. Every other value passes CollectionRemoveItem.
 */
package app.ui.viewtype;

import app.download3.SortType.AuthorNameAz;
import app.download3.SortType.RecentAdded;
import app.download3.SortType.RecentRead;
import app.download3.SortType.BookTitleAz;

import publication.CollectionRemoveItem;

import data.types.Unit;

import app.functions.ActionCallback;
import app.functions.ResultCallback;

public final class GridActionLambda implements ActionCallback {
    public final int action;
    public final ResultCallback callback;

    public GridActionLambda(ResultCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // For example, action 2 passes RecentAdded.INSTANCE, and action 7 or -1 falls to default.
        int action = this.action;
        switch (action) {
            case 0:
                this.callback.invoke(BookTitleAz.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(AuthorNameAz.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(RecentAdded.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(RecentRead.INSTANCE);
                return Unit.INSTANCE;
            // This branch catches all out-of-range values, negatives included, so no input is left
            // unhandled.
            default:
                this.callback.invoke(CollectionRemoveItem.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
