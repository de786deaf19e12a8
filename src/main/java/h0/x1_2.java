package h0;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** The row scope under the obfuscated name the first commit uses. */
public final class x1_2 {
    private x1_2() {
    }

    /** The scope of a row's content. */
    public static final RowScope INSTANCE = RowScopeInstance.INSTANCE;

    /** RowScope.weight(modifier, weight). */
    public static Modifier a(Modifier modifier, float weight) {
        return INSTANCE.weight(modifier, weight, true);
    }
}
