package app.ui3;

import java.util.Collections;
import java.util.List;

/** Collection helpers. */
public final class u_2 {
    private u_2() {
    }

    /** An immutable list holding only [element]. */
    public static List C(Object element) {
        return Collections.singletonList(element);
    }
}
