package app.chapters;

import app.compat.SubtitleSupport;

import java.util.List;

public final class ListContinuation extends app.coroutine.Continuation {

    public Object result;
    public int resumeState;
    public List items;

    public final SubtitleSupport owner;

    public ListContinuation(SubtitleSupport owner, app.coroutine.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // Sets the sign bit and re-enters buildNavigation with null arguments; saved items live
        // here.
        this.resumeState |= Integer.MIN_VALUE;
        return owner.buildNavigation(null, null, null, this);
    }

}
