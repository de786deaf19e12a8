/*
 * Continuation object that re-enters TutorialFlagStore.isFirstTimeTutorialDone with itself when
 * resumed.
 */
package reader.loader;

public final class LoadContinuation extends bk.c_2 {
    public Object result;
    public int label;
    public final TutorialFlagStore outer;

    public LoadContinuation(TutorialFlagStore tutorialFlagStore, bk.c_2 continuation) {
        super(continuation);
        this.outer = tutorialFlagStore;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // Sets the sign bit of label first. Whatever the method returns is passed back unchanged.
        return this.outer.isFirstTimeTutorialDone(this);
    }
}
