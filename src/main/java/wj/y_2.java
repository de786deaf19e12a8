package wj;

import java.util.Collections;
import java.util.List;

/** The shared empty list. */
public final class y_2 {
    public static final List INSTANCE = Collections.emptyList();

    private y_2() {
    }
}
