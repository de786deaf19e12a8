/*
 * Keeps the suspended state of BookmarkSync.pushBookmark: invokeSuspend stores the resumed value,
 * sets the top bit of label and calls pushBookmark again with itself.
 */
package app.bookmark3;

import app.model2.Bookmark;

public final class RepositoryContinuation extends bk.c_2 {
    public Bookmark result;
    public Object resultValue;
    public int label;
    public final BookmarkSync owner;

    public RepositoryContinuation(BookmarkSync bookmarkSync, bk.c_2 continuation) {
        super(continuation);
        this.owner = bookmarkSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The sign bit is OR-ed in, so the other bits of label survive.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pushBookmark(null, this);
    }
}
