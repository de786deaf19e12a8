package app.download5;

import androidx.work.WorkInfo.State;

public abstract class WorkStateOrdinals {
    // maps a WorkState ordinal to its case number in switches over the state
    public static final int[] switchMap;

    static {
        // The array is sized by WorkState.values(), so writing index 5 needs at least six states.
        // Unset ordinals stay 0 and match no case.
        int[] map = new int[State.values().length];
        try {
            State state = State.ENQUEUED;
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            State state = State.ENQUEUED;
            map[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            State state = State.ENQUEUED;
            map[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        switchMap = map;
    }
}
