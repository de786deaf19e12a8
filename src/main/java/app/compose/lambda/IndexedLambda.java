/*
 * Turns a one-argument index callback into a call on the list element at that index and returns
 * the action's result. kind picks one of 15 branches (cases 0 to 13 plus default), and all of them
 * run the same steps. So kind does not affect the outcome, and the list and action fully decide
 * the result.
 */
package app.compose.lambda;

import java.util.List;

/**
 * Looks up the item at the given index and passes it to the action.
 */
public final class IndexedLambda implements kk.l_2 {
    public final kk.l_2 action;
    public final List items;
    /**
     * Any int is accepted. Values outside 0 to 13, including negatives, reach default, which
     * behaves the same.
     */
    public final int kind;

    public IndexedLambda(kk.l_2 action, List items, int kind) {
        this.kind = kind;
        this.action = action;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // obj must be a Number. Null throws NullPointerException, and another type throws
                // ClassCastException. intValue truncates, so 2.9 gives 2, and a long above
                // Integer.MAX_VALUE wraps.
                int idx = ((Number) obj).intValue();
                // List.get throws IndexOutOfBoundsException unless 0 <= idx < size. For a list of
                // 3 only 0, 1 and 2 work, and on an empty list every call throws.
                Object item = items.get(idx);
                // The action's return value, null included, is passed back unchanged.
                return action.invoke(item);
            }
            case 1: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 2: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 3: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 4: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 5: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 6: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 7: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 8: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 9: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 10: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 11: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 12: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            case 13: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
            // Reached for every kind not listed above.
            default: {
                int idx = ((Number) obj).intValue();
                Object item = items.get(idx);
                return action.invoke(item);
            }
        }
    }
}
