package app.chapters;

import app.compat.SubtitleSupport;

import app.locator.SimpleLocatorData;

import com.telnetro.readingsystem.base.ContentLocation;
import com.telnetro.readingsystem.base.ReaderPublication;

import java.util.Iterator;

// Continuation state for the suspending SubtitleSupport.findCurrentChapter call
public final class PublicationContinuation extends app.coroutine.ContinuationImpl {

    /**
     * These fields keep the state of findCurrentChapter between suspension and resumption.
     */
    public Object result;
    public int resumeState;
    public SimpleLocatorData session;
    public ReaderPublication publication;
    public ContentLocation location;
    public Iterator iterator;
    public Chapter currentItem;
    public Chapter nextItem;

    public boolean done;

    public final SubtitleSupport owner;

    public PublicationContinuation(SubtitleSupport owner, app.coroutine2.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // Sets the sign bit of resumeState and re-enters findCurrentChapter with null arguments, so
        // progress must come from these fields.
        this.resumeState |= Integer.MIN_VALUE;
        return owner.findCurrentChapter(null, null, null, this);
    }

}
