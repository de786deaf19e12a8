/*
 * Holds the locals of SubtitleSupport.resolveItem across a suspension: session, publication,
 * location, an iterator, the current chapter, two lists, a ChapterMatch and a started flag.
 */
package app.chapters;

import app.compat.SubtitleSupport;

import app.locator.SimpleLocatorData;

import com.telnetro.readingsystem.base.ContentLocation;
import com.telnetro.readingsystem.base.ReaderPublication;

import java.util.Iterator;
import java.util.List;

public final class SearchContinuation extends app.coroutine.ContinuationImpl {

    public Object result;
    public int resumeState;
    public SimpleLocatorData session;
    public ReaderPublication publication;
    public ContentLocation location;
    public Iterator iterator;
    public Chapter currentItem;
    public List items;
    public List remaining;
    public ChapterMatch pair;

    public boolean started;

    public final SubtitleSupport owner;

    public SearchContinuation(SubtitleSupport owner, app.coroutine2.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // The sign bit marks a resumption. resolveItem is re-entered with four null arguments, so
        // it has to rebuild its progress from these fields.
        this.resumeState |= Integer.MIN_VALUE;
        return owner.resolveItem(null, null, null, null, this);
    }

}
