/*
 * A CancellationException that carries an int code; its message is left null.
 */
package app.work;

import java.util.concurrent.CancellationException;

public final class WorkCancellationException extends CancellationException {
    public final int code;

    public WorkCancellationException(int code) {
        this.code = code;
    }
}
