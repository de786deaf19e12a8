package app.chapters;

import app.compat.SubtitleSupport;

import java.util.List;

public final class ListContinuation extends app.coroutine.ContinuationImpl {

    public Object result;
    public int resumeState;
    public List items;

    public final SubtitleSupport owner;

    public ListContinuation(SubtitleSupport owner, app.coroutine2.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // Sets the sign bit and re-enters applyCurrentChapter with null arguments; saved items live
        // here.
        this.resumeState |= Integer.MIN_VALUE;
        return owner.applyCurrentChapter(null, null, null, this);
    }

}
