package app.chapters;

import app.compat.SubtitleSupport;

import app.reading.ReadingSession;

import com.telnetro.readingsystem.base.ContentLocation;
import com.telnetro.readingsystem.base.ReaderPublication;

import java.util.Iterator;

// Continuation state for the suspending SubtitleSupport.findMatches call
public final class PublicationContinuation extends app.coroutine.Continuation {

    /**
     * These fields keep the state of findMatches between suspension and resumption.
     */
    public Object result;
    public int resumeState;
    public ReadingSession session;
    public ReaderPublication publication;
    public ContentLocation location;
    public Iterator iterator;
    public ChapterEntry currentItem;
    public ChapterEntry nextItem;

    public boolean done;

    public final SubtitleSupport owner;

    public PublicationContinuation(SubtitleSupport owner, app.coroutine.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // Sets the sign bit of resumeState and re-enters findMatches with null arguments, so
        // progress must come from these fields.
        this.resumeState |= Integer.MIN_VALUE;
        return owner.findMatches(null, null, null, this);
    }

}
