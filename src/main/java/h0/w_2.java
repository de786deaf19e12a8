package h0;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

/** The column scope under the obfuscated name the first commit uses. */
public final class w_2 {
    private w_2() {
    }

    /** The scope of a column's content. */
    public static final ColumnScope INSTANCE = ColumnScopeInstance.INSTANCE;

    /** ColumnScope.weight(modifier, weight). */
    public static Modifier a(ColumnScope scope, Modifier modifier, float weight) {
        return scope.weight(modifier, weight, true);
    }
}
