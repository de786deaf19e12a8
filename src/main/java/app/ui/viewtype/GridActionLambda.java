package app.ui.viewtype;

import app.download3.SortByAuthor;
import app.download3.SortByDate;
import app.download3.SortByProgress;
import app.download3.SortByTitle;

import publication.CollectionRemoveItem;

import data.types.Unit;

import app.functions.ActionCallback;
import app.functions.ResultCallback;

/**
 * Sends a fixed choice to callback: 0 title, 1 author, 2 date, 3 progress. Any other action sends
 * CollectionRemoveItem.
 */
public final class GridActionLambda implements ActionCallback {
    public final int action;
    public final ResultCallback callback;

    public GridActionLambda(ResultCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Every branch invokes the callback exactly once and returns Unit.
        int action = this.action;
        switch (action) {
            case 0:
                this.callback.invoke(SortByTitle.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(SortByAuthor.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(SortByDate.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(SortByProgress.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(CollectionRemoveItem.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
