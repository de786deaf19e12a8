package app.reader7;

public final class ResultContinuation extends bk.c_2 {
    public final SliderNavigation owner;
    public Object result;
    public int label;

    public ResultContinuation(SliderNavigation owner, bk.c_2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters loadTableOfContents with this continuation.
        label |= Integer.MIN_VALUE;
        return owner.loadTableOfContents(this);
    }
}
