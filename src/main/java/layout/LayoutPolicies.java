/*
 * Hands Java callers Compose's Row and Column measure policies by calling the foundation library's
 * composable policy functions with the caller's composer and changed bits. It also supplies the
 * shared RowScope and ColumnScope instances that HorizontalScope and VerticalScope delegate to.
 */
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Row and column measure policies and scopes, reached with an explicit composer. */
public final class LayoutPolicies {
    /**
     * Only static members, so it is never instantiated.
     */
    private LayoutPolicies() {
    }

    /**
     * The composer and changed bits are passed straight on, so this must be called while
     * composing.
     */
    public static MeasurePolicy row(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy column(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    static RowScope rowScope() {
        return RowScopeInstance.INSTANCE;
    }

    static ColumnScope columnScope() {
        return ColumnScopeInstance.INSTANCE;
    }
}
