package arrange;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** The scope of a Row's children, with its modifiers as plain methods. */
public final class RowArea {
    public static final RowArea INSTANCE = new RowArea();

    private RowArea() {
    }

    /** Gives the child [weight] of the row's remaining width, filling it. */
    public Modifier weight(Modifier modifier, float weight) {
        return RowScopeInstance.INSTANCE.weight(modifier, weight, true);
    }
}
