/*
 * One class serves three roles, chosen by the constructor and recorded in kind: 0 holds an array
 * of JavaTyped entries, 1 wraps a ReversiblePager and a PageListener, and 2 pairs an end state
 * with an end reason. In role 1, each PageListener callback is forwarded to the wrapped listener,
 * and positions are mirrored whenever the pager is reversed, so the listener sees the order of the
 * inner adapter. The untyped delegate and source fields are cast to one role's types by each
 * method, so a method must only be called on an object of that role.
 */
package type.adapter;

import animation.EndReason;
import animation.EndState;

import pager.PageListener;
import pager.PageSource;

import paging.ReversiblePager;
import paging.ReversingAdapter;

import publication.resource.ResourceFetcher;

public final class AnimationResult implements PageListener {
    /**
     * Only toString branches on this value; every other method assumes its own role and casts the
     * fields directly.
     */
    public final int kind;
    public final Object delegate;
    public Object source;

    public AnimationResult(JavaTyped[] javaTypedArray) {
        this.kind = 0;
        this.delegate = javaTypedArray;
        this.source = new ResourceFetcher[16];
    }

    public AnimationResult(ReversiblePager pager, PageListener listener) {
        this.kind = 1;
        this.source = pager;
        this.delegate = listener;
    }

    public AnimationResult(EndState endState, EndReason endReason) {
        this.kind = 2;
        this.delegate = endState;
        this.source = endReason;
    }

    /**
     * Page selection is passed through without mirroring, unlike scrolling and item selection.
     */
    @Override
    public void selectPage(int page) {
        ((PageListener)this.delegate).selectPage(page);
    }

    @Override
    public void scrollTo(float offsetFraction, int position, int offsetPixels) {
        // The mirroring below requires the adapter to be a ReversingAdapter whose delegate is also
        // a ReversingAdapter, since the page count is read from the innermost delegate.
        ReversiblePager pager = (ReversiblePager)this.source;
        int width = pager.getWidth();
        PageSource adapter = ReversiblePager.adapterOf(pager);
        if (pager.isReversed() && adapter != null) {
            // Translate the scroll position into the reversed page order.
            int count = ((ReversingAdapter)((ReversingAdapter)adapter).delegate).delegate.getCount();
            float pagerWidth = width;
            // The remaining value starts as the part of the current page still off screen plus the
            // pixel offset; the loop then walks forward one page width at a time until that
            // distance is used up.
            int remaining = (int)((1.0f - adapter.getPageWidth(position)) * pagerWidth) + offsetPixels;
            for (; position < count && remaining > 0; ++position, remaining -= (int)(adapter.getPageWidth(position) * pagerWidth)) {
            }
            // Once the loop stops, remaining is zero or below, so -remaining is how much of the
            // mirrored page shows. For example, with five pages of width 1.0, a width of 1000,
            // position 1 and offset 300, remaining is 300 and becomes -700 after one step to
            // position 2. The mirrored position is then 5-2-1=2, with offset 700 and fraction 0.7.
            position = count - position - 1;
            offsetPixels = -remaining;
            offsetFraction = offsetPixels / (adapter.getPageWidth(position) * pagerWidth);
        }
        ((PageListener)this.delegate).scrollTo(offsetFraction, position, offsetPixels);
    }

    @Override
    public void selectItem(int position) {
        int target;
        ReversiblePager pager = (ReversiblePager)this.source;
        PageSource adapter = ReversiblePager.currentAdapterOf(pager);
        if (pager.isReversed() && adapter != null) {
            // Mirrors the index against the inner count; with 5 pages, position 0 becomes 4 and
            // position 4 becomes 0.
            target = ((ReversingAdapter)((ReversingAdapter)adapter).delegate).delegate.getCount() - position - 1;
        } else {
            target = position;
        }
        ((PageListener)this.delegate).selectItem(target);
    }

    /**
     * Returns a new kind-0 result that holds every entry except the one at index, and leaves the
     * original array unchanged. An index equal to or past the length throws
     * IndexOutOfBoundsException.
     */
    public AnimationResult removeAt(int index) {
        JavaTyped[] javaTypedArray = (JavaTyped[])this.delegate;
        int length = javaTypedArray.length;
        if (index >= length) {
            throw new IndexOutOfBoundsException();
        }
        JavaTyped[] remaining = new JavaTyped[length - 1];
        int next = 0;
        for (int i = 0; i < javaTypedArray.length; ++i) {
            if (i == index) continue;
            remaining[next] = javaTypedArray[i];
            ++next;
        }
        return new AnimationResult(remaining);
    }

    @Override
    public String toString() {
        // Only the end-state role has a custom form; the other roles fall back to Object's default
        // string.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 2: 
        }
        return "AnimationResult(endReason=" + this.source + ", endState=" + this.delegate + ")";
    }
}
