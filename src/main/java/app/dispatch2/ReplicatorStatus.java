/*
 * An immutable snapshot of a replicator's state, progress and error. STATE_NAMES maps the codes 0
 * to 4, in order, to STOPPED, OFFLINE, CONNECTING, IDLE and BUSY. DEFAULT is a stopped status with
 * zero progress and no error.
 */
package app.dispatch2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ReplicatorStatus {
    public static final Map<Integer, ReplicatorState> STATE_NAMES;
    static {
        Map<Integer, ReplicatorState> m = new HashMap<>();
        m.put(0, ReplicatorState.STOPPED);
        m.put(1, ReplicatorState.OFFLINE);
        m.put(2, ReplicatorState.CONNECTING);
        m.put(3, ReplicatorState.IDLE);
        m.put(4, ReplicatorState.BUSY);
        // Because the map is wrapped, any attempt to put into STATE_NAMES throws
        // UnsupportedOperationException.
        STATE_NAMES = Collections.unmodifiableMap(m);
    }

    public static final ReplicatorStatus DEFAULT =
        new ReplicatorStatus(ReplicatorState.STOPPED, new Progress(0L, 0L, 0, (byte) 0), null);

    public final ReplicatorState state;
    public final Progress progress;
    public final CollectionException error;

    public ReplicatorStatus(ReplicatorState state, Progress progress, CollectionException error) {
        this.state = state;
        this.progress = progress;
        this.error = error;
    }

    @Override
    public String toString() {
        // A missing error prints as error=null.
        return "Status{"
            + "activityLevel=" + state
            + ", progress=" + progress
            + ", error=" + error
            + '}';
    }
}
