package app.download5;

import work.WorkState;

public abstract class WorkStateOrdinals {
    // maps a WorkState ordinal to its case number in switches over the state
    public static final int[] switchMap;

    static {
        // The array is sized by WorkState.values(), so writing index 5 needs at least six states.
        // Unset ordinals stay 0 and match no case.
        int[] map = new int[WorkState.values().length];
        try {
            WorkState state = WorkState.ENQUEUED;
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WorkState state = WorkState.ENQUEUED;
            map[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            WorkState state = WorkState.ENQUEUED;
            map[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        switchMap = map;
    }
}
