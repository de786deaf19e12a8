/*
 * Keeps the suspended state of BookmarkSync.pushBookmarkUpdate: invokeSuspend records the resumed
 * value in result, sets the sign bit of label and re-enters pushBookmarkUpdate with this object.
 */
package app.bookmark3;

import app.dispatch2.CollectionRef;

import app.model2.Bookmark;

public final class StoreContinuation extends bk.c_2 {
    public final BookmarkSync owner;
    public Object result;
    public CollectionRef entry;
    public Bookmark sourceFlow;
    public int label;

    public StoreContinuation(BookmarkSync bookmarkSync, bk.c_2 continuation) {
        super(continuation);
        this.owner = bookmarkSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing keeps the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pushBookmarkUpdate(null, this);
    }
}
