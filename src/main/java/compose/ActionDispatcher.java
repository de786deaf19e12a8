/*
 * Turns a fixed index into a no-argument action that hands one of four singleton values to an
 * ActionDispatcher2 callback and then returns j0_2.INSTANCE. The index is set once in the
 * constructor and is the only thing that decides which value the callback receives.
 */
package compose;

import app.reader7.ActionDispatcher2;

import data.types.j0_2;

import kk.a_2;

public final class ActionDispatcher implements a_2 {
    public final int index;
    public final ActionDispatcher2 callback;

    public ActionDispatcher(ActionDispatcher2 parser, int index) {
        this.index = index;
        this.callback = parser;
    }

    @Override
    public Object invoke() {
        // The values repeat with period four: 0, 4 and 8 pass ReaderCoroutineBlock; 1, 5 and 9
        // ReaderStateCallback; 2, 6 and 10 AccountPresenter; 3, 7 and every other index, including
        // 11, larger values and negatives, fall to default and pass ZipReadResult. For example,
        // index 6 sends AccountPresenter.
        return switch (index) {
            case 0 -> {
                callback.invoke(ReaderCoroutineBlock.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 1 -> {
                callback.invoke(ReaderStateCallback.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 2 -> {
                callback.invoke(AccountPresenter.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 3 -> {
                callback.invoke(ZipReadResult.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 4 -> {
                callback.invoke(ReaderCoroutineBlock.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 5 -> {
                callback.invoke(ReaderStateCallback.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 6 -> {
                callback.invoke(AccountPresenter.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 7 -> {
                callback.invoke(ZipReadResult.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 8 -> {
                callback.invoke(ReaderCoroutineBlock.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 9 -> {
                callback.invoke(ReaderStateCallback.INSTANCE);
                yield j0_2.INSTANCE;
            }
            case 10 -> {
                callback.invoke(AccountPresenter.INSTANCE);
                yield j0_2.INSTANCE;
            }
            default -> {
                callback.invoke(ZipReadResult.INSTANCE);
                yield j0_2.INSTANCE;
            }
        };
    }
}
