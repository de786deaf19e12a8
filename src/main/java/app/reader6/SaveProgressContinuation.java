/*
 * Continuation object for ReaderRepository.saveFileState. When resumed, it stores the incoming
 * value and re-enters that method with itself.
 */
package app.reader6;

import app.model.FileState;

public final class SaveProgressContinuation extends bk.c_2 {
    public FileState fileState;
    public Object result;
    public int label;
    public final ReaderRepository outer;

    public SaveProgressContinuation(ReaderRepository o, bk.c_2 continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // The FileState argument is passed as null, and only result and label are written in this
        // class.
        return this.outer.saveFileState(null, this);
    }
}
